/*
 * Shows a paged list of notification entries driven by HistoryNotifyPresenter, which reports back
 * through the Cache, Refresh and More interfaces. setup, run from onCreateView, wires
 * pull-to-refresh and endless scrolling, then asks the presenter for cached rows and starts an
 * automatic refresh. Cache and refresh results replace the whole list through onCacheSuccess,
 * while load-more results are appended. Starting a refresh or a load-more first cancels the
 * presenter's network load if the other is in progress. The lifecycle overrides only add NBS
 * session calls around the superclass calls.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.user.adapter.HistoryNotifyAdapter;
import com.dorrorel.activity.ui.user.presenter.HistoryNotifyPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(HistoryNotifyPresenter.class)
public class HistoryNotifyFragment extends BaseFragment<HistoryNotifyPresenter> implements Cache<List<XcarNotify>>, Refresh<List<XcarNotify>>, More<List<XcarNotify>> {

    /**
     * No arguments are passed; the container activity creates the fragment from its class name.
     */
    public static void open(ActivityHelper activity) {
        FragmentContainerActivity.open(activity, HistoryNotifyFragment.class.getName(), null, 1);
    }

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.multi_state_view)
    MultiStateView mMsv;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    private HistoryNotifyAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any view exists, so setup can already use
        // getPresenter.
        injectorPresenter();
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.HistoryNotifyFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_history_notify, inflater, container);
        // setup runs after setContentView, whose returned layout holds the views that setup uses.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.HistoryNotifyFragment");
        return contentView;
    }

    private void setup() {
        // The status bar is styled only while the fragment is attached to an activity.
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), com.dorrorel.activity.R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }

        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(getString(com.dorrorel.activity.R.string.text_history_notify_title));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a load-more cancels that load and returns the list footer to idle
                // before refreshing.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh();
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // The mirror case: reaching the end during a refresh cancels the refresh and stops
                // its spinner before the next page is requested.
                if (mRefreshLayout.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mRefreshLayout.stopRefresh();
                }
                getPresenter().next();
            }
        });
        // Cached rows are requested before the network refresh starts; whether the cache succeeded
        // decides how refresh start and refresh failure touch the state view.
        getPresenter().loadCache();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // Unlike GeneralWebHelpFragment, home finishes directly with no back handling first.
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Reruns the same auto refresh that setup starts on first display.
     */
    @OnClick(R.id.layout_failure)
    public void retryRefresh(View view) {
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefreshStart() {
        // With cached rows showing, a refresh neither resets the state view on start nor sets
        // the failure state on failure.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshFailure(String message) {
        // The failure state is shown only when no cached rows were loaded; the snackbar reports
        // the message either way.
        mRefreshLayout.stopRefresh();
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }


    @Override
    public void onCacheSuccess(List<XcarNotify> data) {
        // The first cache or refresh result creates the adapter; later ones replace its data and
        // jump back to the top.
        if (mAdapter == null) {
            mAdapter = new HistoryNotifyAdapter(data);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            mRv.scrollToPosition(0);
        }
        dataEmpty();
    }

    private void dataEmpty() {
        // Example: a refresh that returns an empty list sets the empty state, even over a content
        // state set by onRefreshStart.
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onMoreSuccess(List<XcarNotify> data) {
        // Appends to the adapter created by an earlier onCacheSuccess.
        mAdapter.addMore(data);
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        // Puts the list footer in its failure state; rows already loaded stay.
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // isFinal true means there are no further pages, so endless loading is switched off; false
        // turns it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    @Override
    public void onRefreshSuccess(List<XcarNotify> data) {
        // Reuses the cache path so a refresh replaces all rows, scrolls to the top and recomputes
        // the empty or content state, then stops the spinner.
        onCacheSuccess(data);
        mRefreshLayout.stopRefresh();
    }

    @Override
    public void onPause() {
        // Each lifecycle override reports to the NBS fragment session around the superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.HistoryNotifyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.HistoryNotifyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.HistoryNotifyFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.HistoryNotifyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
