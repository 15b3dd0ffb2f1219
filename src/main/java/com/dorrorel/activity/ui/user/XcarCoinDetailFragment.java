/*
 * Shows a paged list of XcarCoin entries in an EndlessRecyclerView, inside a MultiStateView that
 * switches between loading, failure, empty and content states. onCreateView calls setUp, which
 * sets the title and back button, hooks up paging and, when the network is connected, asks the
 * presenter for the first page. The presenter answers through the Refresh callbacks for the first
 * page and the More callbacks for later pages. The isLoad flag is shared between setUp, the
 * refresh callbacks and the paging listener. Most lifecycle overrides wrap their super call in
 * networkbench session calls.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.user.adapter.XcarCoinDetailAdapter;
import com.dorrorel.activity.ui.user.presenter.XcarCoinDetailPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.data.entity.XcarCoin;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation names the presenter type; load, next and cancelAllRequest below are called on it
 * through getPresenter().
 */
@RequiresPresenter(XcarCoinDetailPresenter.class)
public class XcarCoinDetailFragment extends BaseFragment<XcarCoinDetailPresenter>
        implements Refresh<List<XcarCoin>>, More<List<XcarCoin>> {

    public NBSTraceUnit _nbs_trace;

    /**
     * These three view fields are assigned by XcarCoinDetailFragment_ViewBinding and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    private XcarCoinDetailAdapter mAdapter;
    /**
     * True from the first load request in setUp until its refresh success or failure arrives; the
     * paging listener checks it to cancel that request before asking for the next page.
     */
    private boolean isLoad;

    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, XcarCoinDetailFragment.class.getName(), null, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Without this, the fragment is not offered toolbar items, so the home item handled in
        // onOptionsItemSelected would not reach it.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.XcarCoinDetailFragment", container);
        // setUp has to run after the layout is set because it uses mRv and mMsv.
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_xcar_coin_detail, inflater, container);
        setUp();
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), com.dorrorel.activity.R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.XcarCoinDetailFragment");
        return contentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item closes the whole host activity; both return paths call the networkbench
        // exit hook before returning.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Left empty because setUp already switches to the loading state before calling load.
     */
    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshSuccess(List<XcarCoin> data) {
        isLoad = false;
        fillAdapter(data);
    }

    @Override
    public void onRefreshFailure(String errorMessage) {
        isLoad = false;
        // The failure state shows the layout_failure view, whose click runs retryClick.
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, errorMessage);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retryClick(View v) {
        // Requests the first page again; unlike setUp it neither sets isLoad nor switches to the
        // loading state.
        getPresenter().load();
    }

    @Override
    public void onMoreSuccess(List<XcarCoin> data) {
        // The list footer goes back to idle before the new page is appended.
        mRv.setIdle();
        add(data);
    }

    @Override
    public void onMoreFailure(String errorMessage) {
        UIUtils.showFailSnackBar(mCl, errorMessage);
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // A final page turns further load-more requests off; a non-final one turns them back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    private void setUp() {
        setTitle(getString(com.dorrorel.activity.R.string.text_xcar_coin_title));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // If the first page is still pending, it is cancelled so that it cannot arrive
                // after the next page.
                if (isLoad) {
                    getPresenter().cancelAllRequest();
                }
                getPresenter().next();
            }
        });

        // Offline, no request is made and the failure view is shown, so only a retry click starts
        // loading.
        if (!NetworkUtils.isConnected()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        } else {
            isLoad = true;
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            getPresenter().load();
        }

    }

    /**
     * The first result creates the adapter; later results replace its data and scroll back to the
     * top. After either path, a count of 0 shows the empty state and anything else shows the list.
     */
    private void fillAdapter(List<XcarCoin> data) {
        if (mAdapter == null) {
            mAdapter = new XcarCoinDetailAdapter(data);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            mRv.scrollToPosition(0);
        }
        if (mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * mAdapter is only created in fillAdapter, so a refresh success must have arrived before any
     * more-success reaches here.
     */
    private void add(List<XcarCoin> data) {
        mAdapter.add(data);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.XcarCoinDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.XcarCoinDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.XcarCoinDetailFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.XcarCoinDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
