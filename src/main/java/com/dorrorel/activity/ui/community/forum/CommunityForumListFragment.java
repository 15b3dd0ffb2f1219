/*
 * Shows a paged list of forum feed posts whose data comes from a FilteredPostPresenter and whose
 * results arrive through the interactor callbacks. onViewCreated builds the adapter, layout
 * manager, video scroll listener and endless-scroll hook, then asks the presenter for cached
 * posts. Refreshing goes through the CommunityListener: lazyLoad and retry only ask it to start a
 * pull refresh, and onPullRefresh is where the presenter load is issued. Success and failure
 * callbacks switch the MultiStateLayout between content, empty and failure and toggle load-more.
 * Visibility changes start and stop video playback, and onResume re-arms the single-shot
 * item-click gate.
 */
package com.dorrorel.activity.ui.community.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor;
import com.dorrorel.activity.ui.articles.presenter.FilteredPostPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.community.forum.adapter.CommunityForumListAdapter;
import com.dorrorel.activity.ui.xbb.inter.CommunityListener;
import com.dorrorel.activity.ui.xbb.inter.CommunityPullRefreshListener;
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.FilterPosts;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation has Nucleus create a FilteredPostPresenter for this fragment, and getPresenter()
 * returns that instance in every method below.
 */
@RequiresPresenter(FilteredPostPresenter.class)
public class CommunityForumListFragment extends BaseFragment<FilteredPostPresenter>
        implements FilteredPostInteractor,
        OnItemClickListener<BaseFeedEntity>,
        CommunityForumFragment.ScrollViewContainerListener,
        CommunityPullRefreshListener,
        BaseFeedListener<BaseFeedEntity> {

    public NBSTraceUnit _nbs_trace;
    /**
     * This layout switches between content, empty and failure; fillAdapter, onRefreshStart and
     * onRefreshFailure choose the state.
     */
    @BindView(R.id.msl)
    MultiStateLayout mMsl;
    @BindView(R.id.rv)
    EndlessRecyclerView mRv;
    /**
     * The receiver is created on the first registration and reused afterwards; it is registered
     * while the fragment is visible and unregistered when it is hidden.
     */
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private CommunityForumListAdapter mAdapter;

    private CommunityListener mCommunityListener;
    private VideoListScrollListener mScrollListener;
    /**
     * Guards against double navigation. It starts false and becomes true in onResume, and the
     * first accepted item click clears it, so later item clicks are ignored until the next
     * onResume.
     */
    private boolean isClickable = false;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static CommunityForumListFragment newInstance() {
        Bundle args = new Bundle();
        CommunityForumListFragment fragment = new CommunityForumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Timing hooks bracket the inflation of fragment_community_list, and the framework
        // receives the root view returned by setContentView.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_community_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((DefaultItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);//防止闪烁
        mAdapter = new CommunityForumListAdapter();
        mAdapter.setOnItemClick(this);
        mAdapter.setCommonClickListener(this);
        // Use the exception-tolerant layout manager below rather than a plain LinearLayoutManager.
        mRv.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The scroll listener is built from the layout manager set just above, so setLayoutManager
        // has to come first.
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this);
        mRv.addOnScrollListener(mScrollListener);
        // The offset is 97 in total; registerNetStateReceiver passes the same value to the
        // net-state receiver, so both are configured alike.
        mScrollListener.setTopPadding(48 + 49);
        mRv.setAdapter(mAdapter);
        // When the endless list reaches its end it asks the presenter for the next page.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                getPresenter().more();
            }
        });
        // Load-more stays off until a loaded result reports hasMore, so no page request fires
        // before the first page is displayed.
        mRv.setLoadMoreEnable(false);

        // Cached posts are requested first; the argument 2 is the same one onPullRefresh passes to
        // load.
        getPresenter().loadCache(2);
    }

    /**
     * This layout manager catches an IndexOutOfBoundsException raised while laying out children
     * and only prints it, so the app does not crash; the children from that pass may be left
     * incomplete.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment");
        super.onResume();
        // Re-arm the item-click gate every time the fragment resumes.
        isClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first lazy initialisation only signals the CommunityListener to start a pull
        // refresh; no request is sent from here.
        lazyLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When the fragment becomes visible again, a refresh is started only if the presenter
        // reports it is not initialised. Video playback restarts on every visibility change.
        if (!getPresenter().isInit()) {
            lazyLoad();
        }
        startVideo();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hiding the fragment stops any pull-refresh indicator and releases the videos so that
        // nothing keeps playing off-screen.
        if (mCommunityListener != null) mCommunityListener.onStopPullRefresh();
        stopVideo();
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retry(View view) {
        // Tapping the failure layout takes the same path as the first load, so it does nothing
        // while no CommunityListener is set.
        lazyLoad();
    }

    @Override
    public void onRefreshStart() {
        // The empty state is kept during a refresh; any other state, including failure, switches
        // to content so the existing list stays visible while loading.
        if (mMsl.getState() != MultiStateLayout.STATE_EMPTY) mMsl.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshSuccess(FilterPosts cache, Boolean hasMore) {
        // The indicator is stopped first, and then the result goes through the same path as cached
        // data, so fresh and cached results render identically.
        stopPullRefresh();
        onCacheSuccess(cache, hasMore);
    }

    @Override
    public void onRefreshFailure(String message) {
        stopPullRefresh();
        // The failure page replaces the list only when nothing is loaded (no adapter, or a count
        // of 0 or less); with existing items the list stays and only the message appears.
        if (mAdapter == null || mAdapter.getCount() <= 0)
            mMsl.setState(MultiStateLayout.STATE_FAILURE);
        if (mCommunityListener != null) mCommunityListener.onShowFailureMessage(getString(com.dorrorel.activity.R.string.text_net_error));
    }

    @Override
    public void onCacheSuccess(FilterPosts cache, Boolean hasMore) {
        // fillAdapter picks failure, empty or content. Load-more is then enabled according to
        // hasMore, and the list footer is reset to idle.
        fillAdapter(cache);
        mRv.setLoadMoreEnable(hasMore);
        mRv.setIdle();
    }

    @Override
    public void followSuccess(long uid, FollowResponse entity, CommunityIrUserItemHolder holder, RecyclerView recyclerView, int position) {

    }

    @Override
    public void followFailure(long uid, CommunityIrUserItemHolder holder, String message) {

    }

    @Override
    public void refreshIrUserSuccess(PostIrUserEntities poItems) {

    }

    @Override
    public void refreshIrUserFailure() {
    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onMoreSuccess(FilterPosts data, Boolean hasMore) {
        // A null or empty page is shown as a load-more failure in the footer instead of appending
        // nothing. The else belongs to the inner if, so nothing at all happens when the adapter is
        // null.
        if (mAdapter != null)
            if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
                mRv.setFailure();
            } else {
                mAdapter.loadMore(data);
                mRv.setLoadMoreEnable(hasMore);
                mRv.setIdle();
            }
    }

    @Override
    public void onMoreFailure(String message) {
        // A failed page shows the failure footer and, if a listener is set, the network-error
        // message; the items already loaded are left in place.
        mRv.setFailure();
        if (mCommunityListener != null) mCommunityListener.onShowFailureMessage(getString(com.dorrorel.activity.R.string.text_net_error));
    }

    private void stopPullRefresh() {
        if (mCommunityListener != null) mCommunityListener.onStopPullRefresh();
    }

    @Override
    public void onItemInnerClick(int viewType, View view, Integer adapterPosition, BaseFeedEntity item, Object... args) {

    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity item) {
        // Handles one click per resume: the detail screen opens first. For a non-ad item the
        // footprint is recorded, and result is false only when put returns true; then the row is
        // rebound. For example, an ad gives result true with no rebind, while a non-ad whose put
        // returns true gives false and triggers notifyItemChanged. An ad that has a click exposure
        // URL also reports the click to AdMonitorUtils.
        if (isClickable) {
            isClickable = false;
            FeedExtensionKt.toFeedDetail(this, item);
            boolean result = item.isAd() || !FootprintManager.INSTANCE.put(item.getType(), item.getId());
            if (!result) {
                // The notification goes through the adapter currently attached to mRv, not an
                // adapter passed in by the caller, and is skipped when none is attached.
                RecyclerView.Adapter mRvAdapter = mRv.getAdapter();
                if (mRvAdapter != null) mRvAdapter.notifyItemChanged(position);
            }
            if (item.isAd() && item.getClickExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onClick(item.getClickExposureUrl());
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, BaseFeedEntity item) {
        // Same gate, footprint and ad-report logic as the overload above, but the row change is
        // sent directly to the SmartRecyclerAdapter passed in.
        if (isClickable) {
            isClickable = false;
            FeedExtensionKt.toFeedDetail(this, item);
            boolean result = item.isAd() || !FootprintManager.INSTANCE.put(item.getType(), item.getId());
            if (!result) adapter.notifyItemChanged(position);
            if (item.isAd() && item.getClickExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onClick(item.getClickExposureUrl());
            }
        }
    }

    public void setCommunityListener(CommunityListener listener) {
        // While this listener is null, lazyLoad and retry do nothing, no refresh indicator is
        // stopped and no failure message is shown.
        mCommunityListener = listener;
    }

    private void lazyLoad() {
        if (mCommunityListener != null) mCommunityListener.onStartPullRefresh();
    }

    private void fillAdapter(FilterPosts cache) {
        // A null payload or null item list means failure, and an empty list means empty. Otherwise
        // the data replaces the adapter's contents.
        if (cache == null || cache.getItems() == null) {
            mMsl.setState(MultiStateLayout.STATE_FAILURE);
            return;
        }
        List<BaseFeedEntity> items = cache.getItems();
        if (items == null || items.isEmpty()) mMsl.setState(MultiStateLayout.STATE_EMPTY);
        else {
            if (mAdapter == null) mAdapter = new CommunityForumListAdapter();
            mAdapter.refreshData(cache);
            // The state changes only when it is not already content, which avoids a redundant
            // state switch on every refresh.
            if (mMsl.getState() != MultiStateLayout.STATE_CONTENT) mMsl.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onPullRefresh() {
        // An in-flight page request is cancelled and its footer reset before the refresh, so the
        // two requests do not run side by side.
        if (getPresenter().isLoadMore()) {
            getPresenter().cancelRequest();
            mRv.setIdle();
        }
        getPresenter().load(this, 2);
    }

    private void playVideo() {
        // After 1000 ms this runs the scroll listener's idle-state handling as if scrolling had
        // just stopped. The null checks cover the list or its adapter being gone by then.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null&&mRv!=null && mRv.getAdapter() != null)
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
            }
        }, 1000);
    }

    private void startVideo() {
        // The receiver is registered before playback is scheduled.
        registerNetStateReceiver();
        playVideo();
    }

    private void stopVideo() {
        unRegisterNetStateReceiver();
        // This releases every video held by the shared player manager, not only the ones in this
        // list.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    private void registerNetStateReceiver() {
        // The receiver is created once with the current layout manager and list, and every later
        // visibility change registers that same instance again.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
            mNetStateReceiver.setTopPadding(48 + 49);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        // Unregistering is skipped when the receiver was never created, for example if the
        // fragment is hidden before it was ever shown.
        if (mNetStateReceiver != null) mNetStateReceiver.unregister(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation itself is timed; the lifecycle
        // overrides below only wrap their super calls with tracing hooks.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.community.forum.CommunityForumListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported to tracing before the framework handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
