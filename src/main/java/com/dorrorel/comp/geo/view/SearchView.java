/*
 * Hosts the inflated search bar layout inside a FrameLayout and moves it in or out of sight by
 * scrolling a NestedScrollView that the caller supplies. The layout is added in onFinishInflate,
 * so mContent and the child views exist only after inflation; changeTheme and subclasses rely on
 * that.
 */
package com.dorrorel.comp.geo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dorrorel.comp.geo.R;
import com.dorrorel.comp.theme.ThemeUtil;

public class SearchView extends FrameLayout {
    protected View mContent;
    private ImageView mIv;
    private TextView mTv;
    private NestedScrollView mScrollView;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without attaching, so it can then be added with explicit MATCH_PARENT params
        // that fill the frame.
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContent, layoutParams);
        mIv = findViewById(R.id.iv_sv_search);
        mTv = findViewById(R.id.tv_sv_search);
    }

    public void changeTheme() {
        mContent.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.attr.btn_secondary_selector, R.drawable.btn_secondary_selector));
        mIv.setImageResource(ThemeUtil.getResourcesId(getContext(), R.attr.geo_ic_search, R.drawable.geo_ic_search));
        mTv.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
    }

    /**
     * Must be called before hide, show or isShowing, which use mScrollView directly.
     */
    public void setScrollView(NestedScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * Scrolls by this view's layout-param height; for example, a height of 120 px gives scroll y
     * 120.
     */
    public void hide() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        mScrollView.scrollTo(0, layoutParams.height);
    }

    public void show() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * True while the view is visible and not scrolled past its height: with a height of 120,
     * scroll y 119 counts as showing and 120 does not.
     */
    public boolean isShowing() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        return getVisibility() == VISIBLE && mScrollView.getScrollY() < layoutParams.height;
    }
}
