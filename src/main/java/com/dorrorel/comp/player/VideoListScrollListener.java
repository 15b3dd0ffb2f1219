/*
 * Drives video covers and playback in a linear RecyclerView from scroll events. On each scroll,
 * getRecyclerViewPos refreshes the shared position fields. The first video item with more than
 * half its height below the top padding then hides its cover, and other visible videos show
 * theirs; when the last adapter item is fully visible, the last video takes over instead. On state
 * changes it posts a home event and, when idle, may report the visible range to the tracker at
 * most once per interval. If the auto-play preference allows, it also starts the qualifying video
 * on Wi-Fi and stops the rest.
 */
package com.dorrorel.comp.player;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.ITracker;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

/**
 * 列表滑动事件监听
 */
public class VideoListScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Preference key read in onScrollStateChanged; a missing value counts as true, so auto-play is
     * on by default.
     */
    String VIDEO_AUTO_PLAY = "video_auto_play";


    private LinearLayoutManager mLayoutManager;
    /** 列表中第一个视频项目 **/
    private View mFirstVisibleVideoView;

    private PullRefreshLayout mPullLayout;

    /**
     * In dp, converted with dp2px; the strip of this height at the top of the window counts as
     * covered.
     */
    private int topPadding = 56;

    /**
     * Set by getRecyclerViewPos: true only when some visible item's holder implements
     * VideoHolderInterface, which also guards use of mFirstVisibleVideoView.
     */
    private boolean hasVideoHolder = false;

    //最后完全显示的item position
    private int lastCompletelyVisiblePosition;
    /**
     * After getRecyclerViewPos, this holds the first visible video item's position when one
     * exists, not just the first visible item's position.
     */
    private int firstVisiblePosition;
    //最后一个显示的item position
    private int lastVisiblePosition;
    /** 如果是在fragment中使用的recyclerview，需要判断是否执行可视区域上报 **/
    private AbsFragment mFragment;

    private FragmentActivity mActivity;

    private boolean needTrack = false;

    private ITracker iTracker;

    /** 列表中停止滑动的间隔 **/
    private Long trackSpaceTime = 1500L;
    /** 最后一次跟踪的时间 **/
    private Long trackLastIdleTime=  0L;

    /**
     * The cast throws ClassCastException unless the manager is a LinearLayoutManager; a null
     * fragment skips the resumed check.
     */
    public VideoListScrollListener(RecyclerView.LayoutManager layoutManager, AbsFragment fragment){
        mLayoutManager = (LinearLayoutManager) layoutManager;
        mFragment = fragment;
    }

    public void setITracker(ITracker iTracker) {
        this.iTracker = iTracker;
    }

    public void setRefreshLayout(PullRefreshLayout pullRefreshLayout) {
        this.mPullLayout = pullRefreshLayout;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setActivity(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public void setNeedTrack(boolean needTrack) {
        this.needTrack = needTrack;
    }

    public void setTrackSpaceTime(Long trackSpaceTime) {
        this.trackSpaceTime = trackSpaceTime;
    }

    /**
     * 所有滚动事件都会回调,dx为水平滚动距离,dy为垂直滚动距离,往下滑动dy为正数,否则为负数,处理逻辑是：顶部第一个露出一半以上的视频隐藏封面，其余视频显示封面
     * @param recyclerView 当前RecyclerView
     * @param dx 水平滚动距离
     * @param dy 垂直滚动距离
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //放大镜曝光纠正
        ExposureTools.getInstance().onScrolled();

        // While pull-to-refresh is not NORMAL, covers are left alone so the moving refresh header
        // does not toggle them.
        if(mPullLayout != null && mPullLayout.getState() != PullRefreshLayout.State.NORMAL){
           return;
        }


       // Must run first: the checks below read firstVisiblePosition, lastVisiblePosition and
       // mFirstVisibleVideoView as it sets them.
       getRecyclerViewPos(recyclerView);


        if(hasVideoHolder && mFirstVisibleVideoView!=null){

            int[] visibleLoc = new int[2];
            mFirstVisibleVideoView.getLocationInWindow(visibleLoc);
            int vh = mFirstVisibleVideoView.getMeasuredHeight();

            int headerHeight = DimenExtensionKt.dp2px(topPadding);

            // The item's visible height below the header. Example: 56dp at density 3 is 168px, and
            // a video 600px tall with its top at y=100 gives 100-168+600=532 > 300, so it stays
            // active. With its top at -200 the sum is 232, so the next item takes over.
            int sumRes = visibleLoc[1] - headerHeight +  vh;

            ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);

            boolean show=sumRes > vh / 2;
            if(show){
                if(firstHolder instanceof  VideoHolderInterface){
                    ((VideoHolderInterface)firstHolder).onHideCover();
                }

                // Starts after the first video, so every later visible video shows its cover.
                for(int i=firstVisiblePosition+1;i<=lastVisiblePosition;i++){
                    ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if(holder instanceof VideoHolderInterface){
                        ((VideoHolderInterface)holder).onShowCover();
                    }
                }

            }
            else{

                if(firstHolder instanceof  VideoHolderInterface){
                    ((VideoHolderInterface)firstHolder).onShowCover();
                    //第一个item已经消失了，所以要停止播放
                    ((VideoHolderInterface)firstHolder).stopPlay();
                }
                //第二个item已经显示了，隐藏封面
                ViewHolder secondHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + 1);
                if(secondHolder instanceof VideoHolderInterface){
                    ((VideoHolderInterface)secondHolder).onHideCover();

                }

            }


            if(recyclerView.getAdapter()!=null) {

                // With the last adapter item fully visible the list cannot scroll further, so the
                // last visible video is favoured over those above it.
                if (lastCompletelyVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
                    ViewHolder lastHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                    if (lastHolder instanceof VideoHolderInterface) {
                        //最后一项隐藏封面，其余停止播放
                        for (int iNdx = firstVisiblePosition; iNdx <= lastCompletelyVisiblePosition - 1; iNdx++) {
                            ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(iNdx);
                            if (viewHolder instanceof VideoHolderInterface) {
                                ((VideoHolderInterface) viewHolder).stopPlay();
                                ((VideoHolderInterface) viewHolder).onShowCover();
                            }
                        }
                        // Re-fetched before the cast; the instanceof check above already holds for
                        // this position.
                        lastHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                        ((VideoHolderInterface) lastHolder).onHideCover();
                    }
                }

            }
        }

    }

    /**
     * 滑动状态改变会回调
     *
     * @param recyclerView 当前RecyclerView
     * @param newState 新状态
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //停止滑动的时候执行
        if (newState==RecyclerView.SCROLL_STATE_IDLE){
            HomeScrollEvent.post(3);//home状态控件状态通知
            //判断是否需要执行可视区域上报
            if(mFragment!=null && !mFragment.isResumed()){
                return;
            }

            //在拉下刷新没结束时不执行
            if(mPullLayout != null && mPullLayout.getState() != PullRefreshLayout.State.NORMAL){
                return;
            }

            if(needTrack){
                long nowTime = System.currentTimeMillis();
                // trackLastIdleTime starts at 0, so the first idle event always reports; later
                // ones within trackSpaceTime ms are dropped.
                if(nowTime - trackLastIdleTime > trackSpaceTime){
                    // Raw layout-manager positions here, not the video positions from
                    // getRecyclerViewPos.
                    int firstPos = mLayoutManager.findFirstVisibleItemPosition();
                    int lastPos = mLayoutManager.findLastVisibleItemPosition();
                    ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(firstPos);
                    ViewHolder lastHolder = recyclerView.findViewHolderForAdapterPosition(lastPos);
                    int[] firstViewLoc = new int[2];
                    int[] lastViewLoc = new int[2];
                    if(firstHolder != null && lastHolder != null) {

                        firstHolder.itemView.getLocationInWindow(firstViewLoc);
                        int h = firstHolder.itemView.getMeasuredHeight();
                        int topHeightPadding = ContextExtensionKt.getStatusBarHeight(recyclerView.getContext());
                        // The first item is dropped from the report when less than half of it lies
                        // below an 86dp offset plus the status bar. Example: h=600 and a top 400px
                        // above that line gives -400+600=200 < 300.
                        if(firstViewLoc[1] - DimenExtensionKt.dp2px(86) - topHeightPadding + h < h / 2){
                            firstPos += 1;
                        }
                        lastHolder.itemView.getLocationInWindow(lastViewLoc);
                        int lastH = lastHolder.itemView.getMeasuredHeight();
                        int botPadding = DimenExtensionKt.dp2px(48) + ContextExtensionKt.getNavigationBarHeight(recyclerView.getContext());
                        int screenH = ContextExtensionKt.getScreenHeight(recyclerView.getContext()) - botPadding;
                        // The last item is dropped when its midpoint falls below the screen height
                        // minus 48dp and the navigation bar.
                        if(lastViewLoc[1] + lastH / 2  > screenH){
                            lastPos -= 1;
                        }
                        if (iTracker != null) iTracker.onVisiblePosition(firstPos, lastPos);
                        // Updated only when both holders were found; otherwise the next idle event
                        // may try again at once.
                        trackLastIdleTime = nowTime;
                    }
                }
            }
        }
        // Reached for every scroll state, not only idle, unless an idle branch returned early.
        boolean autoPlayVideo = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(),VIDEO_AUTO_PLAY, true);
        if (!autoPlayVideo)
            return;

        //目前的策略时列表中打算第一个视频时就播放第一个视频
        if (mActivity != null)
            BloodJarUtil.open(mActivity, false);
        // Positions are refreshed because the list may have moved since the last onScrolled.
        getRecyclerViewPos(recyclerView);
        int[] location = new int[2];
        ViewHolder visibleHolder = null;
        // If no video qualifies, the second loop starts at the first video and stops every visible
        // one.
        int startIndex = firstVisiblePosition;
        // The first video with more than half its height below the top padding is chosen; videos
        // above it are stopped as the loop passes them.
        for (int i = firstVisiblePosition, len = lastVisiblePosition; i <= len; i++) {
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof VideoHolderInterface) {
                holder.itemView.getLocationInWindow(location);
                int h = holder.itemView.getMeasuredHeight();
                int sumRes = location[1] - DimenExtensionKt.dp2px(topPadding) + h;

                boolean show = sumRes > h / 2;
                if (show) {
                    startIndex = i + 1;
                    visibleHolder = holder;
                    break;
                } else {
                    ((VideoHolderInterface) holder).stopPlay();
                }
            }
        }

        // Stops every video after the chosen one, so at most one of these loops' holders keeps
        // playing.
        for (int i = startIndex, len = lastVisiblePosition; i <= len; i++) {
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof VideoHolderInterface) {
                ((VideoHolderInterface) holder).stopPlay();
            }
        }

        if (visibleHolder != null) {
            // Off Wi-Fi this return also skips the end-of-list handling below.
            if (!NetworkUtils.isWifiConnected())
                return;
            ((VideoHolderInterface) visibleHolder).startPlay();
        }


        if(recyclerView.getAdapter()!=null) {

            // At the end of the list the last video has its cover hidden and, on Wi-Fi, starts in
            // addition to any video started above.
            if (lastCompletelyVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
                ViewHolder lastHolder = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                if (!(lastHolder instanceof VideoHolderInterface)) {
                    return;
                }

                VideoHolderInterface vh=(VideoHolderInterface) recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition);
                vh.onHideCover();
                if (!NetworkUtils.isWifiConnected())
                    return;
                vh.startPlay();
            }

        }

    }


    /**
     * Fills the three position fields and then moves firstVisiblePosition to the first visible
     * video. When no video is found, mFirstVisibleVideoView keeps its previous value and
     * hasVideoHolder becomes false.
     */
    private void getRecyclerViewPos(RecyclerView recyclerView) {
        lastCompletelyVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();

        boolean fs=false;
        for(int i=firstVisiblePosition;i<=lastVisiblePosition;i++) {
            ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof VideoHolderInterface) { //找到第一个可见的视频item position
                mFirstVisibleVideoView = viewHolder.itemView;
                this.firstVisiblePosition = i;
                fs=true;
                break;
            }
        }
        hasVideoHolder = fs;

    }
}
