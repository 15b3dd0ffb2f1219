/*
 * Shows a paged list of car news articles for one series, type and city. A presenter delivers
 * cached, refreshed and next-page results through the Refresh, Cache and More callbacks, and the
 * fragment fills its adapter and multi-state view from them. setup wires pull-to-refresh and
 * endless scrolling so that starting one cancels the other's in-flight network load, then asks for
 * cached data first. The needRefresh flag is set at start, on tab selection or on a city change,
 * and makes the next visible moment scroll to the top and start a refresh. Item clicks open a
 * market or article detail page, record tracking and footprint data, and redraw the clicked row.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.cars.Interactor.CityChangedListener;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.adapter.CarNewsAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarNewsListPresenter;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.NewsListEntity;
import com.dorrorel.data.model.ArticleEntity;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarNewsListPresenter.class)
public class CarNewsListFragment extends LazyFragment<CarNewsListPresenter> implements Refresh<NewsListEntity>,
        Cache<NewsListEntity>, More<NewsListEntity>, OnItemClickListener<ArticleEntity>, CityChangedListener,
        UseCarHomeFragment.UserCarListener, TabSelectListener {

    /**
     * Argument bundle keys written by newInstance and read back in onCreate, so both sides must
     * use the same three keys.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "seriesId";
    private static final String KEY_CITYID = "cityId";
    /**
     * Type value whose rows open the market detail page instead of the article detail page in
     * onItemClick.
     */
    private static final int TYPE_MARKET = 6;
    public NBSTraceUnit _nbs_trace;
    private int mType;
    private int mCityId;
    private int mSeriesId;
    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    private CarNewsAdapter mAdapter;
    /**
     * Starts true so the first onSupportVisible refreshes; onTabSelected and
     * onCityChanged(CurrentCity) set it again, while onSupportVisible and onRetryClick clear it
     * after starting a refresh.
     */
    private boolean needRefresh = true;

    /**
     * Stores the three query values in the arguments bundle, which the platform keeps across
     * fragment re-creation, rather than passing them to a constructor.
     */
    public static CarNewsListFragment newInstance(int seriesId, int type, int cityId) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, seriesId);
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_CITYID, cityId);
        CarNewsListFragment fragment = new CarNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getInt returns 0 for any of the three keys that was never put.
        Bundle data = getArguments();
        mSeriesId = data.getInt(KEY_ID);
        mType = data.getInt(KEY_TYPE);
        mCityId = data.getInt(KEY_CITYID);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarNewsListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_collection_forum_post_lists, inflater, container);
        // setup runs only after the layout is set, because it uses the views from that layout.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarNewsListFragment");
        return view;
    }

    private void setup() {
        // The empty and failure state views are registered for scroll tracking with the refresh
        // layout, besides the list itself.
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Refreshing is switched off on the layout here; the refreshes in this class are started
        // by autoRefresh from onSupportVisible, onRetryClick and onCityChanged(int).
        mPlRefresh.setRefreshEnable(false);
        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the whole list, so a page load still in flight is cancelled
                // and the list footer set back to idle before the refresh request is sent.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh(mSeriesId, mType, mCityId);
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // The null check skips a load callback that arrives after unbind has cleared the
                // views; a running refresh is cancelled and stopped so only the next-page request
                // is active.
                if (mPlRefresh != null) {
                    if (mPlRefresh.isRefresh()) {
                        getPresenter().cancelLoadNet();
                        mPlRefresh.stopRefresh();
                    }
                    getPresenter().next(mSeriesId, mType, mCityId);
                }
            }
        });
        // Cached data is requested first; its result comes back in onCacheSuccess and can fill the
        // list before any network refresh finishes.
        getPresenter().loadCache(mSeriesId, mType, mCityId);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryClick(View v) {
        // Starts a refresh at once and clears needRefresh, so becoming visible afterwards does not
        // start a second one.
        mPlRefresh.autoRefresh();
        needRefresh = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs only when flagged and no refresh is in progress; the list is stopped and moved to
        // the first item before refreshing so new content is seen from its top.
        if (!mPlRefresh.isRefresh() && needRefresh) {
            mRv.stopScroll();
            mRv.scrollToPosition(0);
            mPlRefresh.autoRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onCacheSuccess(NewsListEntity data) {
        // A null list and an empty list both show the empty state; only a non-empty list reaches
        // fillAdapter.
        if (data.getNewsList() != null) {
            if (data.getNewsList().isEmpty()) {
                mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
                fillAdapter(data);
            }
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    @Override
    public void onMoreSuccess(NewsListEntity data) {
        // The footer goes back to idle and the new page is appended after the items already in the
        // adapter.
        mRv.setIdle();
        mAdapter.add(data.getNewsList());
    }

    @Override
    public void onMoreFailure(String msg) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, msg);
    }


    @Override
    public void onMoreFinal(boolean isFinal) {
        // A final page turns load-more off; any other page turns it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onRefreshSuccess(NewsListEntity data) {
        // The refresh indicator stops first; a non-empty result replaces the adapter data and
        // scrolls to the top, and setInitialized is called whatever the list size.
        mPlRefresh.stopRefresh();
        if (data.getNewsList().isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            fillAdapter(data);
            scrollTop();
        }
        setInitialized();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPlRefresh.stopRefresh();
        // The failure state is shown only when the presenter has no cached result; otherwise the
        // cached list stays and only the snackbar reports the error.
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onRefreshStart() {
        // Any state other than the value 3 is switched to the content state as a refresh begins,
        // so an empty or failure view gives way to the list.
        if (mMultiStateView.getState() != 3) {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int realPosition, ArticleEntity data) {
        // When click() returns false the handler stops before any navigation, tracking or
        // footprint update.
        if (!click()) {
            return;
        }
        // Type 6 rows open the market detail page; every other type records a click event and
        // opens the article detail page.
        if (mType == TYPE_MARKET/*市场*/) {
            ArticlePathsKt.toMarketDetail(getContext(), data.getId());
        } else {
            AppUtil.clickEvent("7jinzixunxiangqingye", "找车资讯");
            ArticlePathsKt.toArticleDetail(this, data.getId());
        }
        // Tracking and the footprint record run in both branches, using the row's adapter position
        // and the article id.
        FeedTrackUtilKt.trackFeedClick(view, 1, realPosition, data.getId(), data.getType(), data.getNicheType());
        FootprintManager.INSTANCE.put(1, data.getId());
        // 更新足迹效果
        adapter.notifyItemChanged(realPosition);
    }

    /**
     * Stores the new city, scrolls to the top if needed and refreshes immediately, whereas
     * onCityChanged(CurrentCity) only flags a refresh for the next time the fragment becomes
     * visible.
     */
    public void onCityChanged(int nextCityId) {
        mCityId = nextCityId;
        LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        // A first visible position of 0 means the list is already at the top, and -1 means no rows
        // are laid out, so neither scrolls.
        if (position > 0) {
            manager.scrollToPosition(0);
        }
        mPlRefresh.autoRefresh();
    }

    /**
     * The scroll is posted rather than run inline, so it happens after the current callback, which
     * has just replaced the adapter data.
     */
    private void scrollTop() {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
            }
        });
    }

    /**
     * The first result creates the adapter, sets this fragment as its click handler and attaches
     * it to the list; later results replace the data in the same adapter with the current type.
     */
    private void fillAdapter(NewsListEntity data) {
        if (mAdapter == null) {
            mAdapter = new CarNewsAdapter(data.getNewsList(), mType);
            mAdapter.setOnItemClick(CarNewsListFragment.this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.refresh(data.getNewsList(), mType);
        }
    }

    @Override
    public void onCityChanged(CurrentCity city) {
        // Only records the new city id and flags a refresh; the request using it is sent the next
        // time onSupportVisible runs.
        this.mCityId = city.getCityId().intValue();
        this.needRefresh = true;
    }

    @Override
    public RecyclerView getContainer() {
        return mRv;
    }

    @Override
    public void onTabSelected() {
        // Marks the list for a refresh the next time the fragment becomes visible.
        this.needRefresh = true;
    }

    @Override
    public void onPause() {
        // Each lifecycle override below only brackets the superclass call with tracing session
        // hooks, the begin or pause call before it and the end call after it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarNewsListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarNewsListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
