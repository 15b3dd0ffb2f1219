/*
 * Pull-to-refresh container that moves its content view down through translationY, uncovering the
 * header added at index 0 beneath it. onInterceptTouchEvent starts a drag only for a downward move
 * past the touch slop while no registered or nested scroll view can still scroll up; onTouchEvent
 * then follows the finger at half speed. A drag sets PULL; release either animates to the header
 * height and REFRESHING, or back to 0 and NORMAL, and stopRefresh passes through
 * REFRESH_TO_NORMAL. Every settle uses one ValueAnimator that the next animation cancels, and the
 * header is told each distance and state.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新布局：内容视图下拉超过头部高度后松手即刷新，刷新结束后回弹。
 * 头部默认是 AnimatableHeaderView，放在内容视图之后显示出来的区域。
 */
public class PullRefreshLayout extends FrameLayout {

    /**
     * While REFRESHING or REFRESH_TO_NORMAL, touches are not intercepted.
     */
    public enum State {
        NORMAL, PULL, REFRESHING, REFRESH_TO_NORMAL
    }

    public interface OnRefreshListener {
        void onRefresh();

        /** Called once the header is back at rest after a refresh. */
        default void onRefreshComplete() {
        }
    }

    /**
     * Each pixel of finger travel moves the content half a pixel, so a 200 px drag pulls 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Every settle animation takes this many milliseconds, whatever the distance.
     */
    private static final int ANIMATION_DURATION = 300;

