/*
 * Shows a pull-to-refresh, endlessly loading list of live notices, driven by
 * ArticleLiveListPresenter through the RefreshAndMoreInteractor callbacks. setUp runs from the
 * lazy-init hook. It attaches the layout manager, wires the refresh, load-more and scroll
 * listeners, loads the cache and then auto-refreshes. Cache and refresh results replace the list
 * through fillAdapter, and load-more results are appended through addMore. The fragment stays on
 * the event bus from onCreate to onDestroy. It posts scroll-direction, back-icon and load-finished
 * events, answers HomeLoadStatusEvent while visible, and pauses or resumes the carousel in the
 * first row as visibility changes.
 */
package com.dorrorel.activity.ui.articles.newlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.newlive.adapter.ArticleLiveListAdapter;
import com.dorrorel.activity.ui.articles.newlive.data.ArticleLive;
import com.dorrorel.activity.ui.articles.newlive.data.ArticleLiveItem;
import com.dorrorel.activity.ui.articles.newlive.presenter.ArticleLiveListPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.LayoutManagerUtil;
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
public class ArticleLiveListFragment extends BaseFragment<ArticleLiveListPresenter> implements RefreshAndMoreInteractor<ArticleLive>,
        OnItemClickListener<Object>, DoubleClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.ptr)
    PullRefreshLayout mRefreshLayout;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    /**
     * Created on first use by getLayoutManager and shared by setUp and handleLoopViewPager.
     */
    private LayoutManagerUtil.WrapContentLinearLayoutManager mLayoutManger;
    /**
     * Set only when the parent fragment implements SnackBarProxy. When it stays null, the failure
     * callbacks skip their snack message.
     */
    private SnackBarProxy mSnackBarProxy;
    private ArticleLiveListAdapter mAdapter;

    public static ArticleLiveListFragment newInstance() {
        return new ArticleLiveListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS start call before super and the end call after it bracket onCreate for tracing.
        // The other lifecycle overrides below wrap super in the same way.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events can still arrive while
        // the view is gone. homeLoadStatusEvent guards against that with isSupportVisible.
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
        // Resumes the header carousel each time the fragment is shown, and onSupportInvisible
        // pauses it.
        handleLoopViewPager(true);
        setBackIconShowStatus(mRv);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        handleLoopViewPager(false);
    }

    /**
     * @param state 当前页面状态（可见、不可见）
     */
    private void handleLoopViewPager(boolean state) {
        // Acts only when the first list entry is an ArrayList whose first element is an
        // ArticleLiveItem. It then looks up the laid-out view at position 0 and the loop_vp inside
        // it, and returns quietly if that row is off screen. The catch absorbs the index errors
        // thrown when the list or its first entry is empty.
        try {
            if (mAdapter != null) {
                if (mAdapter.getListData().get(0) instanceof ArrayList) {
                    if (((ArrayList) mAdapter.getListData().get(0)).get(0) instanceof ArticleLiveItem) {
                        if (getLayoutManager() != null) {
                            View itemView = getLayoutManager().findViewByPosition(0);
                            if (itemView == null) return;
                            View loopViewPager = itemView.findViewById(com.dorrorel.activity.R.id.loop_vp);
                            if (loopViewPager != null) {
                                if (loopViewPager instanceof LoopViewPager) {
                                    if (state)
                                        ((LoopViewPager) loopViewPager).onResume();
                                    else
                                        ((LoopViewPager) loopViewPager).onPaused();

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLazyInitView(Bundle saveInstanceState) {
        super.onLazyInitView(saveInstanceState);

        // Listeners and the first load are set up from the lazy-init hook, not from onCreateView.
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment", container);
        View __view = setContentView(com.dorrorel.activity.R.layout.fragment_article_live_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment");
        return __view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the host activity and consumes the event. Both return paths have to call
        // the NBS exit.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean fragmentSuperRes = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return fragmentSuperRes;
    }

    @Override
    public void onDestroyView() {
        // Releases every video from the shared player before the views go away.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
        super.onDestroyView();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManger == null) {
            mLayoutManger = new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        }

        return mLayoutManger;
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // The presenter reports the final page here, and load-more is turned off until a later
        // call passes false.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onCacheSuccess(ArticleLive data) {
        // Cached data and refreshed data both go through fillAdapter, so each replaces the whole
        // list.
        fillAdapter(data);
    }

    @Override
    public void onRefreshStart() {
        // Leaves an empty view in place, so it stays until fillAdapter picks the state from real
        // data.
        if (mMsv.getState() != MultiStateLayout.STATE_EMPTY) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshSuccess(ArticleLive data) {
        ExposureTools.getInstance().setRefresh();
        onCacheSuccess(data);
        stopRefresh();
    }

    @Override
    public void onRefreshFailure() {
        stopRefresh();
        // The failure view appears only when no adapter has been attached yet, that is, when
        // neither the cache nor any refresh produced rows. Otherwise the old content stays and
        // only the snack is shown.
        if (mRv.getAdapter() == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }

        if (mSnackBarProxy != null) {
            mSnackBarProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }
    }

    @Override
    public void onMoreSuccess(ArticleLive data) {
        addMore(data);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        if (mSnackBarProxy != null) {
            mSnackBarProxy.onFailureSnack(getString(com.dorrorel.activity.R.string.text_net_error));
        }

        mRv.setFailure();
    }

    @OnClick(R.id.tv_retry)
    public void retry(View view) {
        // autoRefresh starts the refresh, which goes through the OnRefreshListener set up in
        // setUp.
        mRefreshLayout.autoRefresh();
    }

    private void fillAdapter(ArticleLive data) {
        // data.getLiveItemList() must not be null, because ArrayList.addAll throws on null. An
        // empty result shows the empty state and returns without touching the adapter, so any
        // earlier rows stay in it behind that state.
        ArrayList<Object> items = new ArrayList<>();
        items.addAll(data.getLiveItemList());
        if (items.size() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }
        // The adapter is created and attached once, with this fragment as its click listener.
        // Later fills only replace its list.
        if (mAdapter == null) {
            mAdapter = new ArticleLiveListAdapter();
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        }

        mAdapter.setList(items);
        // The fragment manager is passed again on every fill, after the list is set.
        mAdapter.setFragmentManager(getFragmentManager());
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private void addMore(ArticleLive data) {
        // Unlike fillAdapter, this path checks for a null list. A null page is dropped and the
        // footer is still reset by onMoreSuccess.
        ArrayList<ArticleLive.LiveNoticeItem> list = data.getLiveItemList();
        // A null page is ignored. Without an adapter yet, the page is bound through fillAdapter.
        if (list != null) {
            if (mAdapter == null) {
                fillAdapter(data);
            } else {
                mAdapter.addData(list);
            }
        }
    }

    private void setUp() {
        mRv.setLayoutManager(getLayoutManager());

        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh cancels a load-more that is in progress and resets the footer
                // before reloading, so the two requests do not overlap.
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
                // Load-more cancels every request, including a refresh in progress, and stops the
                // refresh indicator before asking for the next page.
                getPresenter().cancelAllRequest();
                stopRefresh();
                getPresenter().more();
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back icon turns on after scrolling more than one view height and turns off
                // only at the very top. For example, with height 1600, an offset of 2000 posts
                // true, 800 posts nothing, and 0 posts false.
                if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
                    BackIconVisibleEvent.post(true);
                } else if (recyclerView.computeVerticalScrollOffset() == 0) {
                    BackIconVisibleEvent.post(false);
                }

                // Any dy that is not positive, including 0, posts 2.
                if (dy > 0) {
                    HomeScrollEvent.post(1);
                } else {
                    HomeScrollEvent.post(2);
                }
            }
        });

        // The cache is loaded first so stored content can appear before the network refresh
        // started next returns.
        getPresenter().loadCache();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
        if (!click()) return;

        // The clicked data must be an ArticleLive.LiveNoticeItem; any other type makes this cast
        // throw ClassCastException.
        ArticleLive.LiveNoticeItem item = (ArticleLive.LiveNoticeItem) data;
        WebViewFragment.openWithTitle(_mActivity, item.getH5url(), true, item.getTitle());
    }

    @Override
    public void onDoubleClick() {
        // A double tap jumps to the top and reloads without starting the pull-refresh animation.
        mRv.scrollToPosition(0);
        getPresenter().load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
        // Only the fragment currently shown answers the shared event. Type 1 reloads, and any
        // other type stops the refresh and loads more.
        if (!isSupportVisible())
            return;
        if (event.mType == 1)
            getPresenter().load();
        else {
            stopRefresh();
            getPresenter().more();
        }
    }

    private void stopRefresh() {
        // Each stop also posts HomeLoadFinishStatusEvent with 1, so code listening for load
        // completion hears about every refresh that ends.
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.newlive.ArticleLiveListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // The visibility hint goes to NBS before super records it.
        NBSFragmentSession.setUserVisibleHint(visible, getClass().getName());
        super.setUserVisibleHint(visible);
    }
}
