/*
 * Shows a paged feed for one channel, whose id, name, type and origin come from the arguments
 * bundle. ArticlePresenter delivers results through the Refresh, More and Cache callbacks. These
 * fill the shared FeedAdapter and move the MultiStateLayout between content, empty and failure.
 * Pull-to-refresh and load-more each cancel the other's in-flight request before starting their
 * own. When the parent fragment is a TabsRestoreHelper, the list, scroll position and paging flags
 * are saved under a key built from the channel fields. onCreateView restores from that key instead
 * of loading the cache. Refresh, load-more and item clicks also send tracking events.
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
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.presenter.ArticlePresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.FeedInnerExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.LabelListResponse;
import com.dorrorel.holder.R;
import com.dorrorel.holder.feed.adapter.FeedAdapter;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(ArticlePresenter.class)
public class ArticleFragment extends LazyFragment<ArticlePresenter> implements
        Refresh<LabelListResponse>,
        More<LabelListResponse>,
        Cache<LabelListResponse>,
        DoubleClickListener, BaseFeedListener<BaseFeedEntity> {

    /**
     * Keys shared by the arguments bundle and the saved-state bundle. Because id, name, type and
     * from_type appear in both, setupData can read either one.
     */
    protected static final String KEY_NAME = "name";
    protected static final String KEY_ID = "id";
    protected static final String KEY_TYPE = "type";
    protected static final String KEY_FROM_TYPE = "from_type";
    protected static final String KEY_ITEMS = "items";
    private static final String KEY_STATE = "state";
    private static final String KEY_CACHE_INIT = "cache_init";
    private static final String KEY_INIT = "init";
    protected static final String KEY_SCROLLED_POSITION = "position";
    protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
    private static final String KEY_FINAL = "final";
    private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
    /**
     * Default origin when from_type is absent. It picks which tracking label refresh and load-more
     * send.
     */
    private static final int FROM_MAIN = 1;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;

    @BindView(com.dorrorel.activity.R.id.nsl_rv)
    LoadMoreRecyclerView mRv;

    @BindView(R.id.nsl_prl)
    PullRefreshLayout mRefreshLayout;

    /**
     * Mirrors the load-more footer's failed state so saveAdapter can persist it and restoreAdapter
     * can put the footer back.
     */
    private boolean isLoadMoreFailed;
    private boolean isFinal;
    private long mChannelId;
    private String mChannelName;
    private int mChannelType;
    private int mFromType;

    /**
     * Last scroll-to-top runnable posted by resetViews, kept so onPause can remove it.
     */
    private UIRunnableImpl mUiRunnable;
    /**
     * Set in onAttach by casting the parent fragment, so the parent must be null or a
     * SnackBarProxy. Null just silences failure messages.
     */
    private SnackBarProxy mProxy;
    /**
     * Created once per fragment instance, so each view built by setupViews reuses it along with
     * its current feed list.
     */
    private FeedAdapter mAdapter = new FeedAdapter(this, null);

    /**
     * The arguments bundle is required: onCreate passes it to setupData, which reads it without a
     * null check.
     */
    public static ArticleFragment newInstance(long id, String name, int type, int fromType) {
        ArticleFragment instance = new ArticleFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putString(KEY_NAME, name);
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_FROM_TYPE, fromType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public String getTrackName(Context context) {
        // Origin 2 gets the "原创-" prefix, and any other value, including a missing key read as 0,
        // gets "首页-". Example: from_type 2 with name "X" gives "原创-X". A missing name becomes
        // "未知".
        if (getArguments() != null) {
            if (getArguments().getInt(KEY_FROM_TYPE, 0) == 2) {
                return "原创-" + getArguments().getString(KEY_NAME, "未知");

            } else {
                return "首页-" + getArguments().getString(KEY_NAME, "未知");

            }
        } else {
            return super.getTrackName(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Channel fields must be set before onCreateView, which uses them for the restore tag and
        // the cache request.
        setupData(getArguments());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_article, inflater, container);
        setupViews();

        // If the parent holds a saved bundle for this channel's tag, the view is rebuilt from it.
        // Otherwise the presenter loads cached data, which arrives in onCacheSuccess.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper tabsRestoreHelper = (TabsRestoreHelper) fragment;
            if (tabsRestoreHelper.onIViewStateRestored(tag()) != null) {
                restoreInstanceState(tabsRestoreHelper.onIViewStateRestored(tag()));
            } else {
                getPresenter().loadCache(mChannelId, mChannelType);
            }
        } else {
            getPresenter().loadCache(mChannelId, mChannelType);
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFragment");
        return view;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Drops a pending scroll-to-top so it does not run while paused.
        if (mUiRunnable != null) removeUIRunnable(mUiRunnable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mProxy = (SnackBarProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState();
    }

    protected void saveAdapter(Bundle fromInstanceState) {
        // Nothing is written unless the recycler holds a FeedAdapter. In that case restoreAdapter
        // finds no items and reads both flags as false.
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof FeedAdapter) {
            // Copied into a new ArrayList because putParcelableArrayList takes only that type.
            fromInstanceState.putParcelableArrayList(KEY_ITEMS,
                    new ArrayList<>(((FeedAdapter) adapter).getFeedList()));
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
            // An empty list yields RecyclerView.NO_POSITION. The offset is written only when that
            // row's view exists, so restore otherwise reads 0.
            int position = layoutManager.findFirstVisibleItemPosition();
            fromInstanceState.putInt(KEY_SCROLLED_POSITION, position);
            View firstVisibleItem = layoutManager.findViewByPosition(position);
            if (firstVisibleItem != null) {
                fromInstanceState.putInt(KEY_SCROLLED_POSITION_OFFSET, firstVisibleItem.getTop());
            }
            fromInstanceState.putBoolean(KEY_FINAL, isFinal);
            fromInstanceState.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
        }
    }

    protected void restoreAdapter(Bundle byInstanceState) {
        ArrayList<BaseFeedEntity> items =
                byInstanceState.getParcelableArrayList(KEY_ITEMS);
        // The final flag is applied first so load-more is enabled or disabled before the items
        // come back.
        onMoreFinal(byInstanceState.getBoolean(KEY_FINAL));
        if (byInstanceState.getBoolean(KEY_IS_LOAD_MORE_FAILED)) {
            mRv.setFailure();
        }
        if (items != null) {
            int position = byInstanceState.getInt(KEY_SCROLLED_POSITION);
            int viewPosition = byInstanceState.getInt(KEY_SCROLLED_POSITION_OFFSET);
            ((LinearLayoutManager) mRv.getLayoutManager())
                    .scrollToPositionWithOffset(position, viewPosition);
            adaptRv(items);
        }
    }

    @Override
    protected void lazyLoad() {
        // Stopping the scroll first keeps a running fling from carrying the list away from the
        // top.
        mRv.stopScroll();
        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    private void setupData(Bundle bundle) {
        mChannelId = bundle.getLong(KEY_ID);
        mChannelName = bundle.getString(KEY_NAME);
        mChannelType = bundle.getInt(KEY_TYPE);
        // A missing from_type falls back to FROM_MAIN. The other fields fall back to 0 or null.
        mFromType = bundle.getInt(KEY_FROM_TYPE, FROM_MAIN);
    }

    private void setupViews() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mFromType == FROM_MAIN) {
                    // Origin FROM_MAIN tracks a formatted main-page label with the channel name.
                    // Other origins use another resource followed by "-" and the name. Action code
                    // "1" marks a refresh.
                    String refreshButton = getString(com.dorrorel.activity.R.string.text_main_article_click, mChannelName);
                    TrackUtilKt.refreshOrLoadTrack(refreshButton, "1");
                } else {
                    String refreshButton = getString(com.dorrorel.activity.R.string.text_sensor_originalcreate) + "-" + mChannelName;
                    TrackUtilKt.refreshOrLoadTrack(refreshButton, "1");
                }
                // A page request still in flight is cancelled and the footer reset to idle, so the
                // stale page cannot append after the fresh first page.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelRequest();
                    mRv.setIdle();
                }
                getPresenter().load(mChannelId, mChannelType);
            }
        });
        mRefreshLayout.registerViewForScroll(mMultiStateView.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMultiStateView.getFailureView());
        mRv.setListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mFromType == FROM_MAIN) {
                    String loadingMoreButton = getString(com.dorrorel.activity.R.string.text_main_article_click, mChannelName);
                    TrackUtilKt.refreshOrLoadTrack(loadingMoreButton, "2");
                } else {
                    // Unlike onRefresh, the non-main label here comes from a formatted resource
                    // that takes the channel name. Action code "2" marks load-more.
                    String loadingMoreButton = getString(com.dorrorel.activity.R.string.text_sensor_original_create, mChannelName);
                    TrackUtilKt.refreshOrLoadTrack(loadingMoreButton, "2");
                }
                // A running refresh is cancelled and stopped before the next page is requested.
                // With no refresh layout, no page is requested.
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefresh()) {
                        getPresenter().cancelRequest();
                        mRefreshLayout.stopRefresh();
                    }
                    getPresenter().nextPage(mChannelId, mChannelType);
                }
            }
        });
        // 添加滑动监听
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back icon shows once the list is scrolled past one viewport height and hides
                // only at offset exactly 0. Between those, no event is sent and the last state
                // holds. Example: height 1000 with offset 1500 posts true, while offset 600 posts
                // nothing.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }
                // Positive dy posts 1. Zero or negative dy posts 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        });
    }

    @Override
    public void onCacheSuccess(LabelListResponse labelListResponse) {
        // Cache and refresh results both take this full-list path. A null or empty list switches
        // the view to the empty state.
        adaptRv(labelListResponse.getList());
    }

    @Override
    public void onRefreshStart() {
        // The empty state is kept during a refresh. Any other state, including failure, goes back
        // to content.
        if (mMultiStateView.getState() != MultiStateLayout.STATE_EMPTY) {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public String getAppTrackName() {
        // Unlike getTrackName, the arguments are not null-checked and there is no "未知" default. A
        // missing name concatenates as "null".
        if (getArguments().getInt(KEY_FROM_TYPE, 0) == 2) {
            return "原创-" + getArguments().getString(KEY_NAME);

        } else {
            return "首页-" + getArguments().getString(KEY_NAME);

        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HomeLoadFinishStatusEvent.post(3);
        setBackIconShowStatus(mRv);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onRefreshSuccess(LabelListResponse labelListResponse) {
        // Order: reset exposure, replace the list, stop the spinner, mark the fragment
        // initialized, then post the scroll to the top.
        ExposureTools.getInstance().setRefresh();
        onCacheSuccess(labelListResponse);
        mRefreshLayout.stopRefresh();
        setInitialized();
        resetViews();
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.stopRefresh();
        // The failure page appears only when there is nothing to show. Existing content stays, and
        // the message goes to the parent's snack bar.
        if (mAdapter.getFeedList().isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        }
    }

    @Override
    public void onMoreSuccess(LabelListResponse labelListResponse) {
        // Cleared on success so a later save does not restore a failed footer.
        isLoadMoreFailed = false;
        adaptMore(labelListResponse.getList());
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        // Recorded so saveAdapter can persist the failed footer.
        isLoadMoreFailed = true;
        if (mProxy != null) {
            mProxy.onFailureSnack(message);
        }
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        this.isFinal = isFinal;
        // Once the last page arrives, load-more is turned off. Restore reapplies this from the
        // saved KEY_FINAL.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity data) {
        // Exposure is reported first, then the two click trackers run, then the detail page opens.
        if (data == null) return;

        ExposeExtension.INSTANCE.exposeClickUrls(data.getClickExposureUrl());
        int type = data.getType();
        FeedTrackUtilKt.trackFeedClick(view, 1, position, false, data);
        TrackCommonUtilsKt.trackFeedClick(position,
                com.dorrorel.holder.utils.TrackUtilKt.getHolderTrackType(mRv.findViewHolderForAdapterPosition(position)), data);
        FeedExtensionKt.toFeedDetail(this, data);
        // Footprints are recorded only for types 1 and 2. When FootprintManager.put returns true,
        // the clicked row is rebound.
        if ((type == 1 || type == 2) && FootprintManager.INSTANCE.put(type, data.getId())) {
            RecyclerView.Adapter<?> listAdapter = mRv.getAdapter();
            if (listAdapter != null) listAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemInnerClick(int position, View view, Integer viewId, BaseFeedEntity data, Object... args) {
        FeedInnerExtensionKt.feedInnerClick(this, position, view, viewId, data, args);
    }

    @Override
    public void onDoubleClick() {
        mRv.stopScroll();
        ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
        // Unlike lazyLoad, this reloads through the presenter directly without calling autoRefresh
        // on the pull layout.
        getPresenter().load(mChannelId, mChannelType);
    }

    /**
     * Retrying from the failure view reuses lazyLoad, so it behaves like the initial load.
     */
    @OnClick(R.id.layout_failure)
    public void onFailureRetry(View view) {
        lazyLoad();
    }

    private String tag() {
        // Key for this fragment's slot in the parent's saved states. Example: id 12, name "News",
        // type 3 gives "12:News:3". Channels with identical fields share a slot.
        return mChannelId + ":" + mChannelName + ":" + mChannelType;
    }

    @SuppressWarnings("WrongConstant")
    @Override
    protected void onThemeChanged() {
        // The themed attribute is resolved, falling back to the plain colour resource. The colour
        // is then applied to the content, empty and failure backgrounds.
        int color = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal,
                com.dorrorel.activity.R.color.color_background_secondary_normal);
        getContentView().setBackgroundColor(color);

        if (mMultiStateView != null) {
            View emptyView = mMultiStateView.getEmptyView();
            if (emptyView != null) {
                emptyView.setBackgroundColor(color);
                ImageView imageView = emptyView.findViewById(com.dorrorel.lib.R.id.iv);
                imageView.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty,
                        com.dorrorel.activity.R.drawable.ic_empty));
                TextView textView = emptyView.findViewById(com.dorrorel.lib.R.id.tv);
                textView.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary,
                        com.dorrorel.activity.R.color.color_text_secondary));

            }
            View failureView = mMultiStateView.getFailureView();
            if (failureView != null) {
                failureView.setBackgroundColor(color);
                ImageView imageView = failureView.findViewById(com.dorrorel.lib.R.id.iv);
                imageView.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_failure,
                        com.dorrorel.activity.R.drawable.ic_failure));
                TextView textView = failureView.findViewById(com.dorrorel.lib.R.id.tv);
                textView.setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary,
                        com.dorrorel.activity.R.color.color_text_secondary));
            }
        }
        // Rebinding every row lets the holders pick up the new theme.
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    protected void resetViews() {
        // A fresh runnable is assigned, its expired flag cleared and the runnable posted. It jumps
        // to position 0 with offset 0 after the refreshed list is set.
        removeUIRunnable(mUiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).
                        scrollToPositionWithOffset(0, 0);
            }
        });
        mUiRunnable.setExpired(false);
        post(mUiRunnable);
    }

    protected void adaptRv(List<BaseFeedEntity> list) {
        // The adapter receives the list even when it is null. Only then is the empty state chosen,
        // and a non-empty list leaves the current state unchanged.
        createOrUpdateAdapter(list);
        if (list == null || list.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    protected void createOrUpdateAdapter(List<BaseFeedEntity> list) {
        // Full-list update used by cache, refresh and restore, while pages go through adaptMore.
        // Subclasses can override it.
        mAdapter.update(list, null, null);
    }

    private void adaptMore(List<BaseFeedEntity> list) {
        ((FeedAdapter) mRv.getAdapter()).addMore(list);
    }

    private void saveInstanceState() {
        // State is saved only for a TabsRestoreHelper parent. Otherwise nothing is kept, and the
        // next onCreateView loads the cache again.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_ID, mChannelId);
            bundle.putString(KEY_NAME, mChannelName);
            bundle.putInt(KEY_TYPE, mChannelType);
            bundle.putInt(KEY_FROM_TYPE, mFromType);
            bundle.putInt(KEY_STATE, mMultiStateView.getState());
            saveAdapter(bundle);
            // The presenter's cache-success flag and the initialized flag travel with the list so
            // restoreInstanceState can set both back.
            bundle.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
            bundle.putBoolean(KEY_INIT, isInitialized());
            TabsRestoreHelper helper = (TabsRestoreHelper) fragment;
            helper.onISaveInstanceState(tag(), bundle);
        }
    }

    private void restoreInstanceState(Bundle bundle) {
        // Channel fields are re-read from the saved bundle before the adapter is restored.
        setupData(bundle);
        restoreAdapter(bundle);
        if (bundle.getBoolean(KEY_INIT)) {
            setInitialized();
        }
        getPresenter().setCacheSuccess(bundle.getBoolean(KEY_CACHE_INIT));
        // Applied last, so the saved state overrides the empty state adaptRv may have set for an
        // empty list.
        mMultiStateView.setState(bundle.getInt(KEY_STATE), false);
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        // The channel name is stored as action_source. Properties from the superclass are added
        // afterwards and overwrite it if they share the key.
        hashMap.put("action_source", getArguments().getString("name"));
        Map<String, ?> trackProperties = super.getTrackProperties(context);
        if (trackProperties != null) hashMap.putAll(trackProperties);
        return hashMap;
    }

    @Override
    public void onResume() {
        // The superclass call is bracketed by the instrumentation's resume begin and end calls, as
        // in onStart and onCreateView.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