    protected View mContentView;
    private RefreshHeader mHeader;
    private OnRefreshListener mOnRefreshListener;
    private State mState = State.NORMAL;
    private boolean mRefreshEnable = true;
    /**
     * Extra views checked before the content's own scroll target; a shown one that can scroll up
     * blocks the pull.
     */
    private final List<View> mScrollViews = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownY;
    /**
     * Reset when a drag starts, so the first move does not jump by the slop already travelled.
     */
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added before any inflated child, so it sits first and later children draw over it; its
        // height is fixed to the header height.
        AnimatableHeaderView header = new AnimatableHeaderView(context);
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, header.getHeaderHeight()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the last non-header child becomes the content, replacing the first one
        // picked in onViewAdded and any view set earlier through setContentView.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeader) {
                mContentView = child;
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A child added later becomes the content only if none has been chosen yet.
        if (child != mHeader && mContentView == null) {
            mContentView = child;
        }
    }

    /**
     * Replaces the built-in header with one shown elsewhere, e.g. a header view outside this layout.
     */
    protected void setRefreshHeader(RefreshHeader header) {
        // A header that is not a View is never a child, so only the reference is replaced.
        if (mHeader instanceof View) {
            removeView((View) mHeader);
        }
        mHeader = header;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    public void enableRefresh() {
        setRefreshEnable(true);
    }

    /**
     * The argument is passed through unchanged, so false disables the pull.
     */
    public void disEnableRefresh(boolean enable) {
        setRefreshEnable(enable);
    }

    /**
     * 这些视图能向上滚动时不拦截下拉（如空页面、失败页中的滚动视图）
     */
    public void registerViewForScroll(View view) {
        // Null and duplicate views are ignored, and registered views are never removed.
        if (view != null && !mScrollViews.contains(view)) {
            mScrollViews.add(view);
        }
    }

    public State getState() {
        return mState;
    }

    public boolean isRefresh() {
        return mState == State.REFRESHING;
    }

    public boolean isRefreshToNormal() {
        return mState == State.REFRESH_TO_NORMAL;
    }

    public void autoRefresh() {
        // REFRESH_TO_NORMAL does not block this: animateTo cancels the return animation, so its
        // end action, which would set NORMAL, never runs.
        if (mContentView == null || mState == State.REFRESHING) {
            return;
        }
        // The content snaps to offset 0 without telling the header, so the animation always starts
        // from 0.
        contentViewScrollToPosition(false, 0, 0, 0);
        setState(State.REFRESHING);
        // onRefresh runs only once the content reaches the header height; a canceled animation
        // skips it.
        animateTo(mHeader.getHeaderHeight(), new Runnable() {
            @Override
            public void run() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void stopRefresh() {
        // Also runs from PULL, settling a drag in progress.
        if (mState == State.NORMAL || mContentView == null) {
            return;
        }
        setState(State.REFRESH_TO_NORMAL);
        mHeader.onRefreshStop();
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                // NORMAL and onRefreshComplete follow only an uncanceled return to 0.
                setState(State.NORMAL);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefreshComplete();
                }
            }
        });
    }

    public void cancel() {
        // The content stays where it is and the pending end action is skipped, so the state is not
        // advanced.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    protected View getVisibleContentView() {
        return mContentView;
    }

    /**
     * Sets the view that moves with the pull, when it is not the first child added.
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * 把内容视图移到离顶部 totalOffset 的位置，下拉时 totalOffset 为负
     */
    protected void contentViewScrollToPosition(boolean smooth, float time, int firstVisibleItem, int totalOffset) {
        if (mContentView != null) {
            // A negative totalOffset moves the view down: -120 gives translationY 120.
            mContentView.setTranslationY(-totalOffset);
        }
    }

    protected int getContentViewOffsetFromTop() {
        // Negative while pulled down: translationY 120 returns -120.
        return mContentView == null ? 0 : -(int) mContentView.getTranslationY();
    }

    protected boolean isContentViewOffsetFromTop() {
        return mContentView != null && mContentView.getTranslationY() > 0;
    }

    /**
     * 内容视图自己消费这次滑动时返回 true，此时不下拉
     */
    protected boolean customContentViewAchieveEvent(float diff, State viewState) {
        // Overridable hook; this version ignores diff and state and decides only by whether
        // something can still scroll up.
        return canChildScrollUp();
    }

    private boolean canChildScrollUp() {
        for (View view : mScrollViews) {
            // isShown requires the view and all its ancestors to be visible;
            // canScrollVertically(-1) is true when there is content above the current scroll.
            if (view.isShown() && view.canScrollVertically(-1)) {
                return true;
            }
        }
        View target = findScrollTarget(getVisibleContentView());
        return target != null && target.canScrollVertically(-1);
    }

    /**
     * Depth-first: the first list, scroll or web view found is returned even when it is already at
     * its top, which ends the search; other views count only if they can scroll up themselves.
     */
    private View findScrollTarget(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return view.canScrollVertically(-1) ? view : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRefreshEnable || mContentView == null || mState == State.REFRESHING || mState == State.REFRESH_TO_NORMAL) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged, measured from the down point.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = ev.getY() - mDownY;
                // diff is the total travel from the down point, so only a downward pull past the
                // slop starts a drag; upward moves never do.
                if (!mDragging && diff > mTouchSlop && !customContentViewAchieveEvent(diff, mState)) {
                    mDragging = true;
                    mLastY = ev.getY();
                    mHeader.onContentViewBeginScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes over the gesture from the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drag, events get the default FrameLayout handling.
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - mLastY) * DRAG_RATE;
                mLastY = event.getY();
                // Current pull plus this step, floored at 0: pulled 100 with the finger 30 px
                // lower gives 115, and pushing up stops at 0 instead of moving the content above
                // its rest position.
                int distance = Math.max(0, -getContentViewOffsetFromTop() + (int) dy);
                setState(State.PULL);
                moveTo(distance, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mHeader.onContentViewEndScroll();
                // Releasing at or past the header height refreshes; with a 150 px header, 149 px
                // springs back.
                if (-getContentViewOffsetFromTop() >= mHeader.getHeaderHeight()) {
                    setState(State.REFRESHING);
                    // Settles from wherever the release left it, even beyond the header, to
                    // exactly the header height.
                    animateTo(mHeader.getHeaderHeight(), new Runnable() {
                        @Override
                        public void run() {
                            if (mOnRefreshListener != null) {
                                mOnRefreshListener.onRefresh();
                            }
                        }
                    });
                } else {
                    // The state stays PULL until the return to 0 completes.
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(State.NORMAL);
                        }
                    });
                }
                return true;
        }
        // Other actions, such as a second pointer, are consumed during a drag.
        return true;
    }

    private void setState(State state) {
        // The header's onRefreshStart fires only on entering REFRESHING, not on repeated calls.
        if (mState != state) {
            mState = state;
            if (state == State.REFRESHING) {
                mHeader.onRefreshStart();
            }
        }
    }

    private void moveTo(int distance, boolean smooth) {
        contentViewScrollToPosition(smooth, 0, 0, -distance);
        // The header gets the distance and state on every drag move and animation frame.
        mHeader.onContentViewScrollDistance(distance, mState);
    }

    private void animateTo(int distance, final Runnable end) {
        // Canceling first makes the previous animation skip its end action.
        cancel();
        // Starts from the current pull, so it continues from where the drag or previous animation
        // stopped.
        mAnimator = ValueAnimator.ofInt(-getContentViewOffsetFromTop(), distance);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), true);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to this listener, and a new listener is made for each animation.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end action runs only when the animation finishes without cancel.
                if (!mCanceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            // end() jumps to the final value and fires onAnimationEnd, so pending state changes
            // and listener calls still run on detach.
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
