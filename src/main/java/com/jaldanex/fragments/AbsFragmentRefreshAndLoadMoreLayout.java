/*
 * Concrete layout for the refresh and load-more base class. onCreateView inflates either a
 * recycler layout or a ListView layout, depending on holdRecyclerView, and passes the injected
 * refresh layout, header, list and two extra views to initView. Load-more starts disabled, pull
 * refresh starts enabled, and both extra views start hidden. The network first-load hooks have
 * empty bodies, so subclasses implement only the remaining abstract hooks.
 */
package com.jaldanex.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;

/**
 *
 * 需要改变布局的，可以覆盖 {@link #holdRecyclerView()}
 * 获取列表或RecyclerView，可以覆盖 {@link #getListView()} {@link #getRecyclerView()}
 *
 */
public abstract class AbsFragmentRefreshAndLoadMoreLayout extends AbsFragmentRefreshAndLoadMore {

    // ===========================================================
    // Fields
    // ===========================================================
    @InjectView(R.id.refresh_layout) protected PullRefreshLayout mRefreshLayout;
    /**
     * Bound through the matching ViewInjector; initView copies these references into the base
     * class fields.
     */
    @InjectView(R.id.pull_refresh_header) protected CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.layout_pull_to_refresh) protected FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_no_data) protected TextView mNoData;

    protected CustomLoadMoreListView mListView;
    protected SuperRecyclerView mRecyclerView;

    /**
     * Set once per onCreateView from holdRecyclerView; the getters use it to return only the list
     * that exists.
     */
    private boolean mHoldRecyclerView = true;

    // ===========================================================
    // Public Methods
    // ===========================================================
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mHoldRecyclerView = holdRecyclerView();

        View rootView;
        if (mHoldRecyclerView) {
            rootView = setContentView(inflater.inflate(R.layout.abs_recycler_refresh_loadmore, container, false));
            mRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recycler_view);
            // The injected views must already be set here, because initView calls methods on the
            // refresh layout and header; the pull-to-refresh frame and the no-data text become
            // finger-scroll views.
            initView(mRefreshLayout, mRefreshHeaderLayout, mRecyclerView, mLayoutPullToRefresh, mNoData);
        } else {
            rootView = setContentView(inflater.inflate(R.layout.abs_listview_refresh_loadmore, container, false));
            mListView = (CustomLoadMoreListView) rootView.findViewById(R.id.list_view);
            initView(mRefreshLayout, mRefreshHeaderLayout, mListView, mLayoutPullToRefresh, mNoData);
        }

        // These calls run after initView, so they override any enable state restored in onCreate:
        // load-more off and pull refresh on, until a subclass changes them.
        setEnableLoadMore(false);
        setEnablePullRefresh(true);

        // Both extra views start hidden; subclasses decide when to show them.
        mNoData.setVisibility(View.GONE);
        mLayoutPullToRefresh.setVisibility(View.GONE);

        return rootView;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * 获取listView，当 {@link #holdRecyclerView()} 返回 false 时
     * 才会有值
     *
     * @return listView / null 标识不存在
     */
    protected CustomLoadMoreListView getListView() {
        // Returns null in recycler mode, even if mListView was set earlier.
        return mHoldRecyclerView ? null : mListView;
    }

    /**
     * 获取RecyclerView，当 {@link #holdRecyclerView()} 返回 true 时
     * 才会有值
     *
     * @return RecyclerView / null 标识不存在
     */
    protected SuperRecyclerView getRecyclerView() {
        return mHoldRecyclerView ? mRecyclerView : null;
    }

    /**
     * 是否持有 recyclerView 来做列表 展示 loadMore
     */

    protected boolean holdRecyclerView() {
        // The default is the recycler layout; override to return false for the ListView layout.
        return true;
    }

    /**
     * Empty default, so subclasses need not handle the first network result or failure.
     */
    @Override
    public void onFirstNetLoadResult(NetResult result) {

    }

    @Override
    public void onFirstNetLoadFail(NetFailedResult failResult) {

    }
}
