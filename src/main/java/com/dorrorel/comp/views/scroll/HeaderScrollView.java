/*
 * A vertical LinearLayout that is measured taller than itself by header height minus topOffset, so
 * scrolling the whole view by up to getMaxY hides the header. onInterceptTouchEvent decides when a
 * vertical drag belongs to the header. After that, onTouchEvent scrolls with scrollBy, which is
 * clamped through scrollTo. On release, an OverScroller fling is driven frame by frame in
 * computeScroll. Once the header is collapsed, the remaining velocity is passed to the content
 * through HeaderScrollHelper. mDragging and mLastY are shared between the intercept and touch
 * paths.
 */
package com.dorrorel.comp.views.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 头部可滑出的容器：第一个子视图是头部，第二个是内容区（高度为本视图高度减去 topOffset）。
 * 向上滑先收起头部，头部收起后（吸顶）交给内容区滚动；内容区滚到顶后向下滑再展开头部。
 */
public class HeaderScrollView extends LinearLayout {

    public interface OnScrollListener {
        /**
         * @param currentY 当前滚动距离
         * @param maxY     头部可滚动的最大距离
         */
        void onScroll(int currentY, int maxY);
    }

    /**
     * Tracks the content's scrollable view; canHandle and computeScroll both consult it.
     */
    private final HeaderScrollHelper mHelper = new HeaderScrollHelper();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Obtained lazily in onTouchEvent, and recycled and set to null on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mOnScrollListener;
    private View mHeadView;
    private int mHeadHeight;
    private int mTopOffset;
    /**
     * Set only by the caller and not reset on a new down, so it stays in effect until it is
     * cleared.
     */
    private boolean mDisallowIntercept;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * The scroller's previous y, used to tell the fling direction because getScrollY itself is
     * clamped.
     */
    private int mLastScrollerY;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the header above the content area.
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mHelper.setCurrentScrollableContainer(container);
    }

    /**
     * 吸顶时头部留在屏幕上的高度
     */
    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        // topOffset feeds the measured height and getMaxY, so layout must be redone.
        requestLayout();
    }

    /**
     * 头部里有横向滑动的视图（如轮播图）在处理触摸时传 true，本视图不再拦截
     */
    public void requestHeaderViewPagerDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
    }

    public int getHeadHeight() {
        return mHeadHeight;
    }

    public int getMaxY() {
        // Example: a header 600 tall with topOffset 100 gives 500; if topOffset exceeds the header
        // height, the result is 0.
        return Math.max(0, mHeadHeight - mTopOffset);
    }

    /**
     * 头部是否已完全收起
     */
    public boolean isStickied() {
        // scrollTo never lets getScrollY pass getMaxY, so reaching the limit is what makes this
        // true.
        return getScrollY() >= getMaxY();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken as the header; onMeasure repeats this lookup when the view was
        // not inflated.
        mHeadView = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null) {
            mHeadView = getChildAt(0);
        }
        if (mHeadView != null) {
            // The header is measured against an unspecified parent height, so a wrap_content
            // header gets its full natural height.
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mHeadHeight = mHeadView.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a view 1000 tall, a header 600 tall and topOffset 100 give a measured height of
        // 1500, leaving 500 of scroll range.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mHeadHeight - mTopOffset, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example with getMaxY 500: y -20 becomes 0 and y 700 becomes 500. scrollBy also goes
        // through here, so drags are clamped too.
        int target = Math.max(0, Math.min(y, getMaxY()));
        super.scrollTo(x, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t, getMaxY());
        }
    }

    private boolean canHandle(float dy) {
        // A negative dy means the finger moves up; the header takes it while not yet fully
        // collapsed.
        if (dy < 0) {
            return !isStickied();
        }
        // When the finger moves down, the header takes the drag only while partly collapsed and
        // while the content is already at its top, so the content scrolls back first.
        return getScrollY() > 0 && mHelper.isTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                // A new touch stops any running fling.
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDisallowIntercept) {
                    break;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The distance is measured from the down point: it must pass the touch slop, be
                // more vertical than horizontal, and suit the header's state.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && canHandle(dy)) {
                    mDragging = true;
                    // Resetting mLastY here keeps the first scroll in onTouchEvent from jumping by
                    // the slop distance.
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down reaches this point when no child consumed it; returning true keeps the
                // following events coming here.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // The delta is negated so that a finger moving up scrolls the header away.
                // Example: moving from y 500 to 480 gives dy -20 and scrollBy(0, 20).
                scrollBy(0, (int) -dy);
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Velocity is in pixels per second, capped at the maximum; it is negated so an
                // upward swipe becomes positive, matching a growing scrollY.
                int velocityY = (int) -mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinFlingVelocity) {
                    mLastScrollerY = getScrollY();
                    // The scroller gets unbounded y limits; computeScroll does the clamping and
                    // decides when to stop.
                    mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so the tracker is released after every gesture.
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            // Increasing scroller y means the header is collapsing.
            boolean up = currY > mLastScrollerY;
            mLastScrollerY = currY;
            // Only an upward fling hands off; getCurrVelocity is a non-negative magnitude, which
            // is correct in this direction.
            if (up && isStickied()) {
                // 头部已收起，剩余速度交给内容区
                mHelper.fling((int) mScroller.getCurrVelocity());
                mScroller.forceFinished(true);
                return;
            }
            // scrollTo clamps, so overshooting past getMaxY stops at getMaxY, and the next frame
            // takes the hand-off branch.
            scrollTo(0, currY);
            // A downward fling ends once the header is fully open; otherwise the scroller would
            // keep running with scrollY pinned at 0.
            if (!up && getScrollY() == 0) {
                mScroller.forceFinished(true);
                return;
            }
            // Requests the next animation frame so the fling continues.
            postInvalidateOnAnimation();
        }
    }
}
