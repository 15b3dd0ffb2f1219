/*
 * Hosts a vertical, full-screen list of recommended videos. It reads a source type, an id or a
 * camping entity from its arguments, then either shows the entity's single video or asks the
 * presenter for a list, and appends later pages from the load-more callbacks. A scroll listener
 * and a network-state receiver share the layout manager to drive playback, and every video is
 * released on pause and destroy. Barrages go through the BarrageUtils singleton: the player's
 * start, pause, resume, stop and complete callbacks load, pause or clear them, while two callback
 * objects chain loading, playing and a delayed replay. Praise, favorite, report and share actions
 * pass login checks before reaching the presenter, and public result methods update the item and
 * the bottom action panel; the menu toggles voice and barrage state, both stored in preferences.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.interactor.BarrageListener;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.base.PreFragment;
import com.dorrorel.activity.ui.camping.list.CampingEntity;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.adapter.XbbRecommendVideoAdapter;
import com.dorrorel.activity.ui.xbb.data.RecommendVideoItem;
import com.dorrorel.activity.ui.xbb.presenter.XbbVideoRecommendPresenter;
import com.dorrorel.activity.ui.xbb.viewholder.XbbRecommendVideoHolder;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.player.VideoListPlayer2;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.player.XPlayerUtils;
import com.dorrorel.comp.player.barrage.BarrageUtils;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.share.picture.DrawSharePicUtil;
import com.dorrorel.comp.share.picture.PicShareInteractor;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherReportListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.core.utils.runnable.UIRunnableUtil;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.XbbItemDetail;
import com.dorrorel.data.entity.XbbItemInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * Ties this view to XbbVideoRecommendPresenter, the instance getPresenter() returns for refresh,
 * load-more, play, praise, collect and report requests.
 */
