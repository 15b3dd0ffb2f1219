/*
 * Horizontal tab strip: a row of TextViews, each followed by a thin colored line view that is
 * visible only under the selected tab. setTabs rebuilds the children as pairs [text0, line0,
 * text1, line1, ...] and fills the parallel lists mTabTextViews and mTabBomLines, which the
 * selection methods and onClick index by position. onMeasure sizes each line to the width of the
 * text view measured just before it. onLayout gives each pair the same left edge, centers the text
 * vertically and puts the line at the bottom, then steps right by the line width plus mTabMargin.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

/**
 * 自定义Tab,每个Tab下面可以有一个横着的颜色条
 */
public class CustomTab extends ViewGroup implements View.OnClickListener {

    private static final int LINE_HEIGHT = 3;
    private static final int TAB_MARGIN = 20;
    private static final int TAB_TEXT_SIZE = 16;
    private static final int PADDING_LEFT_RIGHT = 16;
    private static final int TAB_TEXT_BOM_PADDING = 3;

    private int mLineHeight;
    private int mTabMargin;
    private int mTextSize;
    private int mTabTextBomPadding;
    private ColorStateList mTextColor;
    private int mLineBgRes;

    private ArrayList<TextView> mTabTextViews;
    private ArrayList<View> mTabBomLines;
    private OnTabClickListener mTabClickListener;

    /**
     * Total gap between tabs, (n - 1) * mTabMargin; each tab is measured with this width already
     * counted as used.
     */
    private int mAllTabMarginWidth;

