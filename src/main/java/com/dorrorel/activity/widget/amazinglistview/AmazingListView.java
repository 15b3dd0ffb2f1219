/*
 * Draws a pinned section header over a ListView whose adapter is an AmazingAdapter. The
 * constructors install an inner scroll listener, and any listener the caller sets is kept
 * separately. Each scroll event therefore first moves the pinned header, then reaches the adapter,
 * then the caller's listener. The header is measured in onMeasure, placed in onLayout, shifted and
 * faded in configureHeaderView, and drawn last in dispatchDraw. mHeaderVisible is the flag shared
 * between positioning and drawing.
 */
package com.dorrorel.activity.widget.amazinglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose adapter is an {@link AmazingAdapter}: the header of the section at the top is
 * drawn pinned over the list, and the next section's first row pushes it up.
 */
public class AmazingListView extends ListView {

    /**
     * The header is not a child of the list, so it is measured, laid out and drawn by hand in this
     * class.
     */
    private View mHeaderView;
    /**
     * Height from the last onMeasure; configureHeaderView uses it for the push offset and the
     * fade.
     */
    private int mHeaderViewHeight;
    /**
     * Zero or below means the header is measured from the list's own specs.
     */
    private int mFixedHeaderHeight;
    /**
     * Set by configureHeaderView; dispatchDraw draws the header only while it is true.
     */
    private boolean mHeaderVisible;
    /**
     * Null when the adapter set is not an AmazingAdapter, which turns off both pinning and the
     * adapter's scroll callbacks.
     */
    private AmazingAdapter mAdapter;
    private AmazingListViewScrollListener mScrollingListener;
    /**
     * The caller's listener, kept here because setOnScrollListener must not replace the inner one.
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Whether the list is being scrolled (dragged or flung) at present.
     */
    public boolean isScrolling;

    private final OnScrollListener mInnerScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Both touch scrolling and flinging count as scrolling; only SCROLL_STATE_IDLE clears
            // it.
            isScrolling = scrollState != SCROLL_STATE_IDLE;
            if (mAdapter != null) {
                mAdapter.onScrollStateChanged(view, scrollState);
            }
            // Fires on every change into a non-idle state, and never on the return to idle.
            if (scrollState != SCROLL_STATE_IDLE && mScrollingListener != null) {
                mScrollingListener.isScrolling();
            }
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The header is moved before anyone else hears of the scroll, so it stays in step with
            // the rows.
            configureHeaderView(firstVisibleItem);
            if (mAdapter != null) {
                mAdapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    public AmazingListView(Context context) {
        super(context);
        // Calling super skips the override below, so the framework holds the inner listener and
        // not a caller's one.
        super.setOnScrollListener(mInnerScrollListener);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mInnerScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Passing this to super would unhook the inner listener and stop header tracking.
        mOnScrollListener = l;
    }

    public void setScrollingListener(AmazingListViewScrollListener listener) {
        mScrollingListener = listener;
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    /**
     * Fixes the pinned header height (px) instead of measuring it.
     */
    public void setPinnedHeaderViewHeight(int height) {
        mFixedHeaderHeight = height;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter still works as a plain list, but without a pinned header.
        mAdapter = adapter instanceof AmazingAdapter ? (AmazingAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public AmazingAdapter getAdapter() {
        // Returns null for a plain adapter even though the list has one; getItemAtPosition reads
        // super.getAdapter() so it works for both.
        return mAdapter;
    }

    @Override
    public Object getItemAtPosition(int position) {
        ListAdapter adapter = super.getAdapter();
        // Negative positions return null instead of reaching the adapter.
        return (adapter == null || position < 0) ? null : adapter.getItem(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            if (mFixedHeaderHeight > 0) {
                // A fixed height is used exactly, at the full measured width of the list.
                mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mFixedHeaderHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            }
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // The header starts at the top edge; configureHeaderView may move it up from there.
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Shows the header of the section at the top; the last row of a section pushes it up and
     * fades it.
     */
    private void configureHeaderView(int firstVisibleItem) {
        if (mHeaderView == null || mAdapter == null || mAdapter.getCount() == 0) {
            mHeaderVisible = false;
            return;
        }
        // firstVisibleItem counts ListView header views, so they are subtracted to get an adapter
        // position; it goes negative while such a view is at the top.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (position < 0 || position >= mAdapter.getCount()) {
            mHeaderVisible = false;
            return;
        }
        int section = mAdapter.getSectionForPosition(position);
        int nextSectionPosition = mAdapter.getPositionForSection(section + 1);
        int top = 0;
        int alpha = 255;
        View first = getChildAt(0);
        // Push-up applies only when the top row is the last row of its section. Example: header 40
        // px, first child bottom at 30 gives top = -10 and alpha = 255 * 30 / 40 = 191.
        if (nextSectionPosition > position && position == nextSectionPosition - 1 && first != null) {
            int bottom = first.getBottom();
            if (bottom < mHeaderViewHeight) {
                top = bottom - mHeaderViewHeight;
                // Math.max keeps a zero-height header from dividing by zero.
                alpha = 255 * (mHeaderViewHeight + top) / Math.max(1, mHeaderViewHeight);
            }
        }
        mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
        // Re-layout happens only when the offset actually changes.
        if (mHeaderView.getTop() != top) {
            mHeaderView.layout(0, top, mHeaderView.getMeasuredWidth(), mHeaderViewHeight + top);
        }
        mHeaderVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible && mHeaderView != null) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
