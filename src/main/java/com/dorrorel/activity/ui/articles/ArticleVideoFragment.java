/*
 * Shows one channel's feed in a pull-to-refresh, load-more list that autoplays videos, driving an
 * ArticleVideoPresenter and receiving its results through the RefreshAndMoreInteractor callbacks.
 * onCreate reads the channel id, name and type, and onCreateView builds the list in setup(). It
 * then either restores a Bundle that a parent TabsRestoreHelper kept under the tag() key, or asks
 * the presenter for cached data. Pull-to-refresh, load-more, retry, double-click and EventBus
 * home-load events all end in presenter load() or more(), whose results fill the FeedAdapter and
 * switch the MultiStateLayout. Playback starts on resume only when NavigationActivity.mCurrentPage
 * is 0 and the fragment is visible, and stops on pause; item clicks are gated by isClicked until
 * the next onResume.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.data.ArticleVideoList;
import com.dorrorel.activity.ui.articles.presenter.ArticleVideoPresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.model.ArticleEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.holder.feed.adapter.FeedAdapter;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names the presenter class for the nucleus factory; onCreate calls
 * injectorPresenter before anything uses getPresenter().
 */
@RequiresPresenter(ArticleVideoPresenter.class)
public class ArticleVideoFragment extends LazyFragment<ArticleVideoPresenter> implements
        RefreshAndMoreInteractor<ArticleVideoList>, BaseFeedListener<BaseFeedEntity>, DoubleClickListener {
    protected static final String TAG = ArticleVideoFragment.class.getSimpleName();

    /**
     * These keys are used both for the creation arguments and for the saved state bundle, so
     * setupData can read either one.
     */
    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_CHANNEL_NAME = "key_channel_name";
    private static final String KEY_TYPE = "key_type";

    /**
     * Written by saveInstanceState and saveAdapter and read back by restoreInstanceState and
     * restoreAdapter; a key renamed on one side makes the other side read the type's default (0,
     * false or null).
     */
    private static final String KEY_CACHE_INIT = "key_cache_init";
    private static final String KEY_INIT = "key_init";
    private static final String KEY_STATE = "key_state";
    private static final String KEY_ITEMS = "key_items";
    private static final String KEY_SCROLLED_POSITION = "key_position";
    private static final String KEY_SCROLLED_POSITION_OFFSET = "key_offset";
    private static final String KEY_VIDEO_SCROLLED_POSITION = "key_video_position";
    private static final String KEY_VIDEO_SCROLLED_POSITION_OFFSET = "key_video_offset";
    private static final String KEY_FINAL = "key_final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";

    public NBSTraceUnit _nbs_trace;

    /**
     * Assigned by ArticleVideoFragment_ViewBinding and set to null again on unbind, which is why
     * the methods that may run late check mRv for null.
     */
    @BindView(com.dorrorel.activity.R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    LoadMoreRecyclerView mRv;

    /**
     * The parent fragment, cast in onAttach; the failure handlers show their snackbar only when it
     * is non-null.
     */
    private SnackBarProxy mProxy;
    /**
     * Holds the last scroll-to-top task so resetViews can cancel it before posting a new one.
     */
    private UIRunnableImpl mUiRunnable;

    private long mChannelId;
    private String mChannelName;

    /**
     * Saved and restored together with the list's first visible position.
     */
    private int mChannelType;
    private int mVideoPosition = 0;
    private int mVideoOffset = 0;
    private boolean isFinal;
    /**
     * Set by onMoreFailure and saved so a restored list shows the load-more failure footer again.
     */
    private boolean isLoadMoreFailed;
    private FeedAdapter mAdapter;
    /**
     * One-shot gate: the first handled tap sets it, later taps are ignored, and onResume clears it
     * when the user comes back.
     */
    private boolean isClicked;

    /**
     * Built in setup and rebuilt lazily in registerNetStateReceiver if it is still null.
     */
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private VideoListScrollListener mScrollListener;

    /**
     * The arguments use the same keys as the saved state; for example, newInstance(12, "Video", 3)
     * gives tag() "12:Video:3".
     */
    public static ArticleVideoFragment newInstance(long channelId, String channelName, int type) {
        ArticleVideoFragment fragment = new ArticleVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHANNEL_ID, channelId);
        bundle.putString(KEY_CHANNEL_NAME, channelName);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Registration here is paired with the unregister in onDestroy. With no arguments the
        // channel fields stay 0, null and 0, and tag() becomes "0:null:0".
        EventBus.getDefault().register(this);
        if (getArguments() != null)
            setupData(getArguments());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment", container);
        // setup() touches mRv, mRefreshLayout and mMsv, so it must run after the layout is
        // inflated.
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_article_video_label, inflater, container);
        setup();

        TabsRestoreHelper helper;

        // A parent that keeps per-tab state supplies the Bundle stored under tag(). If a Bundle is
        // found, it replaces the cache load; without one, or without such a parent, cached data is
        // requested instead.
        Fragment f = getParentFragment();
        if (f instanceof TabsRestoreHelper) {
            helper = (TabsRestoreHelper) f;
            if (helper.onIViewStateRestored(tag()) != null) {
                restoreInstanceState(helper.onIViewStateRestored(tag()));
            } else {
                getPresenter().loadCache();
            }
        } else {
            getPresenter().loadCache();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment");
        super.onResume();
        // Re-enables item clicks after returning from a screen that an earlier click opened.
        isClicked = false;
        // Autoplay runs only on the first navigation page and only while this tab is visible;
        // otherwise the players stay released from onPause.
        if (NavigationActivity.mCurrentPage == 0 && isSupportVisible()) {
            startVideo();
            setBackIconShowStatus(mRv);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), ArticleVideoFragment.this);
        super.onPause();
        // Releases every player and stops listening for network changes while the fragment is not
        // in the foreground.
        stopVideo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HomeLoadFinishStatusEvent.post(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState();
    }

    /**
     * Only does anything when the parent is a TabsRestoreHelper. The channel fields are stored
     * too, so restoreInstanceState can rebuild the same tag() before reading the rest. The
     * presenter's cache flag and the initialized flag go with the list so a restored tab does not
     * reload from scratch.
     */
    private void saveInstanceState() {
        TabsRestoreHelper helper;

        Fragment f = getParentFragment();
        if (f instanceof TabsRestoreHelper) {
            Bundle b = new Bundle();
            b.putLong(KEY_CHANNEL_ID, mChannelId);
            b.putString(KEY_CHANNEL_NAME, mChannelName);
            b.putInt(KEY_TYPE, mChannelType);
            b.putInt(KEY_STATE, mMsv.getState());
            saveAdapter(b);
            b.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
            b.putBoolean(KEY_INIT, isInitialized());
            helper = (TabsRestoreHelper) f;
            helper.onISaveInstanceState(tag(), b);
        }
    }

    /**
     * Copies the adapter's items into a new list and records where the list was scrolled. For
     * example, first visible item 5 with its top at -120 is restored as
     * scrollToPositionWithOffset(5, -120). On an empty list the position is
     * RecyclerView.NO_POSITION, no view is found, and the offset key is left out, so restore reads
     * it as 0.
     */
    private void saveAdapter(Bundle b) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof FeedAdapter) {
            b.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(((FeedAdapter) adapter).getData()));

            // The cast relies on setup() having installed a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            int position = manager.findFirstVisibleItemPosition();
            b.putInt(KEY_SCROLLED_POSITION, position);
            View view = manager.findViewByPosition(position);
            if (view != null) {
                b.putInt(KEY_SCROLLED_POSITION_OFFSET, view.getTop());
            }

            b.putInt(KEY_VIDEO_SCROLLED_POSITION, mVideoPosition);
            b.putInt(KEY_VIDEO_SCROLLED_POSITION_OFFSET, mVideoOffset);

            b.putBoolean(KEY_FINAL, isFinal);
            b.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent that is not a SnackBarProxy throws ClassCastException here; with no parent,
        // mProxy is null and the failure snackbars are skipped.
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    public void stopVideo() {
        unRegisterNetStateReceiver();
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    public void startVideo() {
        registerNetStateReceiver();
        playVideo();
    }

    /**
     * The receiver is bound to this list's layout manager and view; it is registered against the
     * current context on every start.
     */
    private void registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
    }

    /**
     * Two seconds after the call, it feeds the scroll listener a synthetic idle state so that its
     * idle handling runs without a real scroll having stopped. The null checks cover a view that
     * was torn down during the delay.
     */
    private void playVideo() {
        //延时触发视频播放
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 2000);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryLoad(View view) {
        // Retry from the failure page goes through the same scroll-to-top and auto-refresh as the
        // lazy first load.
        lazyLoad();
    }

    /**
     * Scrolls to the top and triggers the refresh layout's auto refresh; mRv is null before the
     * views exist, so nothing happens then.
     */
    @Override
    protected void lazyLoad() {
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Unlike lazyLoad, this calls load() directly, so the tracking and request-cancel steps in the
     * OnRefreshListener are skipped.
     */
    @Override
    public void onDoubleClick() {
        if (mRv != null) {
            mRv.stopScroll();
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            getPresenter().load();
        }
    }

    private void setup() {
        // Load-more starts disabled; onMoreFinal(false) turns it on once the presenter reports
        // that more pages exist.
        mAdapter = new FeedAdapter(this, null);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setNestedScrollingEnabled(false);

        mRv.setLoadMoreEnable(false);
        // Besides the base class's video handling, it shows the back-to-top icon once the scroll
        // offset passes one list height, for example offset 2000 on a height of 1800. It hides the
        // icon at offset 0 and leaves it unchanged in between. Any dy that is not positive,
        // including 0, posts HomeScrollEvent 2.
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }
                if (dy > 0)
                    HomeScrollEvent.post(1);
                else
                    HomeScrollEvent.post(2);
            }
        };
        mRv.addOnScrollListener(mScrollListener);

        mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);

        // A refresh cancels a running load-more and resets the footer to idle, so a late page
        // cannot be appended after the list is replaced.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_video), "1");
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelAllRequest();
                    mRv.setIdle();
                }
                onRefreshStart();
                getPresenter().load();
            }
        });
        // Lets the pull gesture start from the empty and failure pages, not only from the list.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());

        // Load-more cancels every pending request, including a refresh, and stops the refresh
        // indicator before asking for the next page.
        mRv.setListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_video), "2");
                getPresenter().cancelAllRequest();
                stopRefresh();
                getPresenter().more();
            }
        });
    }

    @Override
    public void onCacheSuccess(ArticleVideoList entity) {
        fillAdapter(entity.getItems());
        resetViews();
    }

    @Override
    public void onRefreshStart() {
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * The order is: stop the indicator, mark the fragment initialized, replace the items, then
     * schedule the delayed autoplay.
     */
    @Override
    public void onRefreshSuccess(ArticleVideoList entity) {
        stopRefresh();
        ExposureTools.getInstance().setRefresh();
        setInitialized();
        onCacheSuccess(entity);
        playVideo();
    }

    @Override
    public void onRefreshFailure() {
        stopRefresh();
        // Items already shown stay on screen after a failed refresh; the failure page appears only
        // when the list is empty.
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mProxy != null) {
            mProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }
    }

    @Override
    public void onMoreSuccess(ArticleVideoList entity) {
        // The same event is posted on both load-more success and failure.
        HomeLoadFinishStatusEvent.post(2);
        addMore(entity.getItems());
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        HomeLoadFinishStatusEvent.post(2);
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        this.isFinal = isFinal;
        // A final page disables load-more; a non-final page enables it.
        mRv.setLoadMoreEnable(!isFinal);
    }

    private void fillAdapter(List<BaseFeedEntity> items) {
        // Replaces all items; the resulting count picks the empty or the content page.
        mAdapter.update(items,null,null);
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(List<BaseFeedEntity> items) {
        mAdapter.addMore(items);
    }

    private void restoreInstanceState(Bundle state) {
        // Channel fields come first so tag() matches the stored key. The layout state is then set
        // through the two-argument overload with false as its second argument.
        setupData(state);
        restoreAdapter(state);
        if (state.getBoolean(KEY_INIT)) {
            setInitialized();
        }
        getPresenter().setCacheSuccess(state.getBoolean(KEY_CACHE_INIT));
        mMsv.setState(state.getInt(KEY_STATE), false);
    }

    private void restoreAdapter(Bundle savedInstanceState) {
        ArrayList items = savedInstanceState.getParcelableArrayList(KEY_ITEMS);
        boolean loadFinal = savedInstanceState.getBoolean(KEY_FINAL);
        boolean isLoadMoreFailed = savedInstanceState.getBoolean(KEY_IS_LOAD_MORE_FAILED);
        // Flags are applied before the items. The scroll position is requested before fillAdapter,
        // and the layout manager applies it when the refilled list is next laid out. With no saved
        // items, position and items are both left untouched.
        getPresenter().setCacheSuccess(savedInstanceState.getBoolean(KEY_CACHE_INIT));
        onMoreFinal(loadFinal);
        if (isLoadMoreFailed) {
            mRv.setFailure();
        }
        if (items != null) {
            int scrolledPosition = savedInstanceState.getInt(KEY_SCROLLED_POSITION);
            int offset = savedInstanceState.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(scrolledPosition, offset);

            mVideoPosition = savedInstanceState.getInt(KEY_VIDEO_SCROLLED_POSITION);
            mVideoOffset = savedInstanceState.getInt(KEY_VIDEO_SCROLLED_POSITION_OFFSET);
            fillAdapter(items);
        }
    }

    /**
     * Cancels any pending scroll-to-top before posting a new one, so results arriving close
     * together cause only one jump to position 0.
     */
    private void resetViews() {
        removeRunnable(mUiRunnable);

        mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        };
        mUiRunnable.setExpired(false);

        post(mUiRunnable);
    }

    private void removeRunnable(UIRunnableImpl runnable) {
        if (runnable != null)
            removeUIRunnable(runnable);
    }

    /**
     * Serves both the creation arguments and restored bundles, which use the same keys.
     */
    private void setupData(Bundle data) {
        mChannelId = data.getLong(KEY_CHANNEL_ID);
        mChannelName = data.getString(KEY_CHANNEL_NAME);
        mChannelType = data.getInt(KEY_TYPE);
    }

    private String tag() {
        // The key under which the parent stores this tab's state; two tabs with the same id, name
        // and type would share one entry.
        return mChannelId + ":" + mChannelName + ":" + mChannelType;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity entity) {

        // Entries that are null or have id 0 are ignored and do not take the click gate.
        if (entity == null || entity.getId() == 0)
            return;
        if (isClicked) {
            return;
        }
        isClicked = true;

        int type = entity.getType();
        // The footprint type starts as 2, which stays for type 2 entries. Type 4 uses 4, and any
        // other type uses the entry's own type.
        int subType = 2;

        //广告点击
        if (entity.isAd() && entity.getClickExposureUrl() != null) {
            // Ad clicks are reported before navigation when a click URL is present.
            AdMonitorUtils.INSTANCE.onClick(entity.getClickExposureUrl());
        }

        if (type == 4) {
            // The id is cast to int here, while the other routes pass it unchanged.
            VideoDetailPathsKt.toVideoDetail(getContext(), (int) entity.getId(), entity.getType(), false);
            subType = 4;
        } else if (type == 2) {
            // A post with special value 12 opens the travel post detail; any other post opens the
            // regular detail.
            if (entity instanceof PostEntity && ((PostEntity) entity).getSpecial() == 12) {
                PostDetailPathsKt.toTravelPostDetail(getContext(), entity.getId());
            } else {
                PostDetailPathsKt.toPostDetail(getContext(), entity.getId());
            }
        } else {
            subType = entity.getType();
            FeedExtensionKt.toFeedDetail(this, entity);
        }

        FeedTrackUtilKt.trackFeedClick(view, 6, position, false, entity);
        // When the footprint store reports a change, only the clicked row is redrawn.
        if (FootprintManager.INSTANCE.put(subType, entity.getId())) {
            if (mAdapter != null) mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemInnerClick(int operationType, View view, Integer position, BaseFeedEntity entity, Object... obj) {
        if (entity == null) return;
        if (isClicked) return;

        isClicked = true;

        // Operation types are matched by number, and an unmatched type only records the
        // footprint.
        if (operationType == 4) {
            FeedTrackUtilKt.trackFeedClick(view, 6, position, false, entity);
            // The entry's own type picks the target list: 4 and 2 open in-app list fragments, and
            // any other type opens the self-media video screen.
            if (entity.getType() == 4) {
                XTVInfoVideoListFragment.open(this, entity.getId());
            } else if (entity.getType() == 2) {
                XbbVideoListFragment.open(this, entity.getId());
            } else {
                SelfMediaPathsKt.toSelfMediaVideo(getContext(), entity.getId());
            }
        } else if (operationType == 27) {
            VideoDetailPathsKt.toVideoDetail(getContext(), entity.getId(), entity.getType(), false);
        } else if (operationType == 18) {
            FeedTrackUtilKt.trackFeedClick(view, 3, position, false, entity);
            HomePageFragment.open(this, String.valueOf(entity.getUid()), entity.getUserName());
        } else if (operationType == 41) {
            isClicked = false;
            if (entity instanceof ArticleEntity) {
                ArticleEntity articleEntity = (ArticleEntity) entity;
                if (articleEntity.getSeriesId() != 0) {
                    isClicked = true;
                    ImagePathsKt.toCarSeriesInfo(getContext(), articleEntity.getSeriesId(),
                            entity.getSeriesName());
                }
            }
        } else {
            isClicked = false;
        }

        if (FootprintManager.INSTANCE.put(entity.getType(), entity.getId())) {
            // The bounds check keeps a stale position from being passed to notifyItemChanged.
            if (mAdapter != null && !(position >= mAdapter.getItemCount())) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
        // 监听refresh和load事件
        if (!isSupportVisible()) {
            return;
        }
        if (event.mType == 1) {
            getPresenter().load();
        } else {
            stopRefresh();
            getPresenter().more();
        }
    }

    /**
     * Always paired with HomeLoadFinishStatusEvent 1, whether the refresh ended normally or was
     * interrupted by a load-more.
     */
    private void stopRefresh() {
        mRefreshLayout.stopRefresh();
        HomeLoadFinishStatusEvent.post(1);
    }

    @Override
    public void onStart() {
        // Tracing hooks bracket the lifecycle calls here and in the other overrides.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment", ArticleVideoFragment.this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleVideoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
