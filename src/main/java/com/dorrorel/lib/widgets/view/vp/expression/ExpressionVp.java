/*
 * Shows a paged grid of tappable icons that write into a text field: each ViewPager page is a
 * RecyclerView laid out as a grid of COLUMNS (7) by ROWS (3) cells. The pager adapter builds page
 * views lazily and caches them in mViewsInPager by position, and adaptRecyclerView fills each page
 * from a shared "|"-separated text list and Expressions.EXPRESSION_ICONS, starting at position *
 * 21. A tapped cell either inserts its text and icon through Expressions.addExpression or, for the
 * delete icon, calls Expressions.backspace. The target field is the EditText given to
 * setCurrentFocus, or else the focused view of the Activity reached by unwrapping the Context.
 */
package com.dorrorel.lib.widgets.view.vp.expression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionVp extends ViewPager {
    private static final String TAG = "ExpressionVp";
    private static final int ROWS = 3;
    private static final int COLUMNS = 7;
    /**
     * Explicit insert target; once set, getCurrentFocus returns it without consulting any
     * Activity.
     */
    private EditText mFocusedEditText;
    /**
     * Page views indexed by pager position, shared by the pager adapter (which creates and
     * attaches them) and adaptRecyclerView (which fills them).
     */
    private List<View> mViewsInPager = new ArrayList<>();

    public ExpressionVp(Context context) {
        super(context);
        init(context, null);
    }

    public ExpressionVp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public View getCurrentFocus() {
        if (mFocusedEditText != null) return mFocusedEditText;
        Context context = getContext();
        // Walks down the ContextWrapper chain until an Activity or a non-wrapper Context is
        // reached, so a view inflated with a themed wrapper still finds its Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        // Without an explicit EditText, a Context that neither is nor wraps an Activity throws
        // here, so setCurrentFocus must be called first.
        if (context instanceof Activity)
            return ((Activity) context).getCurrentFocus();
        else
            throw new IllegalStateException("没有获取到当前拥有焦点的View,请手动设置");
    }

    public void setCurrentFocus(EditText focus) {
        mFocusedEditText = focus;
    }

    private void init(Context context, AttributeSet attrs) {
        ExpressionVpAdapter adapter = new ExpressionVpAdapter();
        setAdapter(adapter);
    }

    /**
     * 创建 RecyclerView
     *
     * @return 新的 RecyclerView
     */
    private RecyclerView createRecyclerView() {
        // Horizontal padding of 20dp on both sides; vertical padding is zero so the row margins
        // set in onBindViewHolder control vertical spacing.
        final int horizontalPadding = DimenExtensionKt.dp2px(20);
        RecyclerView verticalRV = new RecyclerView(getContext());
        // Inside this ViewPager subclass, LayoutParams is ViewPager.LayoutParams, which the pager
        // needs for its child pages.
        verticalRV.setLayoutParams(new LayoutParams());
        verticalRV.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        verticalRV.setLayoutManager(new GridLayoutManager(getContext(), ExpressionVp.COLUMNS));
        return verticalRV;
    }

    /**
     * 为 RecyclerView 配置适配器
     *
     * @param position 当前 RecyclerView 的位置
     */
    private void adaptRecyclerView(int position) {
        RecyclerView verticalRV = (RecyclerView) mViewsInPager.get(position);
        // Entries are separated by "|", and each is written with escaped brackets; the split regex
        // "\\|" matches a literal pipe, not alternation.
        final String[] texts = "\\[\u5fae\u7b11\\]|\\[\u6487\u5634\\]|\\[\u8272\\]|\\[\u5f97\u610f\\]|\\[\u5927\u54ed\\]|\\[\u5bb3\u7f9e\\]|\\[\u4e0d\u8bed\\]|\\[\u54c8\u6b20\\]|\\[\u5c34\u5c2c\\]|\\[\u6124\u6012\\]|\\[\u8c03\u76ae\\]|\\[\u9f87\u7259\\]|\\[\u60ca\u6050\\]|\\[\u5077\u7b11\\]|\\[\u574f\u7b11\\]|\\[\u53ef\u601c\\]|\\[\u59d4\u5c48\\]|\\[\u6655\\]|\\[\u5de6\u54fc\u54fc\\]|\\[\u53f3\u54fc\u54fc\\]|\\[\u5618\\]|\\[\u5410\\]|\\[\u7591\u95ee\\]|\\[\u998b\\]|\\[\u594b\u6597\\]|\\[\u9f13\u638c\\]|\\[\u61a8\u7b11\\]|\\[\u6c57\\]|\\[\u6572\\]|\\[\u4eb2\u4eb2\\]|\\[\u7761\\]|\\[\u518d\u89c1\\]|\\[\u6293\u72c2\\]|\\[\u5492\u9a82\\]|\\[\u8870\\]|\\[\u793a\u7231\\]|\\[\u7231\u5fc3\\]|\\[\u5fc3\u788e\\]|\\[\u73ab\u7470\\]|\\[\u51cb\u8c22\\]|\\[\u5f3a\\]|\\[\u5f31\\]|\\[\u62e5\u62b1\\]|\\[\u63e1\u624b\\]|\\[\u62b1\u62f3\\]|\\[\u80dc\u5229\\]|\\[\u4fbf\u4fbf\\]|\\[\u83dc\u5200\\]|\\[\u86cb\u7cd5\\]|\\[\u5496\u5561\\]|\\[\u897f\u74dc\\]|\\[\u5564\u9152\\]|\\[\u7bee\u7403\\]|\\[\u8db3\u7403\\]|\\[\u4e52\u4e53\\]|\\[\u95ea\u7535\\]|\\[\u592a\u9633\\]|\\[\u6708\u4eae\\]|\\[\u70b8\u5f39\\]|\\[\u732a\u5934\\]|\\[\u7b11\u5bb9\\]|\\[\u5927\u7b11\\]|\\[\u5077\u4e50\\]|\\[\u9b3c\u8138\\]|\\[\u8272\u772f\u772f\\]|\\[\u62cd\u624b\\]|\\[\u5f2f\u5f2f\u7b11\\]|\\[\u4eb2\u5634\\]|\\[\u5410\u820c\u5934\\]|\\[\u9ed1\u7ebf\\]|\\[\u5fae\u5fae\u7b11\\]|\\[\u7f8e\u6ecb\u6ecb\\]|\\[\u50b2\u6162\\]|\\[\u6d41\u6cea\\]|\\[\u53d8\u8138\\]|\\[\u6012\u706b\\]|\\[\u65e0\u8bed\\]|\\[\u6ef4\u6c57\\]|\\[\u60ca\u5413\\]|\\[\u618b\u5c48\\]|\\[\u96be\u53d7\\]|\\[\u5de6\u770b\\]|\\[\u53f3\u770b\\]|\\[\u4e0d\u8212\u670d\\]|\\[\u72af\u56f0\\]|\\[\u7761\u89c9\\]|\\[\u5b89\u9759\\]|\\[\u601d\u8003\\]|\\[\u95ed\u5634\\]|\\[\u554a\\]|\\[\u8036\\]|\\[\u9524\u5b50\\]|\\[\u7591\u60d1\\]|\\[\u5f3a\u58ee\\]|\\[\u556a\\]|\\[\u5403\\]|\\[\u6c34\u679c\u5200\\]|\\[\u5c0f\u732a\\]|\\[\u7c91\u7c91\u541b\\]|\\[\u8d5e\\]|\\[\u8e29\\]|\\[\u7275\u624b\\]|\\[\u8036\u8036\\]|\\[\u5408\u5341\\]|\\[\u96f7\u7535\\]|\\[\u7830\\]|\\[\u56fd\u7403\\]|\\[\u6253\u7bee\u7403\\]|\\[\u8e22\u8db3\u7403\\]|\\[\u751f\u65e5\\]|\\[\u9633\u5149\\]|\\[\u98de\u543b\\]|\\[\u9c9c\u82b1\\]|\\[\u67af\u840e\\]|\\[\u6843\u5fc3\\]|\\[\u788e\u88c2\\]|\\[\u4e0b\u5348\u8336\\]|\\[\u590f\u65e5\\]|\\[\u665a\u5b89\\]|\\[\u5e72\u676f\\]|\\[:\u4f60\u597d\\]|\\[:\u518d\u89c1\\]|\\[:\u52a0\u6cb9\\]|\\[:\u5475\u5475\\]|\\[:\u5927\u54ed\\]|\\[:\u54fc\u54fc\\]|\\[:\u56f0\\]|\\[:\u64a9\\]|\\[:\u65e0\u6240\u8c13\\]|\\[:\u6211\u6655\\]|\\[:\u6bdb\u7ebf\u7403\\]|\\[:\u751f\u6c14\\]|\\[:\u76b1\u7709\\]|\\[:\u76ef\\]|\\[:\u7761\\]|\\[:\u7279\u522b\u8d5e\\]"
                .split("\\|");
        final int maxPageCount = 21;
        final String[] rvTexts = new String[maxPageCount];
        // Index of the first entry for this page, 21 per page; for example page 2 starts at 2 * 7
        // * 3 = 42.
        final int offset = position * COLUMNS * ROWS;
        // the last 16 entries are left out of the pages
        final int length = Math.min(21, texts.length - offset - 16);
        for (int i = 0; i < length; i++)
            rvTexts[i] = texts[i + offset].replace("\\", "");
        final int[] rvIcons = new int[length];
        for (int i = 0; i < length; i++)
            rvIcons[i] = Expressions.EXPRESSION_ICONS[i + offset];
        // A new adapter is attached every time the page is instantiated, so a cached page is
        // refilled on each reattach.
        verticalRV.setAdapter(new ExpressionsAdapter(rvTexts, rvIcons));
    }

    public void dispose() {
    }

    private class ExpressionVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Pages are a ceiling division of the icon count minus 16 by 21; for example 85 - 16 =
            // 69 gives 69 / 21 = 3 plus 1 for the remainder, 4 pages, while 84 - 16 = 68 also
            // gives 4, and 79 - 16 = 63 gives exactly 3.
            final int iconCount = Expressions.EXPRESSION_ICONS.length - 16;
            final int pageItemCount = 21;
            return iconCount / pageItemCount + (iconCount % pageItemCount == 0 ? 0 : 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page view is created only the first time its position is requested; later requests
            // reuse the cached RecyclerView.
            if (mViewsInPager.size() < position + 1) {
                RecyclerView itemRv = createRecyclerView();
                mViewsInPager.add(position, itemRv);
            }
            View view = mViewsInPager.get(position);
            container.addView(view);
            adaptRecyclerView(position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in mViewsInPager so instantiateItem can attach
            // it again.
            container.removeView(mViewsInPager.get(position));
        }
    }

    private class ExpressionHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ExpressionHolder(View itemView) {
            super(itemView);
            // The item view is always the bare ImageView built in onCreateViewHolder, so the cast
            // holds.
            imageView = (ImageView) itemView;
        }
    }

    private class ExpressionsAdapter extends RecyclerView.Adapter<ExpressionHolder> {
        private final String[] texts;
        private final int[] icons;

        public ExpressionsAdapter(String[] texts, int[] icons) {
            this.texts = texts;
            this.icons = icons;
        }

        @Override
        public ExpressionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ImageView imageView = new ImageView(getContext());
            // Cells are 40dp squares with 5dp padding on every side, leaving a 30dp area for the
            // icon.
            final int EXP_WH = DimenExtensionKt.dp2px(40);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(EXP_WH, EXP_WH));
            final int padding = DimenExtensionKt.dp2px(5);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setBackgroundResource(R.drawable.ripple_image_selector);
            return new ExpressionHolder(imageView);
        }

        @Override
        public void onBindViewHolder(final ExpressionHolder holder, final int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.imageView.getLayoutParams();
            // Row is position / COLUMNS: row 0 (positions 0 to 6) gets 23dp top margin, row 2 (14
            // to 20) gets 14dp top and 17dp bottom, and any other row gets 14dp top only; for
            // example position 15 is in row 2.
            if (position / COLUMNS == 0) {
                params.topMargin = DimenExtensionKt.dp2px(23);
                params.bottomMargin = 0;
            } else if (position / COLUMNS == 2) {
                params.topMargin = DimenExtensionKt.dp2px(14);
                params.bottomMargin = DimenExtensionKt.dp2px(17);
            } else {
                params.topMargin = DimenExtensionKt.dp2px(14);
                params.bottomMargin = 0;
            }
            holder.imageView.setLayoutParams(params);
            int icon =  icons[position];
            // The delete cell is marked by a theme attribute rather than a drawable, so it is
            // tested before resolution and the flag is kept for the click handler.
            boolean isDelete = icon == R.attr.ic_delete_expression;
            if (isDelete) {
                // Resolves the attribute to the current theme's drawable, falling back to
                // ic_delete_expression_normal.
                icon = ThemeUtil.getResourcesId(getContext(), icon, R.drawable.ic_delete_expression_normal);
            }
            holder.imageView.setImageResource(icon);
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Instrumentation enter and exit calls bracket the handler; the early return
                    // below makes its own exit call so each path pairs them.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (isDelete) {
                        // Focus is looked up at click time, so it follows whichever field is
                        // focused when the cell is tapped.
                        View focus = getCurrentFocus();
                        if (focus instanceof EditText)
                            Expressions.backspace((EditText) focus);
                    } else {
                        View focus = getCurrentFocus();
                        if (focus instanceof EditText) {
                            // skip the insert when it would exceed the max length
                            if (focus instanceof ExpressionEditText) {
                                ExpressionEditText expressionEditText = (ExpressionEditText) focus;
                                int maxLength = expressionEditText.getMaxLength();
                                // A max length of -1 means no limit, so the check is skipped.
                                if (maxLength != -1) {
                                    int currentLength = expressionEditText.getText().toString().length();
                                    // getAdapterPosition is read at click time rather than using
                                    // the bound position, so a rebound holder inserts its current
                                    // entry.
                                    int insertLength = texts[holder.getAdapterPosition()].length();
                                    // Counts are in chars: with 18 chars present, a 4-char entry
                                    // and a limit of 20, 22 > 20 so nothing is inserted.
                                    if ((currentLength + insertLength) > maxLength) {
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;
                                    }
                                }
                            }
                            Expressions.addExpression(getContext(),
                                    (EditText) focus,
                                    texts[holder.getAdapterPosition()],
                                    icons[holder.getAdapterPosition()]);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Item count follows the icon array, so a page shows as many cells as
            // adaptRecyclerView copied icons.
            return icons.length;
        }
    }
}
