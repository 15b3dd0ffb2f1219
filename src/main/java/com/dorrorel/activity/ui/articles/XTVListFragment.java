/*
 * Shows a paged, pull-to-refresh list of video feed items for one channel, plays visible videos
 * muted, and sends item taps to detail or list screens. The presenter reports results through the
 * Cache, Refresh and More callbacks. These fill or extend the adapter and switch the
 * MultiStateLayout between content, empty and failure. Playback and a network-state receiver start
 * when the fragment becomes visible, and both stop when it is hidden. When the parent is a
 * TabsRestoreHelper, the items, scroll position and flags are saved into a Bundle keyed by tag(),
 * and onCreateView restores that Bundle instead of loading again.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.adapter.XTVListAdapter;
import com.dorrorel.activity.ui.articles.presenter.XTVListPresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation ties the fragment to XTVListPresenter, which getPresenter() returns; the
 * presenter drives the list through the Cache, Refresh and More callbacks implemented below.
 */
@RequiresPresenter(XTVListPresenter.class)
public class XTVListFragment extends LazyFragment<XTVListPresenter> implements Cache<List<BaseFeedEntity>>, Refresh<List<BaseFeedEntity>>,
        More<List<BaseFeedEntity>>, BaseFeedListener<BaseFeedEntity>, DoubleClickListener, PullRefreshLayout.OnRefreshListener {

    //原创从此页面进入
    public static final int FROM_ORIGINAL = 1;
    //聚合从此页面进入
    public static final int FROM_COMBO = 2;
    /**
     * setup() passes this value as top padding to both the scroll listener and the network
     * receiver, so both use the same offset.
     */
    public static final int TAB_HEIGHT_ORIGINAL = 44; //tab 页面高度修改后修改此处

    public NBSTraceUnit _nbs_trace;

    /**
     * XTVListFragment_ViewBinding fills the three bound views, and its unbind() sets them back to
     * null.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    @BindView(R.id.msv)
    MultiStateLayout mMsv;

    /**
     * These keys are shared by the newInstance arguments and the saved-state Bundle, so setupData
     * can read either one.
     */
    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_CHANNEL_NAME = "key_channel_name";
    private static final String KEY_TYPE = "key_type";
    // SavedInstanceState Constant.
    private static final String KEY_STATE = "key_state";
    /**
     * saveAdapter writes these keys only when the adapter is an XTVListAdapter; if a key is
     * absent, restore reads 0, false or null.
     */
    private static final String KEY_ITEMS = "key_items";
    private static final String KEY_SCROLLED_POSITION = "key_position";
    private static final String KEY_SCROLLED_POSITION_OFFSET = "key_offset";
    private static final String KEY_INIT = "key_init";
    private static final String KEY_CACHE_INIT = "key_cache_init";
    private static final String KEY_FINAL = "key_final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * This is set in onAttach only if the parent fragment implements SnackBarProxy and is cleared
     * in onDetach, so every use checks for null.
     */
    private SnackBarProxy mProxy;
    private long mChannelId;
    private String mChannelName;
    private XTVListAdapter mAdapter;
    /**
     * Holds the pending scroll-to-top runnable from resetViews, so onStop and the next resetViews
     * can remove it before it runs.
     */
    private UIRunnableImpl mUiRunnable;
    private int mChannelType;
    /**
     * Guards against opening two screens from quick repeated taps; it is set on the first handled
     * click and reset only in onResume or for a null entity.
     */
    private boolean isClicked = false;

    private VideoListScrollListener mScrollListener;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    /**
     * Set by onMoreFailure and saved, so a restored list shows the load-more failure footer again.
     */
    private boolean isLoadMoreFailed;
    /**
     * Mirrors the last onMoreFinal value, so the restored list keeps load-more disabled once the
     * last page has arrived.
     */
    private boolean isFinal;

    /**
     * The id, name and type stored here are read back by setupData in onCreate, and together they
     * also form the tag() key for saved state.
     */
    public static XTVListFragment newInstance(long channelId, String channelName, int channelType) {
        XTVListFragment fragment = new XTVListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_CHANNEL_ID, channelId);
        args.putString(KEY_CHANNEL_NAME, channelName);
        args.putInt(KEY_TYPE, channelType);
        fragment.setArguments(args);
        return fragment;
    }

    private static void trackVideoEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);

        trackVideoEvent();
        // Runs before setupData, which already calls getPresenter().setFromType.
        injectorPresenter();
        // Without arguments the id stays 0, the name null and the type 0, unless a saved Bundle
        // later replaces them.
        if (getArguments() != null) setupData(getArguments());
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_xtv_list, inflater, container);
        // setup() must run before the restore or load below, because restoreAdapter casts the
        // layout manager that setup installs and the callbacks use the listeners it attaches.
        setup();

        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper helper = (TabsRestoreHelper) fragment;

            // A saved Bundle for this tag is restored instead of hitting the network; for example,
            // channel 12 "News" of type 1 looks up "12:News:1". Otherwise the first load starts.
            if (helper.onIViewStateRestored(tag()) != null) restoreInstanceState(helper.onIViewStateRestored(tag()));
            else getPresenter().load(true, mChannelId);
        } else getPresenter().load(true, mChannelId);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment");
        return contentView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible registers the network receiver and schedules autoplay; hiding undoes
        // both in stopVideo.
        startVideo();
    }

    @Override
    public String getAppTrackName() {
        // Only FROM_COMBO gets the aggregate label; FROM_ORIGINAL and any other type fall through
        // to the original-video label.
        return mChannelType == FROM_COMBO ? "聚合页-视频" : "原创-视频";
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a pending scroll-to-top so it does not run while the fragment is stopped.
        if (mUiRunnable != null) removeUIRunnable(mUiRunnable);
    }

    @Override
    public void onDestroyView() {
        // Releases every player before the RecyclerView holding the video views is torn down.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> property = new HashMap<>();
        property.put("title", context.getString(com.dorrorel.activity.R.string.text_sensor_originalcreate_video));
        // The base properties are merged after "title", so a "title" key from the base replaces
        // this one.
        Map<String, ?> props = super.getTrackProperties(context);
        if (props != null) property.putAll(props);
        return property;
    }

    public void startVideo() {
        registerNetStateReceiver();
        playVideo();
    }

    public void stopVideo() {
        unRegisterNetStateReceiver();
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    private void registerNetStateReceiver() {
        // setup() normally creates the receiver already, so this branch only builds one if none
        // exists yet.
        if (null == mNetStateReceiver) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        }
        // Registers on every visible transition; unregistering happens in stopVideo.
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (null != mNetStateReceiver) {
            mNetStateReceiver.unregister(getContext());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written to outState here; the state goes to the parent's TabsRestoreHelper
        // under tag().
        saveInstanceState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // Only a parent that implements SnackBarProxy receives failure messages; otherwise
            // failures show only through the list's own states.
            if (parent instanceof SnackBarProxy) mProxy = (SnackBarProxy) parent;
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment");
        super.onResume();
        // Returning from a screen opened by a click re-enables item clicks.
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    protected void lazyLoad() {
        // Stops any fling first, so the jump to position 0 is not overridden by ongoing scroll
        // momentum; the double-click and retry handlers also come through here.
        mRv.stopScroll();
        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onCacheSuccess(List<BaseFeedEntity> entity) {
        // Replaces the adapter contents, then posts a scroll back to the top.
        fillAdapter(entity);
        resetViews();
    }

    @Override
    public void onMoreSuccess(List<BaseFeedEntity> entity) {
        // mAdapter must already exist, which holds because more pages follow a first fill.
        addMore(entity);
        // Returning the footer to idle lets the next end-of-list scroll request another page.
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        isLoadMoreFailed = true;
        if (mProxy != null) mProxy.onFailureSnack(message);
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // When isFinal is true, load-more is turned off; a false value turns it back on, which is
        // how setup's initial disable is lifted.
        this.isFinal = isFinal;
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onRefreshStart() {
        // 3 is the empty state
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshSuccess(List<BaseFeedEntity> entity) {
        // Order matters: stop the spinner, mark the fragment initialized, fill and scroll to top,
        // then schedule autoplay on the new rows.
        mRefreshLayout.stopRefresh();
        setInitialized();
        onCacheSuccess(entity);
        playVideo();
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.stopRefresh();
        // The failure screen appears only if no cached list is shown; otherwise the old items stay
        // and only the snackbar reports the error.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        if (mProxy != null)
            mProxy.onFailureSnack(message);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity entity) {
        if (isClicked) {
            return;
        }
        isClicked = true;

        // Tracking runs before navigation, so the click is recorded even if opening the detail
        // screen fails.
        FeedTrackUtilKt.trackFeedClick(view, 6, position, false, entity);

        VideoDetailPathsKt.toVideoDetail(getContext(), entity.getId(), entity.getType(), false);

        // When the footprint store reports a change, only the tapped row is rebound so it reflects
        // the new record.
        if (FootprintManager.INSTANCE.put(entity.getType(), entity.getId())) {
            RecyclerView.Adapter rvAdapter = mRv.getAdapter();
            if (rvAdapter != null) rvAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemInnerClick(int i, View view, Integer rowPosition, BaseFeedEntity baseFeedEntity, Object... args) {
        // A null entity cannot be routed, so the guard is released and nothing else runs.
        if (baseFeedEntity == null) {
            isClicked = false;
            return;
        }
        switch (i) {
            // Only this case uses the isClicked guard; it routes by entity type, with types other
            // than 2 and 4 going to the self-media video screen.
            case 4:
                if (isClicked)
                    return;
                isClicked = true;
                if (baseFeedEntity.getType() == 2) {
                    XbbVideoListFragment.open(this, baseFeedEntity.getId());
                } else if (baseFeedEntity.getType() == 4) {
                    XTVInfoVideoListFragment.open(this, baseFeedEntity.getId());
                } else {
                    SelfMediaPathsKt.toSelfMediaVideo(getContext(), baseFeedEntity.getId());
                }
                break;
            // This case opens the detail screen without checking or setting isClicked.
            case 27:
                VideoDetailPathsKt.toVideoDetail(getContext(), baseFeedEntity.getId(), baseFeedEntity.getType(), false);
                break;
            default:
                break;
        }
        // Tracking and the footprint update run for every case, including the default and the
        // early-guarded ones that got past the return.
        if (view != null) {
            FeedTrackUtilKt.trackFeedClick(view, 6, rowPosition, false, baseFeedEntity);
        }
        if (FootprintManager.INSTANCE.put(baseFeedEntity.getType(), baseFeedEntity.getId())) {
            if (mAdapter != null) {
                // rowPosition is unboxed here, so it must not be null whenever the footprint
                // changes.
                mAdapter.notifyItemChanged(rowPosition);
            }
        }
    }

    @Override
    public void onDoubleClick() {
        // A double-click jumps to the top and refreshes, the same as the retry button.
        lazyLoad();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryLoad(View view) {
        lazyLoad();
    }

    @Override
    protected void onThemeChanged() {
        // Reads the themed attribute and falls back to the color resource when the theme does not
        // define it.
        int colorRes = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal);
        mRefreshLayout.setBackgroundColor(colorRes);
        if (mMsv != null) {
            View emptyView = mMsv.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(colorRes);
                ImageView imageView = emptyView.findViewById(R.id.iv);
                imageView.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
                TextView textView = emptyView.findViewById(R.id.tv);
                textView.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
            View failureView = mMsv.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(colorRes);
                ImageView imageView = failureView.findViewById(R.id.iv);
                imageView.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
                TextView textView = failureView.findViewById(R.id.tv);
                textView.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            }
        }

        // Rebinding every row lets each item holder pick up the new theme colors.
        RecyclerView.Adapter<?> adapter = mRv.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void playVideo() {
        // Mutes the player before the delayed start, so autoplay never begins with sound.
        XPlayerManager.Companion.getInstance().setMUTE(true);
        // After 2000 ms, an idle scroll state is fed to the scroll listener so it runs its idle
        // handling on the current layout without a real scroll; the checks skip this if the view
        // or adapter is gone by then.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 2000);

    }

    /**
     * The first call creates the adapter and attaches it with this fragment as listener; later
     * calls update the same adapter in place.
     */
    private void fillAdapter(List<BaseFeedEntity> entityList) {
        if (mAdapter == null) {
            mAdapter = new XTVListAdapter(entityList);
            mAdapter.setCommonListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(entityList);
        }
        // An empty result, for example a refresh returning zero items, switches to the empty
        // screen; otherwise content is shown.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(List<BaseFeedEntity> entityList) {
        mAdapter.add(entityList);
    }

    /**
     * Reads from either the arguments or a restored Bundle; a missing key gives 0 for the id and
     * type and null for the name.
     */
    private void setupData(Bundle data) {
        mChannelId = data.getLong(KEY_CHANNEL_ID);
        mChannelName = data.getString(KEY_CHANNEL_NAME);
        mChannelType = data.getInt(KEY_TYPE);
        getPresenter().setFromType(mChannelType);
    }

    private void saveInstanceState() {
        Fragment fragment = getParentFragment();
        // State is kept only when the parent can store it; with any other parent, nothing survives
        // here.
        if (fragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_CHANNEL_ID, mChannelId);
            bundle.putString(KEY_CHANNEL_NAME, mChannelName);
            bundle.putInt(KEY_TYPE, mChannelType);
            bundle.putInt(KEY_STATE, mMsv.getState());
            saveAdapter(bundle);
            bundle.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
            bundle.putBoolean(KEY_INIT, isInitialized());
            TabsRestoreHelper helper = (TabsRestoreHelper) fragment;
            helper.onISaveInstanceState(tag(), bundle);
        }
    }

    private void saveAdapter(Bundle bundle) {
        RecyclerView.Adapter<?> adapter = mRv.getAdapter();

        if (adapter instanceof XTVListAdapter) {
            // The items are copied into an ArrayList, because putParcelableArrayList requires that
            // type.
            bundle.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(((XTVListAdapter) adapter).getItems()));
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            // On an empty list this returns RecyclerView.NO_POSITION (-1); findViewByPosition then
            // returns null, so no offset is stored and restore uses 0.
            int position = manager.findFirstVisibleItemPosition();
            bundle.putInt(KEY_SCROLLED_POSITION, position);
            View view = manager.findViewByPosition(position);
            if (view != null) bundle.putInt(KEY_SCROLLED_POSITION_OFFSET, view.getTop());
            bundle.putBoolean(KEY_FINAL, isFinal);
            bundle.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
        }
    }

    /**
     * Flags are applied before the items, so the load-more footer is already disabled or in its
     * failure state when the list appears.
     */
    private void restoreAdapter(Bundle bundle) {
        ArrayList<BaseFeedEntity> entityList = bundle.getParcelableArrayList(KEY_ITEMS);
        boolean isFinal = bundle.getBoolean(KEY_FINAL);
        boolean isLoadMoreFailed = bundle.getBoolean(KEY_IS_LOAD_MORE_FAILED);
        getPresenter().setCacheSuccess(bundle.getBoolean(KEY_CACHE_INIT));
        onMoreFinal(isFinal);
        if (isLoadMoreFailed)
            mRv.setFailure();
        if (entityList != null) {
            int position = bundle.getInt(KEY_SCROLLED_POSITION);
            int offset = bundle.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            // Using fillAdapter instead of onCacheSuccess avoids resetViews, which would otherwise
            // scroll back to the top and undo the restored position.
            fillAdapter(entityList);
        }
    }

    private void restoreInstanceState(Bundle bundle) {
        // setupData must run first, so mChannelId and the presenter's from-type are set before
        // anything reloads.
        setupData(bundle);
        restoreAdapter(bundle);
        if (bundle.getBoolean(KEY_INIT)) setInitialized();
        getPresenter().setCacheSuccess(bundle.getBoolean(KEY_CACHE_INIT));
        // Set last, so the saved state overrides the content or empty state that fillAdapter just
        // chose.
        mMsv.setState(bundle.getInt(KEY_STATE), false);
    }

    private void setup() {
        // Load-more stays off until the presenter's first onMoreFinal(false).
        mRv.setLoadMoreEnable(false);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this);
        mScrollListener.setTopPadding(TAB_HEIGHT_ORIGINAL);
        mRv.addOnScrollListener(mScrollListener);
        mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
        mNetStateReceiver.setTopPadding(TAB_HEIGHT_ORIGINAL);
        // These calls let the pull-to-refresh gesture also start from the empty and failure views,
        // not only from the list.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mRefreshLayout.setOnRefreshListener(this);
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // A refresh in progress is cancelled before paging, and onRefresh does the
                // reverse, so a refresh and a page request are never in flight together.
                if (mRefreshLayout.isRefresh()) {
                    getPresenter().cancelRequest();
                    mRefreshLayout.stopRefresh();
                }
                getPresenter().nextPage(mChannelId);
            }
        });
    }

    private void resetViews() {
        // Cancels any scroll that is still pending, so at most one scroll-to-top is queued.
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
        if (runnable != null) removeUIRunnable(runnable);
    }

    private String tag() {
        // Joins id, name and type with colons; for example, 7, "Tech", 2 gives "7:Tech:2". Two
        // tabs with equal values share saved state.
        return mChannelId + ":" + mChannelName + ":" + mChannelType;
    }

    @Override
    public void onRefresh() {
        // Cancels a page request in flight and resets the footer before refreshing, so its result
        // cannot append onto the new list.
        if (getPresenter().isLoadMore()) {
            getPresenter().cancelRequest();
            mRv.setIdle();
        }
        getPresenter().load(false, mChannelId);
    }

    @Override
    public void onPause() {
        // These tracing hooks bracket the matching lifecycle calls, so their order around super is
        // kept.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.XTVListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        NBSFragmentSession.setUserVisibleHint(visible, this.getClass().getName());
        super.setUserVisibleHint(visible);
    }
}
