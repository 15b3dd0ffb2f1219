/*
 * Shows a vertical, full-screen list of recommended videos, starting from the video id passed in
 * the arguments. The presenter fetches the first list and later pages, and the scroll listener
 * asks for the next page early, once the first visible item reaches a position computed from the
 * pages received so far. The fragment also runs a one-second ad countdown inside a video holder,
 * drives the barrage through the BarrageUtils singleton and keeps the mute and barrage choices in
 * preferences, which the options menu reads and toggles. Players, the network receiver, the
 * countdown and EventBus are started and stopped in step with the fragment lifecycle, while
 * praise, collect, report and share actions update the item and the action sheet.
 */
package com.dorrorel.activity.ui.articles;

import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.R2;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.XTVInfoVideoListAdapter;
import com.dorrorel.activity.ui.articles.event.AdTimerEvent;
import com.dorrorel.activity.ui.articles.holder.XTVInfoListVideoHolder;
import com.dorrorel.activity.ui.articles.presenter.XTVInfoVideoListPresenter;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.base.PreFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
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
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.core.utils.runnable.UIRunnableUtil;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.XTVRecommendVideo;
import com.dorrorel.data.entity.XbbItemInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created from the RequiresPresenter annotation, and both refresh and load
 * deliver lists of XTVRecommendVideo. The fragment is also the item-click listener of its own
 * adapter, the ShareActionListener for normal shares and the PicShareInteractor for poster
 * creation.
 */
