/*
 * A paged list of live items with pull-to-refresh, driven by ArticleLiveListPresenter through the
 * RefreshAndMoreInteractor callbacks. setUp runs on lazy init: it wires the layout manager and the
 * refresh and load-more listeners, loads cached data, then starts a refresh. Cache and refresh
 * results rebuild the whole list through fillAdapter, and load-more results are appended through
 * addMore. The focus list and the notice list can be inserted as nested rows at the top. The focus
 * row's loop pager is paused and resumed as the fragment's visibility changes.
 */
package com.dorrorel.activity.ui.articles.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.live.adapter.ArticleLiveListAdapter;
import com.dorrorel.activity.ui.articles.live.data.ArticleLive;
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveItem;
import com.dorrorel.activity.ui.articles.live.presenter.ArticleLiveListPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ArticleLiveListPresenter.class)
public class ArticleLiveListFragment extends BaseFragment<ArticleLiveListPresenter>
        implements RefreshAndMoreInteractor<ArticleLive>,
        OnItemClickListener<Object>, DoubleClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    /**
     * Created by fillAdapter on the first non-empty result and reused for every later refresh. It
     * stays null until then.
     */
    private ArticleLiveListAdapter mAdapter;

    /**
     * Set only when the parent fragment implements SnackBarProxy. Otherwise network errors show no
     * snack bar.
     */
    private SnackBarProxy mSnackBarProxy;

    /**
     * Created lazily by getLayoutManager, so setUp and handleLoopViewPager work on the same
     * instance.
     */
    private LayoutManagerUtil.WrapContentLinearLayoutManager mLayoutManger;

    public static ArticleLiveListFragment newInstance() {
        return new ArticleLiveListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The fragment is registered here and unregistered in onDestroy, so events still arrive
        // while its view is gone. homeLoadStatusEvent filters them by visibility.
        EventBus.getDefault().register(this);
        injectorPresenter();
        if (getParentFragment() instanceof SnackBarProxy) {
            mSnackBarProxy = (SnackBarProxy) getParentFragment();
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSnackBarProxy = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HomeLoadFinishStatusEvent.post(3);
        handleLoopViewPager(true);
        setBackIconShowStatus(mRv);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        handleLoopViewPager(false);
    }

    /**
     * Resumes or pauses the header loop pager when the focus list is the first item.
     */
    private void handleLoopViewPager(boolean isResume) {
        try {
            // The pager is searched for only when row 0 is an ArrayList whose first element is an
            // ArticleLiveItem, which is where fillAdapter puts a non-empty focus list. An empty
            // list makes get(0) throw, and the catch below absorbs that.
            if (mAdapter != null && mAdapter.getListData().get(0) instanceof ArrayList
                    && ((ArrayList) mAdapter.getListData().get(0)).get(0) instanceof ArticleLiveItem
                    && getLayoutManager() != null) {

                // findViewByPosition returns null when row 0 is not laid out, for example after it
                // scrolls off screen. In that case nothing is paused or resumed.
                View itemView = getLayoutManager().findViewByPosition(0);
                if (itemView == null) {
                    return;
                }
                View pagerView = itemView.findViewById(com.dorrorel.activity.R.id.loop_vp);
                if (pagerView != null && pagerView instanceof LoopViewPager) {
                    if (isResume) {
                        ((LoopViewPager) pagerView).onResume();
                    } else {
                        ((LoopViewPager) pagerView).onPaused();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_article_live_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onDestroyView() {
        // All players are released before the view goes away, so no list video keeps playing after
        // teardown.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        super.onDestroyView();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManger == null) {
            mLayoutManger = new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }
        return mLayoutManger;
    }

    @Override
    public void onMoreFinal(boolean more) {
        // The flag is inverted: true from the presenter turns load-more off.
        mRv.setLoadMoreEnable(!more);
    }

    @Override
    public void onCacheSuccess(@NonNull ArticleLive result) {
        fillAdapter(result);
    }

    @Override
    public void onRefreshStart() {
        // An empty state is kept during a refresh. Any other state, including failure, switches to
        // content.
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshSuccess(@NonNull ArticleLive result) {
        //记录下拉刷新请求成功时间
        ExposureTools.getInstance().setRefresh();
        // Refresh results replace the list in the same way as cached data.
        onCacheSuccess(result);
        stopRefresh();
    }

    @Override
    public void onRefreshFailure() {
        stopRefresh();
        // The failure view appears only if no adapter was ever set, that is, if nothing non-empty
        // has loaded yet. Rows already shown stay after a failed refresh.
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        if (mSnackBarProxy != null) {
            mSnackBarProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }
    }

    @Override
    public void onMoreSuccess(@NonNull ArticleLive result) {
        addMore(result);
        // The list's load state is reset after the new page has been appended.
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        if (mSnackBarProxy != null) {
            mSnackBarProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }
        mRv.setFailure();
    }

    @OnClick(R.id.tv_global_retry)
    public void retry(View view) {
        mRefreshLayout.autoRefresh();
    }

    private void fillAdapter(@NonNull ArticleLive result) {
        // Example: 5 live items, 3 focus entries and 2 notices give 7 rows. The focus list is at
        // 0, the notice list at 1, then the 5 items follow.
        ArrayList<Object> list = new ArrayList<Object>();
        list.addAll(result.getLiveItemList());
        // Emptiness is judged by live items alone, so focus or notice data without any items still
        // shows the empty state.
        if (list.size() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }

        if (result.getFocusList() != null && result.getFocusList().size() > 0) {
            list.add(0, result.getFocusList());
        }
        if (result.getNoticeItemList() != null && result.getNoticeItemList().size() > 0) {
            // Index 1 is used even when there is no focus list. With items [a, b] and no focus
            // list, the rows become [a, notices, b].
            list.add(1, result.getNoticeItemList());
        }

        if (mAdapter == null) {
            mAdapter = new ArticleLiveListAdapter();
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        }
        mAdapter.setList(list);
        mAdapter.setFragmentManager(getFragmentManager());
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(@NonNull ArticleLive result) {
        // Only live items are appended; focus and notice lists in later pages are ignored. A null
        // list adds nothing.
        ArrayList<BaseFeedEntity> list = result.getLiveItemList();
        if (list != null) {
            mAdapter.addData(list);
        }
    }

    private void setUp() {
        mRv.setLayoutManager(getLayoutManager());
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running load-more is cancelled and its state reset before the reload, so two
                // requests do not both deliver rows.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelAllRequest();
                    mRv.setIdle();
                }
                getPresenter().load();
            }
        });

        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Any pending request is cancelled and the refresh indicator stopped first, so
                // only the next-page request remains.
                getPresenter().cancelAllRequest();
                stopRefresh();
                getPresenter().more();
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back icon event is posted as true once the scroll offset passes one list
                // height, and as false only at offset 0. Between the two, the last posted state
                // stays.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }
                // Downward scrolling posts 1. Any other dy, including 0, posts 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        });
        // Cached data is asked for before the network refresh starts. Both results end in
        // fillAdapter.
        getPresenter().loadCache();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        // The base class's click() gates the tap; when it returns false the tap is dropped.
        if (!click()) {
            return;
        }
        // ArticleLiveItem is checked before BaseFeedEntity. Data of any other type opens the
        // notice list.
        if (data instanceof ArticleLiveItem) {
            LivePathsKt.toLiveDetail(this.getContext(), ((ArticleLiveItem) data).getRid());
        } else if (data instanceof BaseFeedEntity) {
            LivePathsKt.toLiveDetail(this.getContext(), (int) ((BaseFeedEntity) data).getId());
        } else {
            ArticleLiveNoticeListFragmentKt.openNoticeListFragment(this);
        }
    }

    @Override
    public void onDoubleClick() {
        // A double tap jumps to the top and reloads without the pull gesture.
        mRv.scrollToPosition(0);
        getPresenter().load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
        // Instances that are not visible ignore the event.
        if (!isSupportVisible()) {
            return;
        }
        // Type 1 reloads. Any other type stops the refresh indicator and loads the next page.
        if (event.mType == 1) {
            getPresenter().load();
        } else {
            stopRefresh();
            getPresenter().more();
        }
    }

    private void stopRefresh() {
        // Every time the refresh indicator stops, load-finish status 1 is also posted.
        mRefreshLayout.stopRefresh();
        HomeLoadFinishStatusEvent.post(1);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