    public CustomTab(Context context) {
        super(context);
        init();
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 添加标签
     * @param tabs 标签字段
     * @param selectedPosition 选中的position
     */
    public void setTabs(@NonNull ArrayList<String> tabs, int selectedPosition) {
        // The lists are reused across calls but only created here, so the selection getters and
        // setTabSelectedPosition need setTabs to have run first.
        if(null == mTabTextViews) {
            mTabTextViews = new ArrayList<TextView>();
        } else {
            mTabTextViews.clear();
        }

        if(null == mTabBomLines) {
            mTabBomLines = new ArrayList<View>();
        } else {
            mTabBomLines.clear();
        }

        // Example: 3 tabs with mTabMargin 40 px give 80 px; an empty list gives 0 instead of -40.
        mAllTabMarginWidth = Math.max(0, (tabs.size() - 1) * mTabMargin);

        removeAllViews();

        for(int i = 0; i < tabs.size(); i++) {
            TextView tv = createTabTextView(tabs.get(i));
            View line = createTabLineView();
            mTabTextViews.add(tv);
            mTabBomLines.add(line);
            // A selectedPosition outside 0..size-1 leaves every tab unselected and every line
            // invisible.
            if(i == selectedPosition) {
                tv.setSelected(true);
                line.setVisibility(VISIBLE);
            } else {
                tv.setSelected(false);
                line.setVisibility(INVISIBLE);
            }

            // Each text view must precede its line, because onMeasure and onLayout rely on that
            // order; adding in layout avoids a request per child, and the single requestLayout
            // below covers the batch.
            addViewInLayout(tv, getChildCount(), tv.getLayoutParams());
            addViewInLayout(line, getChildCount(), line.getLayoutParams());
        }

        requestLayout();
    }

    /**
     * 设置选中的position
     */
    public void setTabSelectedPosition(int position) {
        // A position that matches no index, such as -1, clears the selection.
        for(int i = 0; i < mTabTextViews.size(); i++) {
            View tabText = mTabTextViews.get(i);
            View line = mTabBomLines.get(i);
            if(i == position) {
                tabText.setSelected(true);
                line.setVisibility(VISIBLE);
            } else {
                tabText.setSelected(false);
                line.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 获取选中的tab
     */
    public int getSelectedTabPosition() {
        // A text view's selected state is the source of truth here; -1 means no tab is selected.
        int selectedPosition = -1;
        for(int i = 0; i < mTabTextViews.size(); i++) {
            View tabText = mTabTextViews.get(i);
            if(tabText.isSelected()) {
                selectedPosition = i;
                break;
            }
        }
        return selectedPosition;
    }

    /**
     * 获取当前选中的tab文字
     */
    public String getSelectedTabText() {
        // Stays null when no tab is selected.
        String selectedText = null;
        for(int i = 0; i < mTabTextViews.size(); i++) {
            TextView tabText = mTabTextViews.get(i);
            if(tabText.isSelected()) {
                selectedText = tabText.getText().toString();
                break;
            }
        }
        return selectedText;
    }

    /**
     * 设置Tab点击回调
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The strip's own size comes from super.onMeasure, which is the parent's spec size unless
        // the spec is unspecified, not from the tabs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int selfPaddingLeft = getPaddingLeft();
        final int selfPaddingRight = getPaddingRight();
        final int selfPaddingTop = getPaddingTop();
        final int selfPaddingBom = getPaddingBottom();
        final int children = getChildCount();

        int tabViewWidth = 0; // 最后一次Tab view的width,用于line view的测量

        for (int i = 0; i < children; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The cast requires every child to carry CustomTab.LayoutParams, as the children
                // built by setTabs do.
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.isLineView) {  // line宽度根据tab view宽度设置
                    // Passing the last tab's width as childDimension yields an EXACTLY spec of
                    // that width, so the line spans its tab.
                    final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                            selfPaddingLeft + selfPaddingRight + lp.leftMargin +
                                    lp.rightMargin, tabViewWidth);
                    final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            selfPaddingTop + selfPaddingBom + lp.topMargin +
                                    lp.bottomMargin, lp.height);
                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                } else { // 普通tab
                    // The tab is measured with all gaps counted as used width and the line height
                    // as used height, so its MATCH_PARENT height fills the space above the line.
                    measureChildWithMargins(child, widthMeasureSpec, mAllTabMarginWidth,
                            heightMeasureSpec, mLineHeight);
                    tabViewWidth = child.getMeasuredWidth(); // tab view 宽度
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int selfContentHeight = b - t - paddingTop - paddingBottom;
        int childLeft = paddingLeft;

        final int children = getChildCount();
        for (int i = 0; i < children; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams)child.getLayoutParams();
            boolean isLineView = lp.isLineView;  // line类型view的top放置在bom,非line类型能垂直居中

            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                final int childTop;
                if(isLineView) {
                    childTop = paddingTop + selfContentHeight - childHeight;
                } else {
                    childTop = paddingTop + (selfContentHeight - childHeight) / 2 ;
                }

                final int childRight = childLeft + childWidth;
                final int childBom = childTop + childHeight;
                // 摆放view的位置
                child.layout(childLeft, childTop, childRight, childBom);
                if(isLineView) {  // line放置在tab view的下面
                    // childLeft moves only after a line, so each tab and its line share a left
                    // edge. Example at density 2: padding 32 px, tab 100 px and gap 40 px place
                    // tab0 and line0 at 32..132, and tab1 starts at 172.
                    childLeft = childRight + mTabMargin;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The click is passed to NBSEventTrace before any other handling.
        NBSEventTrace.onClickEvent(view);
        // Clicking the tab that is already selected changes nothing and does not notify the
        // listener.
        if(!view.isSelected()) {
            // indexOf finds the tab because only tab text views get this listener; the listener is
            // given the tab's text, not its position.
            int position = mTabTextViews.indexOf(view);
            setTabSelectedPosition(position);
            if(null != mTabClickListener) {
                mTabClickListener.onTabClick(((TextView)view).getText().toString());
            }
        }
    }

    private void init() {
        // The dp constants are scaled by density and truncated to int; at density 2 this gives a 6
        // px line, a 40 px gap, 32 px text and 6 px text bottom padding. The text size uses
        // density, not the user's font scale.
        final float density = getResources().getDisplayMetrics().density;
        mLineHeight = (int) (LINE_HEIGHT * density);
        mTabMargin = (int) (TAB_MARGIN * density);
        mTextSize = (int) (TAB_TEXT_SIZE * density);
        mTabTextBomPadding = (int) (TAB_TEXT_BOM_PADDING * density);
        mTextColor = UiUtils.getThemedResourceColorStateList(getContext(),
                R.attr.tab_text_color_car_series);
        mLineBgRes = UiUtils.getThemedResourceId(getContext(), R.attr.color_28b1e5,
                R.color.color_28b1e5);
        int paddingLeftAndRight = (int)(PADDING_LEFT_RIGHT * density);
        // This replaces any padding set in XML, with zero top and bottom padding.
        setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
    }

    private TextView createTabTextView(String tab) {
        TextView tabV = new TextView(getContext());
        tabV.setTextColor(mTextColor);
        tabV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tabV.setText(tab);
        // The width wraps the text; MATCH_PARENT height with BOTTOM gravity and the bottom padding
        // keeps the text just above its line.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabV.setLayoutParams(lp);
        tabV.setPadding(0, 0, 0, mTabTextBomPadding);
        tabV.setGravity(Gravity.BOTTOM);
        tabV.setOnClickListener(this);
        return tabV;
    }

    private View createTabLineView() {
        View line = new View(getContext());
        line.setBackgroundResource(mLineBgRes);
        // The WRAP_CONTENT width is only a placeholder; onMeasure gives the line its tab's width.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mLineHeight);
        lp.isLineView = true;
        line.setLayoutParams(lp);
        return line;
    }

    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Marks the underline child; CustomTab reads it directly during measure and layout.
         */
        private boolean isLineView = false;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    public interface OnTabClickListener {
        /**
         * Called with the text of a newly selected tab.
         */
        void onTabClick(String tabText);
    }
}
