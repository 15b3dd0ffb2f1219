/*
 * Builds a fixed-height panel of expression pages: a ViewPager of expression views, a
 * SmartTabLayout showing one icon per page, and a delete button. The page count comes from
 * mTitles, which is trimmed to one entry unless ek_enable_luca is true, so the trim must happen
 * before the adapter is set. The delete button finds the focused EditText and passes it to
 * Expressions.backspace. That EditText is either the one held in mFocusedEditText or the current
 * focus of the Activity reached by unwrapping the context. open and close change visibility first,
 * which notifies the visibility listener, then notify the state listener.
 */
package com.dorrorel.lib.widgets.view.vp.expression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressionKeyboard extends LinearLayout {
    private static final String TAG = "ExpressionKeyboard";
    private ViewPager mVpMultipleExpression;
    private SmartTabLayout mStlMultipleExpression;
    private ImageView mDeleteExpression;
    /**
     * Page cache indexed by pager position; entries stay after destroyItem, so each page view is
     * created at most once.
     */
    private List<View> mMulExpViews = new ArrayList<>();
    /**
     * When non-null, the delete button uses it instead of asking the Activity for its focused
     * view.
     */
    private EditText mFocusedEditText;
    private StateChangeListener listener;
    /**
     * Tab icons, one per page; the array length is the adapter's page count.
     */
    private int[] mTitles = {R.drawable.ic_xcar_expression, R.drawable.ic_luca_expression};
    /**
     * False unless ek_enable_luca is true; the one-argument constructor never reads attributes, so
     * that path always shows only the first page.
     */
    private boolean isLucaEable = false;
    private View mContentView;
    private EkVisibilityListener mVisibilityListener;

    public ExpressionKeyboard(Context context) {
        super(context);
        init(context, null);
    }

    public ExpressionKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
        init(context, attrs);
    }

    public ExpressionKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
        init(context, attrs);
    }

    public ExpressionKeyboard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttrs(context, attrs);
        init(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpressionKeyboard);
        isLucaEable = a.getBoolean(R.styleable.ExpressionKeyboard_ek_enable_luca, false);
        a.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        // When no layout params are set yet, new ones with a parent-matching width are made;
        // either way the height is forced to 218 dp.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenExtensionKt.dp2px(218));
        } else {
            layoutParams.height = DimenExtensionKt.dp2px(218);
        }
        setLayoutParams(layoutParams);
        // Inflated with attachToRoot false and then added, so the content view is a direct child
        // and the findViewById calls below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_expression_keyboard, this, false);
        mContentView = view;
        addView(view);

        mVpMultipleExpression = findViewById(R.id.vp_multiple_expression);
        mStlMultipleExpression = findViewById(R.id.stl_multiple_expression);
        mDeleteExpression = findViewById(R.id.iv_delete_expression);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Each tab is inflated from its item layout, and the icon from mTitles is set only when
        // that layout's root is an ImageView.
        mStlMultipleExpression.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabIcon = inflater.inflate(R.layout.item_tab_multiple_expression, container, false);
                if (tabIcon instanceof ImageView)
                    ((ImageView) tabIcon).setImageResource(mTitles[position]);
                return tabIcon;
            }
        });
        // Must run before setAdapter, because getCount reads mTitles.length.
        initTitle();
        mVpMultipleExpression.setAdapter(new MultipleExpressionPagerAdapter());
        // The tab strip is bound after the adapter is set so it can build one tab per page through
        // the provider above.
        mStlMultipleExpression.setViewPager(mVpMultipleExpression);
        mDeleteExpression.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Can throw IllegalStateException when no EditText is set and the context is not
                // an Activity nor wraps one. A focused view that is not an EditText is ignored.
                View focusedView = getCurrentFocus();
                if (focusedView instanceof EditText)
                    Expressions.backspace((EditText) focusedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initTitle() {
        if (!isLucaEable) {
            mTitles = new int[]{mTitles[0]};
        }
    }

    /**
     * Walks base contexts until an Activity appears, because a view built with a wrapped context,
     * such as a themed one, does not hold the Activity directly.
     */
    private View getCurrentFocus() {
        if (mFocusedEditText != null)
            return mFocusedEditText;

        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity)
            return ((Activity) context).getCurrentFocus();

        throw new IllegalStateException("没有获取到当前拥有焦点的View,请手动设置");
    }

    public void setVisibilityListener(EkVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener is told on every call, even when the visibility does not change.
        super.setVisibility(visibility);
        if (mVisibilityListener != null)
            mVisibilityListener.onEkVisibilityChanged(visibility);
    }

    public void close() {
        // The visibility listener fires first, inside setVisibility, and the state listener
        // second.
        setVisibility(GONE);
        onClosed();
    }

    /**
     * @param animate 未使用
     */
    @Deprecated
    public void close(boolean animate) {
        setVisibility(GONE);
        onClosed();
    }

    public void open() {
        setVisibility(VISIBLE);
        onOpened();
    }

    /**
     * @param animate 未使用
     */
    @Deprecated
    public void open(boolean animate) {
        setVisibility(VISIBLE);
        onOpened();
    }

    public boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return getVisibility() == VISIBLE;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.listener = listener;
    }

    private void onClosed() {
        if (listener != null) {
            listener.onClosed();
        }
    }

    private void onOpened() {
        if (listener != null) {
            listener.onOpened();
        }
    }

    public void dayOrNight() {
        // Only the inflated content view gets the themed background, resolved through ThemeUtil
        // from the color_background_normal attribute with the color resource of the same name.
        mContentView.setBackgroundColor(ThemeUtil.getColor(getContext(),
                R.attr.color_background_normal, R.color.color_background_normal));
    }

    public interface StateChangeListener {
        void onClosed();

        void onOpened();
    }

    public interface EkVisibilityListener {
        void onEkVisibilityChanged(int visibility);
    }

    private class MultipleExpressionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 1 when the luca flag is off, 2 when it is on.
            return mTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are cached; the list is padded with nulls so pages can be created in any order.
            if (mMulExpViews.size() < position + 1 || mMulExpViews.get(position) == null) {
                View view;
                // Position 1 exists only when both titles were kept; every other position gets the
                // Xcar view, so a trimmed keyboard only ever builds position 0.
                if (position == 1) {
                    view = new ExpressionLucaView(getContext());
                } else {
                    view = new ExpressionXcarView(getContext());
                }
                // Padding with null lets set(position) work when a later page is created first:
                // position 1 on an empty list grows it to [null, view].
                while (mMulExpViews.size() < position + 1)
                    mMulExpViews.add(null);
                mMulExpViews.set(position, view);
            }
            View v = mMulExpViews.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the cached instance is reused when instantiateItem is next
            // called for this position.
            container.removeView(mMulExpViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }
    }
}