@RequiresPresenter(XTVInfoVideoListPresenter.class)
public class XTVInfoVideoListFragment extends PreFragment<XTVInfoVideoListFragment, XTVInfoVideoListPresenter, List<XTVRecommendVideo>, List<XTVRecommendVideo>>
                                    implements XTVInfoVideoListAdapter.OnItemClickListener, ShareActionListener , PicShareInteractor {

    /**
     * Preference key for sound. Every read defaults to true, so sound counts as on until the user
     * mutes it.
     */
    private static final String KEY_VIDEO_VOICE_STATUS = "key_video_voice_status";
    /**
     * Bundle key for the starting video id. Every read of it uses 0 as the default.
     */
    public static String KEY_VIDEO_ID = "key_video_id";

    /**
     * Last value of the ad countdown in seconds; onResume uses it to work out how many ticks
     * remain.
     */
    public static final long SHOW_AD_TIME = 15;
    /**
     * Period of the ad countdown ticks, in seconds.
     */
    public static final long INTERVAL_AD_TIME = 1;

    /**
     * Full-screen cover whose visibility showCover switches between VISIBLE and GONE.
     */
    @BindView(R.id.iv_fullscreen_cover)
    FrameLayout mIvFullscreenCover;
    @BindView(R2.id.furtherActionView)
    FurtherActionView mFurtherActionView;

    /**
     * Adapter position at which the first visible item triggers a pre-load. It stays 0, which
     * disables pre-loading, until the first onMoreSuccess sets it.
     */
    private int loadPosition = 0;
    /**
     * Running total of items received from load pages, used as the offset for the next
     * loadPosition; for example, pages of 10 and then 8 give loadPosition 5 and then 14.
     */
    private int preLoadDataSize = 0;//初始N条预加载时,已进行预加载的数据的大小
    /**
     * Mirrors the negation of the presenter's isLoadFinal, so pre-loading stops once the last page
     * has been reported.
     */
    private boolean isLoadMoreEnable = false;
    /**
     * True while a load started by the scroll listener is running; it keeps onMoreFailure from
     * showing a snackbar for that background load.
     */
    private boolean isPreLoading = false;
    private int selection = 0;
    private String mCurrentXbb = "";
    private VideoListScrollListener mScrollListener;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private LoginUtil mLoginUtil;
    private AlertDialog mTopicLengthDialog;
    private AlertDialog mTopicEmojiDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Subscription of the running ad countdown. startAdTimer replaces it and stopAdTimer disposes
     * it.
     */
    private Disposable mAdDisposable;
    /**
     * Last tick emitted by the countdown. It survives onPause, so onResume can continue from it,
     * and only stopAdTimer(true) sets it back to 0.
     */
    private long mAdTime;
    /**
     * Holder whose countdown was started last; onResume checks it to decide whether to resume an
     * ad.
     */
    private XTVInfoListVideoHolder mXTVInfoListVideoHolder;
    /**
     * Set when the more menu opens. Praise tracking and share-cancel tracking read it later, and
     * both need it to be non-null.
     */
    private XTVRecommendVideo mVideoInfo;//为分享标记
    /**
     * Created on the first poster share and disposed in onDestroyView.
     */
    private DrawSharePicUtil mDrawSharePicUtil = null;

    /**
     *跳转Fragment
     * @param id:视频id
     */
    public static void open(ContextHelper helper,long id){
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_VIDEO_ID,id);
        XTVInfoVideoListActivity.open(helper,bundle);
    }

    @Override
    public void onGetRefreshApi(){
        // Does nothing without arguments; a missing id is sent as 0.
        if (getArguments() != null)
            getPresenter().onRefresh(getArguments().getLong(XTVInfoVideoListFragment.KEY_VIDEO_ID, 0));
    }

    @Override
    public void onGetLoadApi() {
        // Skips the call while a load is running, so the 800 ms cache callback and the scroll
        // listener cannot start duplicate loads.
        if(!getPresenter().isLoadingMore())
            getPresenter().onLoad();
    }

    @Override
    public Integer getFragmentContentLayout() {
        return R.layout.fragment_recommend_video_list;
    }

    @Override
    public void initFragment() {
        getAdapter().setOnItemClick(this);

        allowBack(true,ThemeUtil.getItDrawable(getContext(), R.drawable.ic_common_back_shadow_white));

        mRefreshLayout.disEnableRefresh(false);
        //设置Toolbar默认背景色
        getToolBar().setBackgroundColor(Color.BLACK);

        // Tapping the failure view retries the first refresh with the same id. Unlike
        // onGetRefreshApi, it reads the arguments without checking them for null.
        mMsv.getFailureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onRefresh(getArguments().getLong(KEY_VIDEO_ID,0));
            }
        });

        // Paints the failure layout and its text black to match the black toolbar and the player
        // background.
        mMsv.getFailureView().findViewById(com.dorrorel.data.R.id.layout_failure).
                setBackgroundColor(ThemeUtil.getColor(getContext(),R.color.black));
        mMsv.getFailureView().findViewById(com.dorrorel.lib.R.id.tv).
                setBackgroundColor(ThemeUtil.getColor(getContext(),R.color.black));
        ImageView ivFailure = mMsv.getFailureView().findViewById(com.dorrorel.lib.R.id.iv);
        ivFailure.setImageDrawable(ThemeUtil.getItDrawable(getContext(),R.drawable.ic_video_list_failure));

        // Besides the base scroll behaviour, this listener starts a pre-load when the first
        // visible position equals loadPosition exactly. For example, after a first page of 10
        // items, loadPosition is 5, and the load starts when item 5 becomes the first visible one.
        mScrollListener = new VideoListScrollListener(getLayoutManager(),this){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check loadPosition > 0 keeps pre-loading off until a load page has arrived.
                if (recyclerView != null && loadPosition > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        /**预加载条件,1.触点在预加载位置 2.预加载可用 3.未在预加载中*/
                        if (firstVisibleItem == loadPosition && isLoadMoreEnable && !getPresenter().isLoadingMore()) {
                            // Marking the load as a pre-load keeps a failure from raising a
                            // snackbar; onMoreSuccess and onMoreFailure clear the flag.
                            isPreLoading = true;
                            getPresenter().onLoad();//预加载
                        }
                    }
                }
            }
        };
        // The receiver gets the same layout manager and list; it is registered in onResume and
        // unregistered in onPause.
        mNetStateReceiver = new VideoNetStateChangeReceiver(getLayoutManager(),mRecyclerView);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mLoginUtil = LoginUtil.getInstance();

        // First refresh. getArguments is not checked for null on this path.
        getPresenter().onRefresh(getArguments().getLong(KEY_VIDEO_ID,0));

        BloodJarUtil.open(getActivity(),false);

    }

    /**
     * getLayoutManager creates this on its first call and returns the same instance afterwards, so
     * the scroll listener and the network receiver work on the manager held in this field.
     */
    private LayoutManagerUtil.WrapContentLinearLayoutManager mLayoutManger;
    @NonNull
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManger == null)
            mLayoutManger = new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        return mLayoutManger;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null){
            // Records the opened video id with FootprintManager, using category 4, before any view
            // exists.
            FootprintManager.INSTANCE.put(4, getArguments().getLong(KEY_VIDEO_ID,0));
        }
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // A raw map lets super properties of any value type be merged in. Because putAll runs
        // after action_id is set, a super property with the same key replaces it.
        Map properties = new HashMap<String, String>();
        if (getArguments() != null)
            properties.put("action_id",String.valueOf(getArguments().getLong(KEY_VIDEO_ID,0)));
        Map<String, ?> superProperties = super.getTrackProperties(context);
        if (superProperties != null)
            properties.putAll(superProperties);
        return properties;
    }

    @Override
    public void onCacheSuccess(List<XTVRecommendVideo> data) {
        super.onCacheSuccess(data);
        // Waits 800 ms after showing cached data before trying to autoplay, because playFirstVideo
        // does nothing until a holder exists at position 0. It then asks for the next page.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                playFirstVideo();
                onGetLoadApi();
            }
        },800);
    }

    /**
     * Both flags take the same value; invalidating the menu lets onPrepareOptionsMenu show or hide
     * the barrage item.
     */
    public void onBarrageEnable(boolean isBarrageEnable) {
        this.isBarrageEnable = isBarrageEnable;
        this.isBarrageOpen = isBarrageEnable;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onRefreshFailure(String message) {
        super.onRefreshFailure(message);
        // Shows the full-screen failure state only when the list is empty, so rows already shown
        // stay visible.
        if (mAdapter.getCount() == 0)
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    @Override
    public void onMoreSuccess(List<XTVRecommendVideo> data) {
        addMore(data);
        mRecyclerView.setIdle();
        // The next trigger sits half a page into the newest page. From preLoadDataSize 0 with 10
        // items, loadPosition becomes 5 and the total 10; a following page of 8 gives 10 + 4 = 14
        // and a total of 18. An empty page sets loadPosition to the current total.
        loadPosition = preLoadDataSize + (data.size()/2);
        preLoadDataSize +=data.size();
        isPreLoading =  false;
    }

    public void onRefreshAdinfo(BaseFeedEntity data){
        // The cast relies on getAdapter having created an XTVInfoVideoListAdapter.
        if (mAdapter != null && data != null)
            ((XTVInfoVideoListAdapter)mAdapter).addAdInfo(data);
    }

    public void addMore(List<XTVRecommendVideo> data){
        // Null or empty pages are ignored, so no empty update reaches the adapter.
        if (mAdapter != null && data != null && !data.isEmpty())
            mAdapter.addData(data);
    }

    @Override
    public void onMoreFinal(boolean isLoadFinal) {
        super.onMoreFinal(isLoadFinal);
        // Pre-loading stays enabled only while the presenter reports that more pages exist.
        isLoadMoreEnable = !isLoadFinal;
    }

    @Override
    public void onMoreFailure(String message) {
        if (mRecyclerView != null)
            mRecyclerView.setFailure();
        // An empty list switches to the failure state, while a list that already has rows only
        // marks the failed load.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        // The snackbar appears only for loads the scroll listener did not start, and the flag is
        // cleared either way.
        if (!isPreLoading)
            UIUtils.showFailSnackBar(mCl,message);
        isPreLoading = false;
    }

    /** 自动播放第一个视频*/
    private void playFirstVideo() {
        // Plays position 0 at once on Wi-Fi. On another connection it shows the non-Wi-Fi tip when
        // XPlayerUtils.needShowNetworkTip is set and otherwise plays. With no connection, or no
        // bound holder, nothing happens.
        if(getRecyclerView()!=null) {
            XTVInfoListVideoHolder holder = (XTVInfoListVideoHolder) getRecyclerView().findViewHolderForAdapterPosition(0);
            if (holder == null)
                return;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the poster helper if it was created. Barrage release happens here and again in
        // onDestroy.
        if(mDrawSharePicUtil!=null)
            mDrawSharePicUtil.dispose();
        BarrageUtils.INSTANCE.releaseBarrage();
    }

    @NonNull
    @Override
    public PreAdapter getAdapter() {
        // Created on first use, so initFragment and later casts all see the same
        // XTVInfoVideoListAdapter.
        if (mAdapter == null) {
            mAdapter = new XTVInfoVideoListAdapter();
        }
        return mAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getContext()!=null) {
            // Applies the saved sound choice to the player manager; it mutes when the preference
            // says off or when there is no context.
            boolean isVoice = (boolean) SharePreferenceUtil.getBooleanValue(getContext(), KEY_VIDEO_VOICE_STATUS, true);
            if (isVoice)
                XPlayerManager.Companion.getInstance().setMUTE(false);
            else
                XPlayerManager.Companion.getInstance().setMUTE(true);
        } else {
            XPlayerManager.Companion.getInstance().setMUTE(true);
        }
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();

        // Paired with the unregister in onPause.
        mNetStateReceiver.register(getContext());

        // Resumes an ad that was showing at pause time. For example, with mAdTime 6 the count is
        // 15 - 6 + 1 = 10, so ticks 6 through 15 follow.
        if (mXTVInfoListVideoHolder != null && mXTVInfoListVideoHolder.isShowAd()){
            long startTime = mAdTime;
            //+1是将当前的时间当做一个数
            long count = SHOW_AD_TIME - startTime + 1;
            startAdTimer(startTime,count,mXTVInfoListVideoHolder);
        } else {
            // When no ad is showing, it reports an idle scroll state to the listener after 100 ms.
            // This lets the listener's idle handling run again after onPause released all players.
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if(mScrollListener!=null){
                        mScrollListener.onScrollStateChanged(mRecyclerView,RecyclerView.SCROLL_STATE_IDLE);
                    }
                }
            },100);
        }

        BarrageUtils.INSTANCE.resumeBarrage();
    }

    @Override
    public void onPause() {
        // Unregisters the receiver, releases every player and pauses the barrage. It stops the
        // countdown without resetting it, so mAdTime keeps the value onResume needs.
        if(mNetStateReceiver!=null)
            mNetStateReceiver.unregister(getContext());
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        BarrageUtils.INSTANCE.pauseBarrage(false);
        stopAdTimer(false);
        super.onPause();
    }

    /**
     * The second parameter is the number of ticks, not a time. Ticks run from start to start +
     * count - 1, one per second with no initial delay, and are delivered on the main thread; start
     * 0 with count 16 emits 0 to 15. Errors are dropped, and completion plays the next item and
     * hides the ad UI.
     */
    public void startAdTimer(long start, long startTime, final XTVInfoListVideoHolder xtvHolder){
        // The holder is stored before the null checks, so onResume sees it even if the timer does
        // not start.
        mXTVInfoListVideoHolder = xtvHolder;
        final PreAdapter preAdapter = getAdapter();
        if (preAdapter == null || xtvHolder == null)
            return;

        // Disposes any earlier countdown first, so only one timer updates mAdTime at a time.
        if (mAdDisposable != null) {
            stopAdTimer(false);
        }

        mAdDisposable = Observable.intervalRange(start, startTime, 0, INTERVAL_AD_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long time) {
                                   mAdTime = time;
                                   // Each tick saves its value for onResume before updating the
                                   // holder's display.
                                   mXTVInfoListVideoHolder.updateAdTime(mAdTime);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {

                               }
                           }, new Action() {
                               @Override
                               public void run() {
                                   mAdDisposable.dispose();
                                   xtvHolder.playNext(preAdapter,false);
                                   xtvHolder.hideAdUi(false);
                               }
                           }
                );
        //立即显示广告倒计时
        xtvHolder.showAdUI(preAdapter,start);
    }

    /**
     * With reset false the saved progress is kept, as onPause and startAdTimer need; the
     * AdTimerEvent handler passes true to clear it.
     */
    public void stopAdTimer(boolean reset){
        if (mAdDisposable != null && !mAdDisposable.isDisposed()) {
            mAdDisposable.dispose();
        }
        if (reset)
            mAdTime = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        //注销EventBus
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BarrageUtils.INSTANCE.releaseBarrage();
    }

    /**
     * Does nothing; the binding only attaches a click listener to the emoji cover view.
     */
    @OnClick(R2.id.view_emoji_cover)
    void onImageClick(View view) {

    }

    public void showCover(boolean show){
        if(mIvFullscreenCover!=null)
            mIvFullscreenCover.setVisibility(show?View.VISIBLE:View.GONE);
    }

    //登录操作
    boolean checkOrLogin() {
        // Used by the favorite flow: a false result leads to a delayed run that checks the login
        // again.
        return mLoginUtil.checkOrLogin(this);
    }

    boolean checkLogin() {
        return mLoginUtil.checkLogin();
    }

    public void onPraiseSuccess(long praiseCount) {
        // Tracks against mVideoInfo, which buildMoreMenuAction sets; no tracking happens while it
        // is null.
        if(mVideoInfo!=null)
            TrackCommonUtilsKt.supportTracker(praiseCount,true,null,mVideoInfo.getId()+"");
    }

    public void onPraiseError(final String message) {
    }

    public void onReportSuccess(XTVRecommendVideo videoBean, String message) {
        // The item's flag is updated before invalidateState, so the action sheet redraws from the
        // new value.
        videoBean.setIsReport(true);
        UIUtils.showSuccessSnackBar(mCl,message);
        mFurtherActionView.invalidateState();
    }

    public void onReportFail(XTVRecommendVideo videoBean, String message) {
        videoBean.setIsReport(false);
        mFurtherActionView.invalidateState();
    }

    public void onCollectOperateSuccess(XTVRecommendVideo videoBean, String message, boolean isAdd) {
        videoBean.setIsCollect(isAdd);
        UIUtils.showSuccessSnackBar(mCl,message);
        mFurtherActionView.invalidateState();
    }

    public void onCollectOperateFail(XTVRecommendVideo videoBean, String message, boolean isAdd) {
        // Sets the collect flag to the opposite of the requested change, restoring the state the
        // item had before the request.
        videoBean.setIsCollect(!isAdd);
        mFurtherActionView.invalidateState();
    }

    ///////// EventBus //////////

    /**
     * 监听关闭分享弹框的事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareCancelEvent(ParticipateView.CloseClickEvent event) {
        // Depends on mVideoInfo having been set by buildMoreMenuAction before the share sheet
        // closes.
        AccountSensorUtilKt.trackShare("", "帖子", "video", String.valueOf(mVideoInfo.getId()), "2");
        TrackUtilKt.shareTrack("", "帖子", "video", String.valueOf(mVideoInfo.getId()), "2");
    }

    /**
     * 监听广告倒计时停止事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAdTimer(AdTimerEvent event){
        // Stops the countdown and clears the saved progress, so a later resume does not continue
        // an old ad.
        stopAdTimer(true);
    }

    //////////列表按钮点击//////////

    @Override
    public void onMoreClick(XTVRecommendVideo info, int position) {
        buildMoreMenuAction(info);
    }

    @Override
    public void onCommentClick(View v, XTVRecommendVideo data, int position) {
        click(v);
        // Releases every player before opening the detail page.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        boolean isTracked = true;
        // Passes isTracked as false when the video has no comments; the id is cast to int for
        // toVideoDetail.
        if (data.getCommentCount() == 0){
            isTracked = false;
        }
        VideoDetailPathsKt.toVideoDetail(getContext(), (int) data.getId(), 4, isTracked);
    }

    @Override
    public void onPraiseClick(final TextView tvPraise, final ImageView ivPraise, final XTVRecommendVideo data, int position) {
        // Returns early when click() returns false.
        if(!click())
            return;
        // The runnable checks the login again, so when checkOrLogin did not succeed at once, the
        // posted run praises only if the user is logged in by then. Count, flag, colour and icon
        // are updated locally right after the presenter call, without waiting for its result.
        UIRunnable praiseRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    getPresenter().onPraise(data.getId());
                    data.addLikeCount();
                    data.setIsSupport(true);

                    tvPraise.setTextColor(getContext().getResources().getColor(R.color.color_red));
                    ivPraise.setSelected(true);
                    tvPraise.setText(AppUtil.formatNumber(data.getPraiseCount()));
                }
            }
        };
        // Runs at once when already logged in; otherwise it posts the runnable to run later.
        if (mLoginUtil.checkOrLogin(this)) {
            praiseRunnable.run();
        } else {
            post(praiseRunnable);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, XTVRecommendVideo data) {
        if (!click()) {
            return;
        }
        // Opening from a row tap always passes isTracked as false.
        VideoDetailPathsKt.toVideoDetail(getContext(), (int) data.getId(), 4, false);
    }

    @Override
    public void onContentClick(View v, XTVRecommendVideo data, int position) {

    }

    private void buildMoreMenuAction(final XTVRecommendVideo info) {
        // Saved for praise and share-cancel tracking. Only poster, favorite and share actions are
        // enabled in the sheet.
        mVideoInfo = info;
        mFurtherActionView.setDownloadEnable(false);
        mFurtherActionView.setDeleteEnable(false);
        mFurtherActionView.setDeleteEnable(false);
        mFurtherActionView.setReportEnable(false);
        mFurtherActionView.setCreatePosterEnable(true);
        mFurtherActionView.setFavoriteEnable(true);
        mFurtherActionView.setFavoriteListener(new FurtherFavoriteListener() {

            // The collected state is read once when the menu is built; each onMoreClick rebuilds
            // the listener with a fresh value.
            private boolean isCollected = info.getIsCollection();

            @Override
            public void onFavoriteClicked(View v) {
                UIRunnable favoriteRunnable = new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (checkLogin()) {
                            mFurtherActionView.close();
                            TrackUtilKt.favoriteOrCancelTrack(!isCollected, "video", String.valueOf(info.getId()), "");
                            getPresenter().collect(info, !isCollected);
                        }
                    }
                };
                // Same login pattern as praise, but the retry is delayed by 100 ms.
                if (checkOrLogin()) {
                    favoriteRunnable.run();
                } else {
                    postDelay(favoriteRunnable, 100);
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
                // 8: 生成分享海报
                if(shareType == 8){
                    // Builds the poster data from the item's share info. DrawSharePicUtil reports
                    // back through onPicCreateSuccess or onPicCreateFailure.
                    PicShareInfo picShareInfo = new PicShareInfo();
                    picShareInfo.setCoverPic(info.getShareInfo().getImageUrl());
                    picShareInfo.setTitle(info.getShareInfo().getTitle());
                    picShareInfo.setDescribe(info.getShareInfo().getContent());
                    picShareInfo.setShareLink(info.getShareInfo().getWebLink());

                    if(mDrawSharePicUtil == null)
                        mDrawSharePicUtil = new DrawSharePicUtil(getContext(),XTVInfoVideoListFragment.this);
                    mDrawSharePicUtil.createSharePic(picShareInfo, 2005);
                }else{
                    // Every other share type goes through ShareUtil, with this fragment receiving
                    // onResult or onCancel.
                    ShareUtil.shareByShareInfo(info.getId(),
                            info.getWebLink(),
                            XbbItemInfo.TYPE_POST_SHORT_VIDEO,
                            info.getShareInfo(),
                            shareType,
                            XTVInfoVideoListFragment.this);
                }
                // Closes the sheet after either path.
                mFurtherActionView.close();
            }
        });
        mFurtherActionView.invalidateState();
        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        UIUtils.showSuccessSnackBar(mCl,message);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl,getString(R.string.text_share_cancel));
    }

    @Override
    public void onPicCreateStart() {
    }

    @Override
    public void onPicCreateSuccess(String path) {
        // Opens the poster share page with the generated image path.
        AppPathsKt.toSharePoster(getContext(),path);
    }

    @Override
    public void onPicCreateFailure(String errorMessage) {
        UIUtils.showFailSnackBar(mCl,errorMessage);
    }

    /**
     * On success it starts the barrage with the loaded list and the isFirst flag. On failure it
     * shows a network error and still plays the list it was given when that list is not empty.
     */
    private BarrageUtils.BarrageCallback mBarrageCallback = new BarrageUtils.BarrageCallback() {
        @Override
        public void onLoadBarrageSuccess(List<String> data, Boolean isFirst) {
            BarrageUtils.INSTANCE.beginBarrage(data,isFirst,mBarragePlayerCallback);
        }

        @Override
        public void onLoadBarrageFailure(List<String> data) {
            UIUtils.showFailSnackBar(mCl,getString(R.string.text_net_error));
            if (data.size() > 0){
                //按缓存播放弹幕
                BarrageUtils.INSTANCE.beginBarrage(data,false,mBarragePlayerCallback);
            }
        }
    };

    /**
     * When more lines are needed it loads a further, non-first batch. When a list ends it replays
     * the same list after 5 s, keeping the runnable so stopCycleBarrage can cancel it.
     */
    private BarrageUtils.BarragePlayerCallback mBarragePlayerCallback = new BarrageUtils.BarragePlayerCallback() {
        @Override
        public void onLoadMoreBarrage() {
            BarrageUtils.INSTANCE.loadBarrage(false,mBarrageCallback);
        }

        @Override
        public void onCycleBarrage(final List<String> data) {
            if(data.size() > 0){
                mDelayCycleBarrage = new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        BarrageUtils.INSTANCE.beginBarrage(data,false,mBarragePlayerCallback);
                    }
                };
                postDelay(mDelayCycleBarrage,5000);
            }
        }
    };

    /**
     * Holds only the most recent scheduled replay; stopCycleBarrage removes that one.
     */
    private UIRunnableImpl mDelayCycleBarrage;

    @Override
    public void onStartBarrage(VideoListPlayer2 player,long vid, boolean enable, int pos) {
        // Binds the shared barrage player and video id and cancels any pending replay. It loads
        // the first batch only when the barrage is open and the preference is missing or true.
        if(player == null){
            return;
        }
        BarrageUtils.INSTANCE.setPlayer(player);
        BarrageUtils.INSTANCE.setVid(vid);
        stopCycleBarrage();
        if(isBarrageOpen&&getContext()!=null) {
            if (!SPManager.contains(getContext(), "video_barrage_status") ||
                    (Boolean)SPManager.get(getContext(), "video_barrage_status", false))
                BarrageUtils.INSTANCE.loadBarrage(true, mBarrageCallback);
        }
    }

    @Override
    public void onPauseBarrage(VideoListPlayer2 player) {
        // Pauses with false here, while onCompleteBarrage passes true.
        BarrageUtils.INSTANCE.pauseBarrage(false);
    }
    @Override
    public void onResumeBarrage(VideoListPlayer2 player) {
        // Resumes only while the user has the barrage open.
        if(isBarrageOpen)
            BarrageUtils.INSTANCE.resumeBarrage();
    }

    @Override
    public void onStopBarrage(VideoListPlayer2 player) {
        // With a null player nothing is stopped, not even a pending replay.
        if(player!=null){
            stopCycleBarrage();
            BarrageUtils.INSTANCE.stopBarrage(player);
        }
    }

    @Override
    public void onCompleteBarrage(VideoListPlayer2 player) {
        // Cancels the pending replay first, so a finished video does not restart its barrage 5 s
        // later.
        stopCycleBarrage();
        BarrageUtils.INSTANCE.pauseBarrage(true);
    }

    private void stopCycleBarrage(){
        // Removes the pending runnable but keeps the reference; removing it a second time is
        // harmless to this code.
        if(mDelayCycleBarrage!=null)
            UIRunnableUtil.remove(XTVInfoVideoListFragment.this,mDelayCycleBarrage);
    }


    /***************************
     *    menu
     ***************************/

    private boolean isBarrageOpen = false;//是否开启了弹幕
    /**
     * Set together with isBarrageOpen by onBarrageEnable; it only controls whether the barrage
     * menu item is visible.
     */
    private boolean isBarrageEnable = false;//是否可以开启弹幕

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_video_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The voice icon follows the sound preference, and the barrage item is visible only when
        // isBarrageEnable is true. The barrage icon shows the stopped state only when the
        // preference exists and is false, so a missing value counts as on. Without a context the
        // items stay as inflated.
        MenuItem voiceMenu = menu.findItem(R.id.menu_voice_open);
        MenuItem barrageMenu = menu.findItem(R.id.menu_barrage);
        if(getContext()!=null) {
            boolean isVoice = SharePreferenceUtil.getBooleanValue(getContext(), KEY_VIDEO_VOICE_STATUS, true);
            if (isVoice) {
                voiceMenu.setIcon(R.drawable.ic_video_voice_open);
            } else {
                voiceMenu.setIcon(R.drawable.ic_video_voice_close);
            }
            if(isBarrageEnable){
                barrageMenu.setVisible(true);
            }else{
                barrageMenu.setVisible(false);
            }

            if (SPManager.contains(getContext(), "video_barrage_status") && !(Boolean)SPManager.get(getContext(), "video_barrage_status", true)){
                barrageMenu.setIcon(R.drawable.ic_barrage_end);
            } else {
                barrageMenu.setIcon(R.drawable.ic_barrage_start);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before leaving, it reports how far the current video played, as a bucket. For example,
        // 40 s of 100 s gives 40 and so 50. Values below 12 stay 0, 12 to 32 give 25, 63 to 91
        // give 75, and 92 to 100 give 100. Nothing is tracked when no player is current or its
        // duration is not positive.
        if (item.getItemId() == android.R.id.home) {
            int process = 0;
            XPlayer xPlayer = XPlayerManager.Companion.getInstance().getCurrentXPlayer();
            if (xPlayer != null && xPlayer.getDuration()>0) {
                int selection = (int) (100 * xPlayer.getCurrentPosition() / xPlayer.getDuration());
                if (selection >= 12 && selection <= 32) {
                    process = 25;
                } else if (selection >= 33 && selection <= 62) {
                    process = 50;
                } else if (selection >= 63 && selection <= 91) {
                    process = 75;
                } else if (selection >= 92 && selection <= 100) {
                    process = 100;
                }
                HashMap<String, Object> sensorEventInfo = new HashMap<>();
                sensorEventInfo.put("page_name", "XTV视频沉浸页");
                // Content title and id come from the adapter's mData when present; the title is
                // added only when it is non-null.
                if (((XTVInfoVideoListAdapter) mAdapter).mData!=null) {
                    if (((XTVInfoVideoListAdapter) mAdapter).mData.getTitle() != null)
                        sensorEventInfo.put("content_title", ((XTVInfoVideoListAdapter) mAdapter).mData.getTitle());
                    sensorEventInfo.put("content_id", ((XTVInfoVideoListAdapter) mAdapter).mData.getId());
                }
                sensorEventInfo.put("content_duration", xPlayer.getDuration()/1000);

                sensorEventInfo.put("process", process);
                TrackCommonUtilsKt.setZhugeTrack(sensorEventInfo, "content_complete");
            }
            finish();
            // Returns true once finish is called, so the home item is not passed on.
            return true;
        } else if(item.getItemId() == R.id.menu_voice_open){
            Context context = getContext();
            XPlayer xPlayer = XPlayerManager.Companion.getInstance().getCurrentXPlayer();
            // Flips the sound preference and applies it to both the manager and the current
            // player. Without a context or a current player nothing changes, but the menu is still
            // refreshed.
            if(context!=null && xPlayer!=null) {
                boolean isVoice =  SharePreferenceUtil.getBooleanValue(context,KEY_VIDEO_VOICE_STATUS,true);
                if (!isVoice) {
                    SharePreferenceUtil.setValue(context, KEY_VIDEO_VOICE_STATUS, true);
                    XPlayerManager.Companion.getInstance().setMUTE(false);
                    xPlayer.setMute(false);
                } else {
                    SharePreferenceUtil.setValue(context, KEY_VIDEO_VOICE_STATUS, false);
                    XPlayerManager.Companion.getInstance().setMUTE(true);
                    xPlayer.setMute(true);
                }
            }
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }else if(item.getItemId() == R.id.menu_barrage){

            // The barrage cannot be toggled while the player is paused, and false is returned
            // without calling super.
            if(BarrageUtils.INSTANCE.isPlayerPause()){
                return false;
            }

            // A missing preference counts as on, so the first tap turns the barrage off. Turning
            // it on also resumes playback and reloads the first batch.
            if((Boolean)SPManager.get(getContext(),"video_barrage_status",true)){
                SPManager.put(getContext(),"video_barrage_status", false);
                //关闭弹幕
                isBarrageOpen = false;
                BarrageUtils.INSTANCE.pauseBarrage(true);

            }else{
                isBarrageOpen = true;
                SPManager.put(getContext(),"video_barrage_status", true);
                //开始弹幕
                BarrageUtils.INSTANCE.resumeBarrage();
                BarrageUtils.INSTANCE.loadBarrage(true,mBarrageCallback);
            }

            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();

        }
        // The voice and barrage branches, and any other item, return the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
