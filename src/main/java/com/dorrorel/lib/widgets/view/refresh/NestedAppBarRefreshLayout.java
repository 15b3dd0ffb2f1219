/*
 * Moves RecyclerView content by top padding like AppBarRefreshLayout, but detects the RecyclerView
 * lazily and finds the nearest CompatCoordinatorLayout at or above itself after attaching. While
 * that layout's app bar is not fully expanded, positive drags (diff > 0) are reported as true to
 * the base class. Otherwise the decision goes to PullRefreshLayout. setUserSuperConfig(true) turns
 * off the padding approach.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class NestedAppBarRefreshLayout extends PullRefreshLayout {

    private static final String TAG = "AppBarRefreshLayout";

    private float mStartY, mLastY;
    private int mScaledTouchSlop;

    private boolean mContentViewIsRecyclerView = false;
    private boolean mFirstScrollToPosition = true;
    private boolean mUserSuperConfig = false;

    private int mInitPaddingTop = 0;
    private int mInitPaddingBom = 0;
    private int mInitPaddingLeft = 0;
    private int mInitPaddingRight = 0;
    private Runnable mRunnable;
    private CompatCoordinatorLayout mCcl;

    public NestedAppBarRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public NestedAppBarRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedAppBarRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public NestedAppBarRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        init(context);
    }

    private void init(Context context) {
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup is posted so it runs after attachment completes. Until it runs, mCcl is null
        // and customContentViewAchieveEvent uses the base class.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mCcl = findCcl(NestedAppBarRefreshLayout.this);
            }
        };
        post(mRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This drops a lookup that is still pending if the view detaches first. Any mCcl already
        // found is kept.
        removeCallbacks(mRunnable);
    }

    /**
     * The search checks the view itself first and then each parent. It stops with null when a
     * parent is not a View, such as the window root.
     */
    private CompatCoordinatorLayout findCcl(final View view) {
        if (view instanceof CompatCoordinatorLayout) {
            return (CompatCoordinatorLayout) view;
        } else if (view != null) {
            ViewParent viewParent = view.getParent();
            return viewParent instanceof View ? findCcl((View) viewParent) : null;
        }
        return null;
    }

    public void setUserSuperConfig(boolean aSuper) {
        this.mUserSuperConfig = aSuper;
    }

    @Override
    protected void contentViewScrollToPosition(boolean smooth, float time, int firstVisibleItem, int totalOffset) {
        if (isGoodDoAbsListPadding()) {
            // The first padding-based scroll records the original padding; every later offset is
            // added to that baseline.
            if (mFirstScrollToPosition) {
                initData(mContentView);
                mFirstScrollToPosition = false;
            }
            RecyclerView recyclerView = (RecyclerView) mContentView;
            // As in AppBarRefreshLayout, an original top of 16 with totalOffset -80 gives a
            // padding of 96, whatever the offset's sign.
            recyclerView.setPadding(mInitPaddingLeft, mInitPaddingTop + Math.abs(totalOffset), mInitPaddingRight, mInitPaddingBom);
            if (!smooth)
                recyclerView.getLayoutManager().scrollToPosition(0);
        } else {
            super.contentViewScrollToPosition(smooth, time, firstVisibleItem, totalOffset);
        }
    }

    @Override
    protected int getContentViewOffsetFromTop() {
        if (isGoodDoAbsListPadding()) {

            // A padding of 96 over an original 16 returns -80.
            return -mContentView.getPaddingTop() + mInitPaddingTop;
        }
        return super.getContentViewOffsetFromTop();
    }

    @Override
    protected boolean isContentViewOffsetFromTop() {

        if (isGoodDoAbsListPadding()) {

            // True while the top padding is larger than the recorded original.
            return (mContentView.getPaddingTop() - mInitPaddingTop) > 0;
        }
        return super.isContentViewOffsetFromTop();
    }

    @Override
    protected boolean customContentViewAchieveEvent(float diff, State viewState) {
        CompatCoordinatorLayout appBarLayout = mCcl;
        // Only positive diffs while the app bar is partly or fully collapsed return true here;
        // every other case is decided by the base class.
        if (appBarLayout != null && diff > 0 && !appBarLayout.isAppBarExpanded()) {
            return true;
        }
        return super.customContentViewAchieveEvent(diff, viewState);
    }


    @Override
    public void cancel() {
        super.cancel();
    }

    private boolean osAboveAPI10() {
        // GINGERBREAD_MR1 is API 10, so the padding approach needs API 11 or newer.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Whether the RecyclerView content view is moved by changing its top padding.
     */
    private boolean isGoodDoAbsListPadding() {
        // The first check that sees RecyclerView content records its original padding and latches
        // the flag. The flag is never cleared, so later checks skip the instanceof test.
        if (!mContentViewIsRecyclerView && mContentView instanceof RecyclerView) {
            mContentViewIsRecyclerView = true;
            initData(mContentView);
        }
        return osAboveAPI10() && mContentViewIsRecyclerView && !mUserSuperConfig;
    }

    private void initData(View contentView) {
        mInitPaddingTop = contentView.getPaddingTop();
        mInitPaddingBom = contentView.getPaddingBottom();
        mInitPaddingLeft = contentView.getPaddingLeft();
        mInitPaddingRight = contentView.getPaddingRight();
    }

}