@RequiresPresenter(XbbVideoRecommendPresenter.class)
public class XbbVideoListFragment extends PreFragment<XbbVideoListFragment, XbbVideoRecommendPresenter, List<RecommendVideoItem>, List<RecommendVideoItem>>
        implements XbbRecommendVideoAdapter.OnItemClickListener, ShareActionListener, PicShareInteractor, BarrageListener {

    /**
     * Argument keys read in initFragment. A KEY_FROM_TYPE of 19 switches detail navigation,
     * praise, report availability, barrage menu visibility and tracking names to their alternate
     * branch.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";
    public static final String KEY_ID = "key_id";
    public static final String KEY_FROM_CAMPING = "key_camping";
    /**
     * Preference key for the voice setting; wherever it is read here, a missing value counts as
     * sound on.
     */
    private static final String KEY_VIDEO_VOICE_STATUS = "key_video_voice_status";
    /**
     * Cleared by both load-more callbacks; while it is true, onMoreFailure shows no snackbar.
     */
    private boolean isPreLoading = false;
    /**
     * Id from the arguments (0 if absent), passed to refresh and sent as action_id in tracking and
     * barrage events.
     */
    private long mXid;
    /**
     * Stays 2 unless the arguments supply another type; 19 selects the alternate branches.
     */
    private int mFromType = 2;
    private CampingEntity mCampingEntity;
    private LoginUtil mLoginUtil;
    private VideoListScrollListener mScrollListener;
    /**
     * Latest pending barrage replay, kept so stopCycleBarrage can cancel it before another video's
     * barrages start.
     */
    private UIRunnableImpl mDelayCycleBarrage;
    /**
     * Receives barrage load results. On success, playback starts with the returned list and time
     * flag and is handed mBarragePlayerCallback, so later load-more and replay requests come back
     * through this pair.
     */
    private BarrageUtils.BarrageCallback mBarrageCallback = new BarrageUtils.BarrageCallback() {
        @Override
        public void onLoadBarrageSuccess(List<String> list, Boolean time) {
            BarrageUtils.INSTANCE.beginBarrage(list, time, mBarragePlayerCallback);
        }

        @Override
        public void onLoadBarrageFailure(List<String> list) {
            // A failed load still shows a network error, but any barrages already held are played,
            // without the time flag.
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
            // An empty list leaves nothing to show, so playback is not started.
            if (list.size() > 0) {
                BarrageUtils.INSTANCE.beginBarrage(list, false, mBarragePlayerCallback);
            }
        }
    };
    /**
     * Called by the barrage player when it needs more entries or has used up its list; with
     * mBarrageCallback this forms the loop load, play, then load more or replay.
     */
    private BarrageUtils.BarragePlayerCallback mBarragePlayerCallback = new BarrageUtils.BarragePlayerCallback() {
        @Override
        public void onLoadMoreBarrage() {
            // Passes false as the first argument for follow-up batches; onStartBarrage and the
            // menu toggle pass true for the first load.
            BarrageUtils.INSTANCE.loadSelfMediaBarrage(false, mBarrageCallback);
        }

        @Override
        public void onCycleBarrage(List<String> barrages) {
            // Replays the same list after a 5000 ms pause; an empty list ends the loop.
            if (barrages.size() > 0) {
                mDelayCycleBarrage = new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        BarrageUtils.INSTANCE.beginBarrage(barrages, false, mBarragePlayerCallback);
                    }
                };
                postDelay(mDelayCycleBarrage, 5000);
            }
        }
    };
    /**
     * Created on the first poster share and disposed in onDestroyView.
     */
    private DrawSharePicUtil mDrawSharePicUtil = null;

    /**
     * isBarrageOpen says whether barrages should show now and is toggled by the menu;
     * isBarrageEnable only controls whether the menu item appears. onBarrageEnable sets both
     * together.
     */
    private boolean isBarrageOpen = false;
    private boolean isBarrageEnable = false;


    /**
     * Starts the hosting activity with an id and type 2, so initFragment loads the list through
     * the presenter.
     */
    public static void open(ContextHelper helper, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putInt(KEY_FROM_TYPE, 2);
        XbbVideoListActivity.open(helper, bundle);
    }

    /**
     * Starts the hosting activity with a camping entity and no id, so initFragment shows only that
     * entity's video and makes no request.
     */
    public static void open(ContextHelper helper, CampingEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FROM_CAMPING, entity);
        bundle.putInt(KEY_FROM_TYPE, 2);
        XbbVideoListActivity.open(helper, bundle);
    }


    /**
     * The type must be set on the presenter before refreshing, because onRefresh receives only the
     * id.
     */
    @Override
    public void onGetRefreshApi() {
        getPresenter().setType(mFromType);
        getPresenter().onRefresh(mXid);
    }

    @Override
    public void onGetLoadApi() {
        // Skips the request while a page is still loading, so repeated scroll triggers do not
        // fetch the same page twice.
        if (!getPresenter().isLoadingMore()) {
            getPresenter().onLoadMore();
        }
    }

    @Override
    public PreAdapter getAdapter() {
        // Created on first call and reused. Other methods cast mAdapter to
        // XbbRecommendVideoAdapter, which matches the type created here.
        if (mAdapter == null) {
            mAdapter = new XbbRecommendVideoAdapter();
        }
        return mAdapter;
    }

    @Override
    public Integer getFragmentContentLayout() {
        return R.layout.fragment_recommend_video_list;
    }

    @Override
    protected boolean needPageView() {
        return true;
    }

    @Override
    public void initFragment() {
        mRefreshLayout.disEnableRefresh(false);
        allowBack(true, getResourcesId(getContext(), R.drawable.ic_common_back_shadow_white));
        getToolBar().setBackgroundColor(Color.BLACK);
        // With no arguments, mFromType stays 2, mXid stays 0 and mCampingEntity stays null, which
        // leads to a refresh with id 0.
        if (getArguments() != null) {
            mFromType = getArguments().getInt(KEY_FROM_TYPE, 2);
            mXid = getArguments().getLong(KEY_ID, 0);
            mCampingEntity = getArguments().getParcelable(KEY_FROM_CAMPING);
        }
        ((XbbRecommendVideoAdapter) mAdapter).setOnItemClick(this);
        // The scroll listener and the network receiver share the layout manager and get the same
        // top padding of 156.
        mScrollListener = new VideoListScrollListener(getLayoutManager(), this);
        mScrollListener.setTopPadding(156);
        mNetStateReceiver = new VideoNetStateChangeReceiver(getLayoutManager(), mRecyclerView);
        mNetStateReceiver.setTopPadding(156);
        // A tap on the failure view retries only for id-based lists; in camping mode there is
        // nothing to fetch, so the tap does nothing.
        mMsv.getFailureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCampingEntity == null) {
                    getPresenter().onRefresh(mXid);
                }
            }
        });
        // Recolours the failure state black and swaps its image to suit the dark video page.
        mMsv.getFailureView().findViewById(R.id.layout_failure).setBackgroundColor(ThemeUtil.getColor(getContext(), R.color.black));
        mMsv.getFailureView().findViewById(R.id.tv).setBackgroundColor(ThemeUtil.getColor(getContext(), R.color.black));
        ((ImageView) mMsv.getFailureView().findViewById(R.id.iv)).setImageDrawable(ThemeUtil.getItDrawable(getContext(), R.drawable.ic_video_list_failure));
        mRecyclerView.addOnScrollListener(mScrollListener);
        mLoginUtil = LoginUtil.getInstance(getContext());
        // Camping mode builds one item from the entity's video url and thumbnail, using the
        // thumbnail as the screenshot too, and adds it as the whole list. getJcsp() must return
        // non-null here.
        if (mCampingEntity != null) {
            RecommendVideoItem videoItem = new RecommendVideoItem();
            videoItem.setTvLink(mCampingEntity.getJcsp().getUrl());
            videoItem.setScreenshotBig(mCampingEntity.getJcsp().getThumb());
            videoItem.setThumbnail(mCampingEntity.getJcsp().getThumb());
            List<RecommendVideoItem> cacheList = new ArrayList<>();
            cacheList.add(videoItem);
            addAll(cacheList);
        } else {
            onGetRefreshApi();
        }
        BloodJarUtil.open(getActivity(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu run for the voice and barrage
        // items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored voice setting to the shared player manager on every resume; a missing
        // context falls into the muted branch.
        if (getContext() != null && SharePreferenceUtil.getBooleanValue(getContext(), KEY_VIDEO_VOICE_STATUS, true)) {
            XPlayerManager.Companion.getInstance().setMUTE(false);
        } else {
            XPlayerManager.Companion.getInstance().setMUTE(true);
        }
        if (getActivity() != null) {
            // Rebuilds the menu so its icons match the current voice and barrage state.
            getActivity().invalidateOptionsMenu();
        }
        // Registered here and unregistered in onPause and onDestroyView, so it listens only while
        // the page is in front.
        mNetStateReceiver.register(getContext());
        // Runs only once the presenter is initialised. After 1500 ms, a full-screen player
        // restarts directly; otherwise a synthetic idle scroll event makes the scroll listener
        // choose a video again.
        if (getPresenter() != null && getPresenter().isInit()) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    XPlayer xPlayer = XPlayerManager.Companion.getInstance().getCurrentXPlayer();
                    if (xPlayer != null && xPlayer.isFullScreenMode()) {
                        xPlayer.startPlay();
                    } else if (mScrollListener != null) {
                        mScrollListener.onScrollStateChanged(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
        // Every video is released on leaving, so onResume must start playback again rather than
        // resume it.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    @BindView(R.id.iv_fullscreen_cover)
    FrameLayout mIvFullscreenCover;

    /**
     * Shows or hides the full-screen cover frame. Its bound click handler onImageClick is empty,
     * so tapping the cover has no effect.
     */
    public void showCover(boolean show) {
        mIvFullscreenCover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTrackName(Context context) {
        // Here a missing KEY_FROM_TYPE counts as 19, while initFragment treats it as 2. For
        // example, arguments holding only KEY_ID give selfMediaVideoList here, but navigation
        // follows the type-2 branch.
        if (getArguments() == null) return "mediaImmersionVideo";
        return getArguments().getInt(KEY_FROM_TYPE, 19) == 19 ? "selfMediaVideoList" : "mediaImmersionVideo";
    }

    @Override
    public String getAppTrackName() {
        // Same choice as getTrackName, giving the page name that the content_complete event
        // records.
        if (getArguments() == null) return "XTV视频沉浸页";
        return getArguments().getInt(KEY_FROM_TYPE, 19) == 19 ? "自媒体视频沉浸页" : "XTV视频沉浸页";
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> properties = new HashMap<>();
        // action_id is added only when arguments exist. Parent entries are put afterwards and
        // replace any key with the same name.
        if (getArguments() != null)
            properties.put("action_id", String.valueOf(mXid));
        Map<String, ?> parent = super.getTrackProperties(context);
        if (parent != null) properties.putAll(parent);
        return properties;
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, RecommendVideoItem data) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // One vertical layout manager, created on first call, is shared by the scroll listener and
        // network receiver built in initFragment.
        if (mLayoutManager == null) {
            mLayoutManager = new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false);
        }
        return mLayoutManager;
    }

    @Override
    public void onRefreshSuccess(List<RecommendVideoItem> result) {
        super.onRefreshSuccess(result);
    }

    @Override
    public void onCacheSuccess(List<RecommendVideoItem> result) {
        // Waits 1000 ms after cached data is shown so the first row can be laid out, since
        // playFirstVideo returns without playing when its holder is not found.
        super.onCacheSuccess(result);
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                playFirstVideo();
            }
        }, 1000);
    }

    /**
     * Both barrage flags follow the argument, and the menu is rebuilt to show or hide the barrage
     * item.
     */
    public void onBarrageEnable(boolean enable) {
        isBarrageEnable = enable;
        isBarrageOpen = enable;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onStartBarrage(VideoListPlayer2 player, long vid, boolean lazy, int position) {
        // Points the barrage singleton at the new player and video id and cancels any pending
        // replay. Loading starts only if barrages are open and the stored status is absent or
        // true; a stored false keeps barrages off even when isBarrageOpen is true.
        if (player == null) return;
        BarrageUtils.INSTANCE.setPlayer(player);
        BarrageUtils.INSTANCE.setVid(vid);
        stopCycleBarrage();
        if (isBarrageOpen && getContext() != null && (!SPManager.contains(getContext(), "video_barrage_status") || ((boolean) SPManager.get(getContext(), "video_barrage_status", false)))) {
            BarrageUtils.INSTANCE.loadSelfMediaBarrage(true, mBarrageCallback);
        }
    }

    @Override
    public void onPauseBarrage(VideoListPlayer2 player) {
        // Pauses with false, while onCompleteBarrage and the menu's close branch pass true.
        BarrageUtils.INSTANCE.pauseBarrage(false);
    }

    @Override
    public void onResumeBarrage(VideoListPlayer2 player) {
        if (isBarrageOpen)
            BarrageUtils.INSTANCE.resumeBarrage();
    }

    @Override
    public void onStopBarrage(VideoListPlayer2 player) {
        // Cancels a pending replay first so it cannot restart barrages on a stopped player.
        stopCycleBarrage();
        if (player != null)
            BarrageUtils.INSTANCE.stopBarrage(player);
    }

    @Override
    public void onCompleteBarrage(VideoListPlayer2 player) {
        stopCycleBarrage();
        BarrageUtils.INSTANCE.pauseBarrage(true);
    }

    /**
     * Removes the pending replay runnable from this fragment's UI queue.
     */
    private void stopCycleBarrage() {
        if (mDelayCycleBarrage != null)
            UIRunnableUtil.remove(this, mDelayCycleBarrage);
    }

    private VideoNetStateChangeReceiver mNetStateReceiver;

    /**
     * Auto-plays row 0 only when its holder exists and the device is online. On Wi-Fi it plays; on
     * another network it shows the not-Wi-Fi tip if XPlayerUtils.needShowNetworkTip is set, and
     * plays otherwise; offline it does nothing. The cast assumes row 0 uses
     * XbbRecommendVideoHolder.
     */
    private void playFirstVideo() {
        if (getRecyclerView() != null) {
            XbbRecommendVideoHolder holder = (XbbRecommendVideoHolder) getRecyclerView().findViewHolderForAdapterPosition(0);
            if (holder == null) return;
            if (NetworkUtils.isConnected()) {
                if (NetworkUtils.isWifiConnected()) {
                    holder.startPlay();
                } else {
                    if (XPlayerUtils.needShowNetworkTip) {
                        holder.onShowNotWifiTip(true);
                    } else {
                        holder.startPlay();
                    }
                }
            }
        }
    }

    @Override
    public void onMoreSuccess(List<RecommendVideoItem> data) {
        // Resets the footer to idle before appending. A null or empty page leaves the adapter
        // unchanged.
        isPreLoading = false;
        mRecyclerView.setIdle();
        if (data != null && !data.isEmpty() && mAdapter != null && mAdapter instanceof XbbRecommendVideoAdapter) {
            mAdapter.addData(data);
        }
    }

    @Override
    public void onMoreFailure(String message) {
        // Marks the footer as failed. If the list has no items at all, the whole page switches to
        // the failure view, whose click handler retries.
        if (mRecyclerView != null) {
            mRecyclerView.setFailure();
        }
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        // Shows a snackbar only when this was not a preload, then clears the flag.
        if (!isPreLoading) {
            UIUtils.showFailSnackBar(mCl, message);
        }
        isPreLoading = false;
    }

    /**
     * Pattern used below: checkOrLogin(this) decides whether to run an action now. If it returns
     * false, the action is posted and checks checkLogin again when it runs, doing nothing if the
     * user is still signed out.
     */
    private boolean checkOrLogin() {
        return mLoginUtil.checkOrLogin(this);
    }

    private boolean checkLogin() {
        return mLoginUtil.checkLogin();
    }

    /**
     * Tracks the praise with this page's track name and mXid before showing the message.
     */
    public void onPraiseSuccess(long id, boolean support, String message) {
        TrackCommonUtilsKt.supportTracker(id, support, getTrackName(getContext()), String.valueOf(mXid));
        UIUtils.showSuccessSnackBar(mCl, message);
    }

    public void onPraiseError(String message) {
    }

    @Override
    public void onDestroyView() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
        super.onDestroyView();
        if (mDrawSharePicUtil != null)
            mDrawSharePicUtil.dispose();
        BarrageUtils.INSTANCE.releaseBarrage();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed only when the action panel exists and its own onBackPressed handles it.
        return mFurtherActionView != null && mFurtherActionView.onBackPressed();
    }

    /**
     * Marks the item reported, so onReportCalled ignores repeats and the refreshed panel shows the
     * reported state.
     */
    public void onReportSuccess(RecommendVideoItem info, String message) {
        info.setIsReport(true);
        UIUtils.showSuccessSnackBar(mCl, message);
        mFurtherActionView.invalidateState();
    }

    public void onReportFail(RecommendVideoItem info, String message) {
        // Clears the flag set ahead of the request in onReportCalled, so the item can be reported
        // again.
        info.setIsReport(false);
        mFurtherActionView.invalidateState();
    }

    /**
     * Stores the new favorite state, refreshes the panel and sends a favorite event with -1 as the
     * last argument.
     */
    public void onCollectOperateSuccess(RecommendVideoItem info, String message, boolean favorite) {
        info.setIsCollect(favorite);
        UIUtils.showSuccessSnackBar(mCl, message);
        mFurtherActionView.invalidateState();
        TrackCommonUtilsKt.favoriteTracker(favorite, info.getId(), -1);
    }

    public void onCollectOperateFail(RecommendVideoItem info, String message, boolean favorite) {
        // favorite is the value that was requested, so its negation restores the state from before
        // the request.
        info.setIsCollect(!favorite);
        mFurtherActionView.invalidateState();
    }

    @Override
    public void onHeadClick(View view, RecommendVideoItem data, int pos) {
        click(view);
        // Opens the author's home page, passing the uid as a string.
        HomePageFragment.open(this, data.getUid() + "", data.getUserName());
    }

    @Override
    public void onVideoPlayed(RecommendVideoItem item) {
        // Reports a play to the presenter once per item object. The isPlayed flag is set after the
        // first report, so replaying the item or scrolling back to it sends nothing.
        if (item.getIsPlayed()) return;
        getPresenter().onVideoPlay(item.getId(), item.getUid(), 2, 0);
        item.setIsPlayed(true);
    }

    @Override
    public void onCommentClick(View view, RecommendVideoItem data, int pos) {
        click(view);
        // Type 19 opens video detail with the last flag true; other types open post detail with
        // the reply argument.
        if (mFromType == 19) {
            VideoDetailPathsKt.toVideoDetail(getContext(), data.getId(), data.getType(), true);
        } else {
            PostDetailPathsKt.toPostDetail(getContext(), data.getId(), "reply");
        }
    }

    @OnClick(R.id.iv_fullscreen_cover)
    void onImageClick(View view) {
    }

    @Override
    public void onContentClick(View view, RecommendVideoItem data, int pos) {
        click(view);
        // Same routing as onCommentClick, but with false for video detail and no reply argument
        // for post detail.
        if (mFromType == 19) {
            VideoDetailPathsKt.toVideoDetail(getContext(), data.getId(), data.getType(), false);
        } else {
            PostDetailPathsKt.toPostDetail(getContext(), data.getId());
        }
    }

    @Override
    public void onMoreClick(RecommendVideoItem data, int pos) {
        buildMoreMenuAction(data);
    }

    @Override
    public void onPraiseClick(final TextView view, final ImageView imageView, final RecommendVideoItem data, final int pos) {
        // click() ignores repeated taps. When logged in, the action runs at once; otherwise it is
        // posted and checks login again when it runs, so a user who does not log in gets nothing.
        if (!click()) return;
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    TrackUtilKt.supportTracker("XBBvideo", "xbb_video", data.getId(), 0);
                    // Type 19 always sends true and adds one like. Other types toggle: an
                    // unsupported item with 10 likes sends true and shows 11, a supported one
                    // sends false and shows 9. The count changes before the request returns.
                    if (mFromType == 19) {
                        getPresenter().onPraiseSelfMedia(data.getId(), true);
                        data.addLikeCount();
                    } else {
                        getPresenter().onPraise(data.getId(), !data.getIsSupport());
                        if (!data.getIsSupport()) {
                            data.addLikeCount();
                        } else {
                            data.reduceLikeCount();
                        }
                    }
                    // Only a holder currently laid out at pos is redrawn; an off-screen row is not
                    // touched here.
                    if (mRecyclerView.findViewHolderForLayoutPosition(pos) instanceof XbbRecommendVideoHolder)
                        ((XbbRecommendVideoHolder) mRecyclerView.findViewHolderForLayoutPosition(pos)).adjustPraiseStatus();
                }
            }
        };
        if (mLoginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }

    }

    /**
     * Sets up the shared action panel for one item, installing new listeners that capture it, then
     * opens it on the share page. Download and delete are off, poster and favorite are on, and
     * report is off for type 19.
     */
    private void buildMoreMenuAction(final RecommendVideoItem info) {
        mFurtherActionView.setDownloadEnable(false);
        mFurtherActionView.setDeleteEnable(false);
        mFurtherActionView.setCreatePosterEnable(true);
        if (mFromType == 19) {
            mFurtherActionView.setReportEnable(false);
        } else {
            mFurtherActionView.setReportEnable(true);
        }
        mFurtherActionView.setFavoriteEnable(true);
        mFurtherActionView.setFavoriteListener(new FurtherFavoriteListener() {
            // Captured once when the panel is built and never changed by this listener; both
            // isFavorite and the toggle request read it.
            private boolean isCollected = info.getIsCollection();

            @Override
            public void onFavoriteClicked(View view) {
                UIRunnable runnable = new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (checkLogin()) {
                            mFurtherActionView.close();
                            TrackUtilKt.favoriteOrCancelTrack(!isCollected, "xbb_video", info.getId() + "", "XBBvideo");
                            getPresenter().collect(info, !isCollected);
                        }
                    }
                };
                // Unlike praise, the retry after login is delayed by 100 ms rather than simply
                // posted.
                if (checkOrLogin()) {
                    runnable.run();
                } else {
                    postDelay(runnable, 100);
                }
            }

            @Override
            public boolean isFavorite() {
                return isCollected;
            }
        });
        mFurtherActionView.setShareActionListener(new FurtherShareActionListener() {
            @Override
            public void onShareCalled(int shareType) {
                // Share type 8 draws a poster from the item's share data with DrawSharePicUtil,
                // and the panel is closed later in onPicCreateSuccess. Other types share directly
                // and close the panel at once.
                if (shareType == 8) {
                    final PicShareInfo picShareInfo = new PicShareInfo();
                    picShareInfo.setCoverPic(info.getShareInfo().getImageUrl());
                    picShareInfo.setTitle(info.getShareInfo().getTitle());
                    picShareInfo.setDescribe(info.getShareInfo().getContent());
                    picShareInfo.setShareLink(info.getShareInfo().getWebLink());
                    picShareInfo.setUserName(info.getUserName());
                    picShareInfo.setPortraitPath(info.getUserAvatar());
                    picShareInfo.setAuthLevel(info.getUserType());
                    picShareInfo.setVideo(true);
                    if (mDrawSharePicUtil == null) {
                        mDrawSharePicUtil = new DrawSharePicUtil(getContext(), XbbVideoListFragment.this);
                    }
                    mDrawSharePicUtil.createSharePic(picShareInfo, 2004);
                } else {
                    XbbItemInfo xi = new XbbItemInfo();
                    xi.setType(XbbItemInfo.TYPE_POST_SHORT_VIDEO);
                    xi.setUsername(info.getUserName());
                    XbbItemDetail detail = new XbbItemDetail();
                    detail.setTitle(info.getTitle());
                    xi.setInfo(detail);
                    xi.setContent(info.getContent());
                    xi.setShareInfo(info.getShareInfo());
                    xi.setWeblink(info.getWebLink());
                    // Direct share results go to this inline listener, which shows the same
                    // snackbars as the fragment's own onResult and onCancel.
                    ShareUtil.shareInfo(shareType, info.getUserName(), info.getShareInfo().getTitle(),
                            info.getShareInfo().getContent(), info.getShareInfo().getImageUrl(), info.getShareInfo().getWebLink(), new ShareActionListener() {
                                @Override
                                public void onResult(boolean result, String message) {
                                    UIUtils.showSuccessSnackBar(mCl, message);
                                }

                                @Override
                                public void onCancel() {
                                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel));
                                }
                            });
                    mFurtherActionView.close();
                }
            }
        });
        mFurtherActionView.setReportListener(new FurtherReportListener() {
            @Override
            public boolean isReported(View view) {
                return info.isReport();
            }

            @Override
            public void onReportCalled(String msg) {
                // Repeats are ignored. The item is flagged reported before the request is sent,
                // and onReportFail clears the flag again.
                if (info.isReport()) return;
                mFurtherActionView.invalidateState();
                mFurtherActionView.close();
                info.setIsReport(true);
                getPresenter().report(info, msg);
            }

            @Override
            public void onReportClicked(View view) {
                // Users may not report their own items. When logged in with the same uid, the
                // panel closes with a message; otherwise it switches to the report page. When not
                // logged in, the same check is posted to run later, without closing the panel.
                final LoginUtil loginUtil = LoginUtil.getInstance(getContext());
                if (loginUtil.checkOrLogin(XbbVideoListFragment.this)) {
                    if (loginUtil.getUidLong() == info.getUid()) {
                        mFurtherActionView.close();
                        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_cannot_report_yourself));
                    } else {
                        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
                    }
                } else {
                    click(view);
                    UIRunnableImpl runnable = new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (loginUtil.checkLogin()) {
                                if (loginUtil.getUidLong() == info.getUid()) {
                                    UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_cannot_report_yourself));
                                } else {
                                    mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
                                }
                            }
                        }
                    };
                    post(runnable);
                }
            }
        });
        // Listeners are installed before the panel is refreshed and opened on the share action, so
        // it first draws with this item's state.
        mFurtherActionView.invalidateState();
        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    /**
     * The result flag is not checked; the message shows in success style either way.
     */
    @Override
    public void onResult(boolean result, String message) {
        UIUtils.showSuccessSnackBar(mCl, message);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel));
    }

    @Override
    public void onPicCreateStart() {

    }

    @Override
    public void onPicCreateSuccess(String path) {
        // Opens the poster share screen with the drawn image path, then closes the panel that the
        // poster branch left open.
        AppPathsKt.toSharePoster(getContext(), path);
        mFurtherActionView.close();
    }

    @Override
    public void onPicCreateFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @BindView(R.id.fav_render)
    FurtherActionView mFurtherActionView;
    private LayoutManagerUtil.WrapContentLinearLayoutManager mLayoutManager;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_video_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The voice icon follows the stored setting, where absent means on. The barrage item is
        // visible only when barrages are enabled and the type is 19. Its icon shows the ended
        // state only when a status is stored and false, so an absent status shows the start icon.
        MenuItem voiceItem = menu.findItem(R.id.menu_voice_open);
        MenuItem barrageItem = menu.findItem(R.id.menu_barrage);
        if (getContext() != null) {
            if (SharePreferenceUtil.getBooleanValue(getContext(), KEY_VIDEO_VOICE_STATUS, true)) {
                voiceItem.setIcon(R.drawable.ic_video_voice_open);
            } else {
                voiceItem.setIcon(R.drawable.ic_video_voice_close);
            }
            if (isBarrageEnable && mFromType == 19) {
                barrageItem.setVisible(true);
            } else {
                barrageItem.setVisible(false);
            }
            if (SPManager.contains(getContext(), "video_barrage_status") && !((boolean) SPManager.get(getContext(), "video_barrage_status", false))) {
                barrageItem.setIcon(R.drawable.ic_barrage_end);
            } else {
                barrageItem.setIcon(R.drawable.ic_barrage_start);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            XPlayer xPlayer = XPlayerManager.Companion.getInstance().getCurrentXPlayer();
            if (xPlayer != null && xPlayer.getDuration() > 0) {
                // Progress is a whole percentage, bucketed to 25, 50, 75 or 100; anything below 12
                // gives 0. For example, position 45000 of duration 120000 gives 45000*100/120000 =
                // 37, which is reported as 50.
                long process = xPlayer.getCurrentPosition() * 100 / xPlayer.getDuration();
                int value = 0;
                if (process >= 12 && process <= 32) {
                    value = 25;
                } else if (process >= 33 && process <= 62) {
                    value = 50;
                } else if (process >= 63 && process <= 91) {
                    value = 75;
                } else if (process >= 92 && process <= 100) {
                    value = 100;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("page_name", getAppTrackName());
                // Title and id come from the adapter's mData when it is present; content_duration
                // is the duration divided by 1000.
                if (((XbbRecommendVideoAdapter) mAdapter).mData != null) {
                    if (((XbbRecommendVideoAdapter) mAdapter).mData.getTitle() != null)
                        map.put("content_title", ((XbbRecommendVideoAdapter) mAdapter).mData.getTitle());
                    map.put("content_id", ((XbbRecommendVideoAdapter) mAdapter).mData.getId());
                }
                map.put("content_duration", xPlayer.getDuration() / 1000);
                map.put("process", value);

                TrackCommonUtilsKt.setZhugeTrack(map, "content_complete");
            }
            // The event is sent only when a current player with a positive duration exists; the
            // page finishes either way and the home item counts as handled.
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_voice_open) {
            final Context context = getContext();
            final XPlayer xPlayer = XPlayerManager.Companion.getInstance().getCurrentXPlayer();
            if (context != null && xPlayer != null) {
                // Flips the stored voice setting and applies it to both the manager default and
                // the current player. With no context or no current player nothing changes, though
                // the menu is still rebuilt.
                boolean value = SharePreferenceUtil.getBooleanValue(context, KEY_VIDEO_VOICE_STATUS, true);
                if (!value) {
                    SharePreferenceUtil.setValue(context, KEY_VIDEO_VOICE_STATUS, true);
                    XPlayerManager.Companion.getInstance().setMUTE(false);
                    xPlayer.setMute(false);
                } else {
                    SharePreferenceUtil.setValue(context, KEY_VIDEO_VOICE_STATUS, false);
                    XPlayerManager.Companion.getInstance().setMUTE(true);
                    xPlayer.setMute(true);
                }
            }
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        } else if (item.getItemId() == R.id.menu_barrage) {
            // Ignored while the barrage player is paused; returning false leaves the item
            // unhandled.
            if (BarrageUtils.INSTANCE.isPlayerPause()) {
                return false;
            }
            // Here an absent status counts as true, so the first tap closes barrages. Closing
            // pauses with true; reopening resumes and then reloads with true.
            if ((boolean) SPManager.get(getContext(), "video_barrage_status", true)) {
                SPManager.put(getContext(), "video_barrage_status", false);
                isBarrageOpen = false;
                BarrageUtils.INSTANCE.pauseBarrage(true);
                TrackCommonUtilsKt.trackEvent("AppClick", "video_list_danmu_close");
            } else {
                TrackCommonUtilsKt.trackEvent("AppClick", "video_list_danmu_open");
                isBarrageOpen = true;
                SPManager.put(getContext(), "video_barrage_status", true);
                BarrageUtils.INSTANCE.resumeBarrage();
                BarrageUtils.INSTANCE.loadSelfMediaBarrage(true, mBarrageCallback);
            }
            TrackCommonUtilsKt.trackBarrageEvent(isBarrageOpen, String.valueOf(mXid));
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
        // The voice and barrage branches fall through to the superclass result instead of
        // returning true.
        return super.onOptionsItemSelected(item);
    }
}
