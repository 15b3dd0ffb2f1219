/*
 * Pager whose pages are all of its children, each measured and laid out at the layout's full size,
 * one below another; the visible page is chosen by scrollY equal to page times height. flipTo
 * updates mPage at once, animates scrollY with a Scroller that computeScroll advances, and reports
 * the old and new page to the listener. When no flip is running, onLayout pins the scroll to mPage
 * again, so a size change keeps the current page in view.
 */
package com.dorrorel.lib.widgets.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dorrorel.lib.widgets.view.slide.view.IVerticalPageListener;

/**
 * Holds its children as full-size pages stacked top to bottom and shows one at a time. Pages flip
 * by pageUp/pageDown, called directly or by a page's VerticalSlideWebView/VerticalSlideRecyclerView
 * dragged past its end while sliding is enabled.
 */
public class VerticalSlideLayout extends ViewGroup implements IVerticalSlideController {

    private final Scroller mScroller;
    private IVerticalPageListener mListener;
    /**
     * Only reported through isSlideEnable; pageUp and pageDown do not check it.
     */
    private boolean mSlideEnable = true;
    private int mPage;

    public VerticalSlideLayout(Context context) {
        this(context, null);
    }

    public VerticalSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    public void setVerticalPageListener(IVerticalPageListener listener) {
        mListener = listener;
    }

    public void setSlideEnable(boolean enable) {
        mSlideEnable = enable;
    }

    @Override
    public boolean isSlideEnable() {
        return mSlideEnable;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void pageUp() {
        // At the first page nothing happens, and the listener is not called.
        if (mPage > 0) flipTo(mPage - 1);
    }

    @Override
    public void pageDown() {
        // At the last page, or with no children, nothing happens.
        if (mPage < getChildCount() - 1) flipTo(mPage + 1);
    }

    private void flipTo(int page) {
        int current = mPage;
        // mPage changes before the scroll ends, so getPage returns the target during the
        // animation.
        mPage = page;
        // dy is taken from the current scroll: height 1000, scrollY 0 and page 1 give dy 1000.
        mScroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY());
        invalidate();
        if (mListener != null) {
            if (page < current) {
                mListener.onPageUp(current, page);
            } else {
                mListener.onPageDown(current, page);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans from i times height to (i + 1) times height.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // Skipped during a flip so the animation is not cut short.
        if (mScroller.isFinished()) scrollTo(0, mPage * height);
    }

    @Override
    public void computeScroll() {
        // Returns false once the flip finishes, ending the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
