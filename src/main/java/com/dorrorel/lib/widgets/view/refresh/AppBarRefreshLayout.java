/*
 * A PullRefreshLayout variant that, for RecyclerView content, shows the pull offset by growing the
 * RecyclerView's top padding instead of using the base class movement. It also reads the offset
 * back from that padding. When the visible content is a CompatCoordinatorLayout,
 * customContentViewAchieveEvent returns true whenever its app bar is not fully expanded.
 * setUserSuperConfig(true) falls back to base-class behaviour for every override.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AppBarRefreshLayout extends PullRefreshLayout {

    private static final String TAG = "AppBarRefreshLayout";

    private boolean mContentViewIsRecyclerView = false;
    /**
     * The original padding is captured once, on the first padding-based scroll, and all later
     * offsets are added to it.
     */
    private boolean mFirstScrollToPosition = true;
    private boolean mUserSuperConfig = false;

    private int mInitPaddingTop = 0;
    private int mInitPaddingBom = 0;
    private int mInitPaddingLeft = 0;
    private int mInitPaddingRight = 0;

    public AppBarRefreshLayout(Context context) {
        super(context);
    }

    public AppBarRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBarRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AppBarRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setUserSuperConfig(boolean userSuperConfig) {
        this.mUserSuperConfig = userSuperConfig;
    }

    @Override
    protected void contentViewScrollToPosition(boolean smooth, float time, int firstVisibleItem, int totalOffset) {
        if (isGoodDoAbsListPadding()) {
            // The capture must happen before the first setPadding; otherwise the changed padding
            // would become the baseline.
            if (mFirstScrollToPosition) {
                initData(mContentView);
                mFirstScrollToPosition = false;
            }
            RecyclerView recyclerView = (RecyclerView) mContentView;
            // For example, an original top padding of 16 and a totalOffset of -80 give a top
            // padding of 96. Math.abs makes the sign of totalOffset irrelevant.
            recyclerView.setPadding(mInitPaddingLeft, mInitPaddingTop + Math.abs(totalOffset), mInitPaddingRight, mInitPaddingBom);
            // A non-smooth move also jumps the list to position 0, so the first item sits right
            // below the new padding.
            if (!smooth)
                recyclerView.getLayoutManager().scrollToPosition(0);
        } else {
            super.contentViewScrollToPosition(smooth, time, firstVisibleItem, totalOffset);
        }
    }

    @Override
    protected int getContentViewOffsetFromTop() {
        if (isGoodDoAbsListPadding()) {

            // This inverts the padding trick: with the example's padding of 96 and original 16, it
            // returns -80.
            return -mContentView.getPaddingTop() + mInitPaddingTop;
        }
        return super.getContentViewOffsetFromTop();
    }

    @Override
    protected boolean isContentViewOffsetFromTop() {

        if (isGoodDoAbsListPadding()) {

            // True while the top padding is above its original value, meaning the content is still
            // pushed down.
            return (mContentView.getPaddingTop() - mInitPaddingTop) > 0;
        }
        return super.isContentViewOffsetFromTop();
    }

    @Override
    protected boolean customContentViewAchieveEvent(float diff, State viewState) {
        if (getVisibleContentView() instanceof CompatCoordinatorLayout) {
            CompatCoordinatorLayout appBarLayout = (CompatCoordinatorLayout) mContentView;
            return !appBarLayout.isAppBarExpanded();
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
        return osAboveAPI10() && (mContentViewIsRecyclerView || mContentView instanceof RecyclerView) && !mUserSuperConfig;
    }

    private void initData(View contentView) {
        mInitPaddingTop = contentView.getPaddingTop();
        mInitPaddingBom = contentView.getPaddingBottom();
        mInitPaddingLeft = contentView.getPaddingLeft();
        mInitPaddingRight = contentView.getPaddingRight();
    }


}
