/*
 * Base list screen that connects a pull-to-refresh layout, an endless-scrolling RecyclerView and a
 * multi-state container to a PrePresenter, so subclasses only supply an adapter and the refresh
 * and load-more requests. onCreate injects the presenter; onCreateView inflates the layout, runs
 * setup(), installs the layout manager and both listeners, then calls initFragment, which starts a
 * refresh by default. The presenter reports back through the Cache, Refresh and More callbacks,
 * which fill the adapter and switch the container between content, empty and failure states.
 * Refresh and load-more exclude each other: starting one cancels the other's pending request.
 */
package com.dorrorel.activity.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

/**
 * T is the payload of cache, refresh and load-more results; addAll and addMore cast it to List, so
 * at runtime it must be a List or a ClassCastException is thrown.
 */
public abstract class PreFragment<V extends PreWorkInterface, PresenterType extends PrePresenter<V, T, T2>, T, T2>
        extends BaseFragment<PresenterType> implements Cache<T>, Refresh<T>, More<T>, PreWorkInterface {
    public NBSTraceUnit _nbs_trace;
    /**
     * Obtained from getAdapter() in onCreateView; a non-null adapter also gets this fragment
     * through setFragment.
     */
    public PreAdapter mAdapter;
    /**
     * These four views are assigned by PreFragment_ViewBinding and set back to null by its unbind,
     * which is why several callbacks below check them for null.
     */
    @BindView(R.id.rv)
    protected EndlessRecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    protected MultiStateLayout mMsv;
    @BindView(R.id.refresh_layout)
    protected PullRefreshLayout mRefreshLayout;
    @BindView(R.id.cl)
    protected CoordinatorLayout mCl;
    /**
     * Cached by getLayoutManager and dropped in onDestroyView.
     */
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void allowBack(boolean allow) {
        super.allowBack(allow);
    }

    /**
     * Hook that runs after the view is set as content but before the layout manager, adapter and
     * listeners are installed; empty by default.
     */
    protected void setup() {

    }


    /**
     * ActionBar返回按钮回调时直接结束Activity
     *
     * @param item 被点击的菜单
     * @return boolean
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            // The exit hook is called on both return paths so every enter call is matched.
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }


    /**
     * 将recycleview直接移动到首位，然后开始刷新
     */
    public void autoRefresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment",
                container);
        View view = inflater.inflate(getFragmentContentLayout(), container, false);
        setContentView(view);
        setup();
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Load-more stays off until the presenter calls onMoreFinal(false).
        mRecyclerView.setLoadMoreEnable(false);
        // Registers the empty and failure views, which take the list's place in those states, with
        // the refresh layout as well.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        mAdapter = getAdapter();
        // The end-of-list listener is installed only together with an adapter, so without one
        // onGetLoadApi is never triggered.
        if (null != mAdapter && mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setListener(new EndlessRecyclerView.Listener() {
                @Override
                public void onLoad() {
                    if (mRefreshLayout != null) {
                        // A refresh still in flight is cancelled, which also rolls back the
                        // presenter's paging offset, and its spinner is stopped before load-more
                        // starts, so only one request is pending.
                        if (mRefreshLayout.isRefresh()) {
                            getPresenter().cancelLoadNet();
                            mRefreshLayout.stopRefresh();
                        }

                        onGetLoadApi();
                    }
                }
            });
            mAdapter.setFragment(this);
        }
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reverse case: a pending load-more is cancelled and the footer reset to idle
                // before the refresh request goes out.
                if (getPresenter().isLoadingMore()) {
                    getPresenter().cancelLoadNet();
                    mRecyclerView.setIdle();
                }
                onGetRefreshApi();
            }
        });
        // Runs last, once the listeners exist.
        initFragment();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment");
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * The list adapter; null leaves the list without an adapter.
     */
    public abstract PreAdapter getAdapter();

    /**
     * Starts a refresh request; called by pull-to-refresh.
     */
    public abstract void onGetRefreshApi();

    /**
     * Starts a load-more request; called when the list reaches its end.
     */
    public abstract void onGetLoadApi();

    /**
     * Refreshes as soon as the view is created; PreLazyFragment replaces this with an empty body.
     */
    @Override
    public void initFragment() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Created once per view and reused, so every caller scrolls or configures the same instance.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        return layoutManager;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected before any view exists, so the listeners and callbacks can
        // call getPresenter().
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * An overriding layout must still contain the ids rv, multi_state_view, refresh_layout, cl and
     * layout_failure, since the binding looks each one up as required.
     */
    public Integer getFragmentContentLayout() {
        return com.dorrorel.activity.R.layout.fragment_prework_layout;
    }


    @Override
    public void onRefreshFailure(String errorMsg) {
        mRefreshLayout.stopRefresh();
        // The failure page replaces the list only when no cached data was loaded; otherwise the
        // cached items stay visible and the snackbar alone reports the error.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, errorMsg);
    }

    @Override
    public void onRefreshStart() {
        // Without cached data, starting a refresh switches the container back to content,
        // replacing an earlier empty or failure page.
        if (!getPresenter().isCacheSuccess() && null != mMsv) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onCacheSuccess(T t) {
        mRefreshLayout.stopRefresh();
        addAll(t);
        // The state follows the adapter's count after adding, not the size of t: 0 items gives
        // STATE_EMPTY, 3 items give STATE_CONTENT.
        if (0 == mAdapter.getCount()) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addAll(Object t) {
        // With no adapter the result is dropped.
        if (null != mAdapter) {
            mAdapter.addAll((List) t);
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public void addMore(Object t) {
        if (null != mAdapter) {
            mAdapter.addData((List) t);
        }
    }

    @Override
    public void onMoreSuccess(T t) {
        // A result that arrives after unbind has nulled mRecyclerView would throw here; the catch
        // prints the trace instead.
        try {
            addMore(t);
            mRecyclerView.setIdle();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMoreFailure(String errorMsg) {
        if (null != mRecyclerView) {
            // Marks the footer as failed and shows the error.
            mRecyclerView.setFailure();
            UIUtils.showFailSnackBar(mCl, errorMsg);
        }
    }


    @Override
    public void onMoreFinal(boolean isFinal) {
        if (null != mRecyclerView) {
            // isFinal true turns load-more off, false turns it on; apart from onCreateView, this
            // is the only place in this class that changes the setting.
            mRecyclerView.setLoadMoreEnable(!isFinal);
        }
    }


    @Override
    public void onRefreshSuccess(T t) {
        mRefreshLayout.stopRefresh();
        // Reuses the cache path, so a refreshed list updates the adapter and the container state
        // the same way cached data does.
        onCacheSuccess(t);
    }

    /**
     * Wired to the failure layout by PreFragment_ViewBinding through a debounced listener;
     * retrying simply starts a new refresh.
     */
    @OnClick(R.id.layout_failure)
    public void onRetryClick(View v) {
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next onCreateView builds a fresh manager for the new RecyclerView instead
        // of reusing the one from the destroyed view.
        layoutManager = null;
    }

    /**
     * This and the following lifecycle overrides only wrap the superclass calls in NBS session
     * hooks.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.base.PreFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
