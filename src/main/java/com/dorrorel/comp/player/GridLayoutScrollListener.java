/*
 * Drives video playback and cover visibility for a staggered-grid RecyclerView, and can report the
 * visible item range to a tracker. Both scroll callbacks first call getRecyclerViewPos, which
 * reads the visible range from getOutRange and stores the first video holder's position and view
 * in shared fields. While scrolling, covers are shown or hidden depending on how much of that
 * first video sits below the top padding. On a state change, the first video that is at least half
 * visible starts playing on Wi-Fi and the other visible videos are stopped.
 */
package com.dorrorel.comp.player;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.ITracker;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.Arrays;

public class GridLayoutScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Shared-preference key read with a default of true; when it is false, onScrollStateChanged
     * returns before any play or stop logic.
     */
    String VIDEO_AUTO_PLAY = "video_auto_play";
    private PullRefreshLayout mPullLayout;
    private View mFirstVisibleVideoView;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Set to the previous lastVisiblePosition at the start of getRecyclerViewPos, so it lags one
     * call behind the current range rather than measuring full visibility.
     */
    private int lastCompletelyVisiblePosition;
    private FragmentActivity mActivity;
    /**
     * In dp, converted with dp2px before it is compared with window coordinates.
     */
    private int topPadding = 56;
    private StaggeredGridLayoutManager mLayoutManager;
    private AbsFragment mFragment;
    private boolean hasVideoHolder = false;

    private boolean needTrack = false;
    private ITracker iTracker;
    /**
     * Minimum gap in milliseconds between two tracker reports; trackLastIdleTime starts at 0, so
     * the first idle state always reports.
     */
    private Long trackSpaceTime = 1500L;
    private Long trackLastIdleTime = 0L;


    /**
     * The layout manager is cast without a check, so any manager other than
     * StaggeredGridLayoutManager throws here.
     */
    public GridLayoutScrollListener(RecyclerView.LayoutManager layoutManager, AbsFragment mFragment) {
        this.mLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        this.mFragment = mFragment;
    }

    public void setITracker(ITracker iTracker) {
        this.iTracker = iTracker;
    }

    public void setRefreshLayout(PullRefreshLayout layout) {
        this.mPullLayout = layout;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setActivity(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setNeedTrack(boolean t) {
        this.needTrack = t;
    }

    public void setTrackSpaceTime(Long trackSpaceTime) {
        this.trackSpaceTime = trackSpaceTime;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Exposure is notified before the refresh check, so it still counts scrolls made during a
        // pull-to-refresh.
        ExposureTools.getInstance().onScrolled();

        if (mPullLayout != null && mPullLayout.getState() != PullRefreshLayout.State.NORMAL) {
            return;
        }

        getRecyclerViewPos(recyclerView);

        if (!hasVideoHolder) {
            return;
        }

        if (mFirstVisibleVideoView == null) {
            return;
        }

        int[] location = new int[2];
        mFirstVisibleVideoView.getLocationInWindow(location);

        int height = mFirstVisibleVideoView.getMeasuredHeight();
        // Distance of the video's top below the padding line. A negative value means the top has
        // scrolled under the padding.
        int currentHeight = location[1] - DimenExtensionKt.dp2px(topPadding);
        // getRecyclerViewPos moved firstVisiblePosition onto the first video, so this holder is
        // that video whenever it is still bound.
        RecyclerView.ViewHolder currentVisibleVideoHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);

        // Compares the part below the padding with half the height. With height 600, a
        // currentHeight of -200 leaves 400 > 300, so the video keeps its cover hidden. At -400
        // only 200 remains, so it is covered and stopped, and the next item is uncovered.
        if (currentHeight + height > height / 2) {
            if (currentVisibleVideoHolder instanceof VideoHolderInterface) {
                ((VideoHolderInterface) currentVisibleVideoHolder).onHideCover();
            }

            // Covers every later video in range so that only one item shows its video surface.
            for (int i = firstVisiblePosition + 1; i <= lastVisiblePosition; i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof VideoHolderInterface) {
                    ((VideoHolderInterface) holder).onShowCover();
                }
            }

        } else {
            if (currentVisibleVideoHolder instanceof VideoHolderInterface) {
                ((VideoHolderInterface) currentVisibleVideoHolder).onShowCover();
                ((VideoHolderInterface) currentVisibleVideoHolder).stopPlay();
            }

            // Only the item directly after the first video is uncovered; if that item is not a
            // video holder, no cover is hidden.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + 1);
            if (holder instanceof VideoHolderInterface) {
                ((VideoHolderInterface) holder).onHideCover();
            }
        }

        if (recyclerView.getAdapter() == null) return;

        //滑动到最底部
        if (lastCompletelyVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
            // When the previous last position is the adapter's final item, the bottom video takes
            // over. Earlier videos are stopped and covered, then the bottom one is uncovered. The
            // unchecked cast below relies on this instanceof test for the same position.
            RecyclerView.ViewHolder bottomHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
            if (!(bottomHolder instanceof VideoHolderInterface)) return;

            for (int i = firstVisiblePosition; i <= lastCompletelyVisiblePosition - 1; i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof VideoHolderInterface) {
                    ((VideoHolderInterface) holder).stopPlay();
                    ((VideoHolderInterface) holder).onShowCover();
                }
            }
            ((VideoHolderInterface) recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)).onHideCover();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mFragment != null && !mFragment.isResumed()) return;
            if (mPullLayout != null && mPullLayout.getState() != PullRefreshLayout.State.NORMAL) return;

            if (needTrack) {
                long nowIdleTime = System.currentTimeMillis();
                // Throttle example with a 1500 ms gap: last report at 10000 and idle at 11200
                // gives 1200, so nothing is sent. The timestamp stays unchanged, so an idle at
                // 11600 does report.
                if ((nowIdleTime - trackLastIdleTime) > trackSpaceTime) {

                    int[] outRange = getOutRange();
                    int firstVisiblePos = outRange[0];
                    int lastVisiblePos = outRange[1];

                    RecyclerView.ViewHolder firstItemHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePos);
                    RecyclerView.ViewHolder lastItemHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePos);

                    int[] location = new int[2];
                    int[] lastLocation = new int[2];

                    // If either edge holder is not bound, nothing is reported and the timestamp is
                    // kept, so the next idle tries again.
                    if (firstItemHolder != null && lastItemHolder != null) {
                        firstItemHolder.itemView.getLocationInWindow(location);
                        int height = firstItemHolder.itemView.getMeasuredHeight();

                        // Drops the first item when less than half of it lies below 86dp plus the
                        // status bar. With height 400, a top 250px above that line gives 150 <
                        // 200, so the range starts one later.
                        if (location[1] - DimenExtensionKt.dp2px(86) - ContextExtensionKt.getStatusBarHeight(recyclerView.getContext()) + height < height / 2) {
                            firstVisiblePos++;
                        }

                        lastItemHolder.itemView.getLocationInWindow(lastLocation);
                        int lastHeight = lastItemHolder.itemView.getMeasuredHeight();

                        // Usable bottom edge is the screen height minus 48dp and the navigation
                        // bar. The last item is dropped when its vertical midpoint falls below it.
                        int bottom = ContextExtensionKt.getScreenHeight(recyclerView.getContext()) - DimenExtensionKt.dp2px(48) - ContextExtensionKt.getNavigationBarHeight(recyclerView.getContext());

                        if (lastLocation[1] + lastHeight / 2 > bottom) {
                            lastVisiblePos--;
                        }

                        if (iTracker != null) {
                            iTracker.onVisiblePosition(firstVisiblePos, lastVisiblePos);
                        }

                        trackLastIdleTime = nowIdleTime;
                    }
                }
            }


        }

        // This and everything after it runs on every scroll state change, not only on idle.
        boolean aBoolean = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), VIDEO_AUTO_PLAY, true);
        if (!aBoolean) return;

        if (mActivity != null) {
            BloodJarUtil.open(mActivity, false);
        }

        getRecyclerViewPos(recyclerView);

        //stop others
        RecyclerView.ViewHolder currentVisibleVideoHolder = null;
        int[] location = new int[2];
        // Defaults to the range start, so when no video qualifies the second loop walks the whole
        // range again.
        int next = firstVisiblePosition;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof VideoHolderInterface) {
                holder.itemView.getLocationInWindow(location);
                int height = holder.itemView.getMeasuredHeight();

                int currentHeight = location[1] - DimenExtensionKt.dp2px(topPadding);
                // Same half-visible test as onScrolled. Videos above the chosen one fail it and
                // are stopped as the loop passes them.
                if (currentHeight + height > height / 2) {
                    next = i + 1;
                    currentVisibleVideoHolder = holder;
                    break;
                } else {
                    ((VideoHolderInterface) holder).stopPlay();
                }
            }
        }

        // Stops every video after the chosen one, so at most one video from this range keeps
        // playing.
        for (int j = next; j <= lastVisiblePosition; j++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(j);

            if (holder instanceof VideoHolderInterface) {
                ((VideoHolderInterface) holder).stopPlay();
            }
        }

        //start play
        if (currentVisibleVideoHolder != null) {
            // Returning here off Wi-Fi also skips the bottom-of-list handling below.
            if (!NetworkUtils.isWifiConnected()) return;
            ((VideoHolderInterface) currentVisibleVideoHolder).startPlay();
        }

        if (recyclerView.getAdapter() == null) return;

        // At the end of the list, the last visible video is uncovered and, on Wi-Fi, started as
        // well.
        if (lastCompletelyVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
            RecyclerView.ViewHolder bottomHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
            if (!(bottomHolder instanceof VideoHolderInterface)) return;

            ((VideoHolderInterface) recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)).onHideCover();
            if (!NetworkUtils.isWifiConnected()) return;
            ((VideoHolderInterface) recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)).startPlay();
        }
    }


    /**
     * Order matters: the old last position is saved before getOutRange overwrites it.
     * firstVisiblePosition is then moved forward to the first video holder. If none is found it
     * stays at the range start, mFirstVisibleVideoView keeps its earlier view, and hasVideoHolder
     * becomes false so onScrolled ignores that view.
     */
    private void getRecyclerViewPos(RecyclerView recyclerView) {
        lastCompletelyVisiblePosition = lastVisiblePosition;

        int[] outRanges = getOutRange();

        firstVisiblePosition = outRanges[0];
        lastVisiblePosition = outRanges[1];

        boolean has = false;

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof VideoHolderInterface) {
                firstVisiblePosition = i;
                mFirstVisibleVideoView = viewHolder.itemView;
                has = true;
                break;
            }
        }

        hasVideoHolder = has;
    }

    /**
     * Merges the per-span positions into one range. Example: first positions [4, 3] and last
     * positions [9, 10] give [3, 10]. If every span reports NO_POSITION, both ends stay
     * NO_POSITION.
     */
    private int[] getOutRange() {
        int[] into = new int[2];
        int[] mFirstVisibleItemPositions = new int[mLayoutManager.getSpanCount()];
        mFirstVisibleItemPositions = mLayoutManager.findFirstVisibleItemPositions(mFirstVisibleItemPositions);
        int[] mLastVisibleItemPositions = new int[mLayoutManager.getSpanCount()];
        mLastVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(mLastVisibleItemPositions);

        // The start is the smallest visible position across spans.
        int first = mFirstVisibleItemPositions[0];
        for (int pos : mFirstVisibleItemPositions) {
            if (pos != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || pos < first)) {
                first = pos;
            }
        }
        into[0] = first;

        // Sorting puts the largest last position at the end. Any NO_POSITION entries sort to the
        // front and are only used when all spans are empty.
        Arrays.sort(mLastVisibleItemPositions);
        int last = mLastVisibleItemPositions[mLastVisibleItemPositions.length - 1];
        into[1] = last;

        return into;
    }
}
