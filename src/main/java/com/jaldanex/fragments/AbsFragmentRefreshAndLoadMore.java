/*
 * Base fragment that drives a paged list behind a pull-to-refresh layout. A subclass supplies
 * URLs, post bodies, result factories and result hooks, and this class turns pull, auto-refresh
 * and end-of-list events into requests through two presenters. The refresh presenter handles the
 * first load (with separate cache and network callbacks) and pull refreshes, which always start at
 * the start offset. The load-more presenter fetches the next page from a running offset. Both
 * presenters share one cancel tag, and each new refresh or load-more cancels pending requests on
 * both. initView must run inside onCreateView, and onViewCreated enforces this.
 */
package com.jaldanex.fragments;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.helpers.StringUtils;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.loadmore.LoadMorePresenter;
import com.jaldanex.netrequest.loadmore.LoadMorePresenterImpl;
import com.jaldanex.netrequest.loadmore.LoadMoreView;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestPresenter;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestPresenterImpl;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestView;
import com.jaldanex.volleybox.NetResultFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;

/**
 * 抽象类 基于上拉、下拉
 * <p/>
 * 初始化 view 方法：{@link AbsFragmentRefreshAndLoadMore#initView(PullRefreshLayout, CustomRefreshHeader,
 * CustomLoadMoreListView, View...)}
 * <p/>
 * 初始化请求数据: {@link #doFirstLoadData()},调用此方法，开始第一次的请求数据，请求结果处理由 {@link
 * com.jaldanex.netrequest.refreshrequest.RefreshRequestPresenter} 内完成。
 * <p/>
 * <p/>
 * 用法:步骤如下
 * <p/>
 * 步骤step1.创建 {@link PullRefreshLayout}
 * <p/>
 * 步骤step2.创建并配置 {@link CustomRefreshHeader}
 * <p/>
 * 步骤step3.使用 {@link CustomRefreshHeader} 与 列表 {@link com.dorrorel.activity.widget.CustomLoadMoreListView} 初始化view，
 * 即调用
 * {@link AbsFragmentRefreshAndLoadMore#initView(PullRefreshLayout, CustomRefreshHeader, CustomLoadMoreListView, View...)}
 * <p/>
 * 步骤step4.配置是否启用上拉、下拉功能
 * <p/>
 * 步骤step5.实现请求数据等其他方法
 * <p/>
 * 步骤step6.在已经初始化请求数据完成，调用{@link #doFirstLoadData()}。
 */
public abstract class AbsFragmentRefreshAndLoadMore extends BaseFragment
        implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener, SuperRecyclerView
        .Listener,
        RefreshRequestView, LoadMoreView, View.OnClickListener {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int INVALID_LIMIT = -1;
    /**
     * Offsets start at 0. The sentinel -1 above keeps the default values when onCreateLimit or
     * onCreateStartOffset returns it, so -1 itself can never be chosen as a limit or start offset.
     */
    private static final int START_OFFSET = 0;

    /**
     * 封装一次请求的限制条数
     **/
    protected static final int LIMIT = 10;
    /**
     * Bundle keys under which the paging and enable state survive recreation; onSaveInstanceState
     * writes the same five keys that onCreate reads.
     */
    private static final String ARG_ENABLE_REFRESH = "_enable_refresh_AbsLoadMore";
    private static final String ARG_ENABLE_LOADMORE = "_enable_loadMore_AbsLoadMore";
    private static final String ARG_LIMIT = "_limit_AbsLoadMore";
    private static final String ARG_START_OFFSET = "_startOffset_AbsLoadMore";
    private static final String ARG_OFFSET = "_offset_AbsLoadMore";

    // ===========================================================
    // Fields
    // ===========================================================
    private int mLimit = LIMIT;
    /**
     * mStartOffset is where first loads and refreshes begin, and mOffset is where the next
     * load-more begins; with start 0 and limit 10, mOffset is 10 after a refresh and 20 after one
     * more page.
     */
    private int mStartOffset = START_OFFSET;
    private int mOffset = START_OFFSET;
    /**
     * Tag sent with every request and used to cancel them; it is set from onCreateCancelNetTAG
     * during initView, so it is null before then.
     */
    private String mCancelTag;
    private RefreshRequestPresenter mRefreshPresenter;
    private LoadMorePresenter mLoadMorePresenter;

    /**
     * Set by either initView overload; onViewCreated throws if it is still false.
     */
    private boolean mHashInit = false;
    /**
     * Desired enable states, kept even when no view exists yet, so initView and the first-load
     * progress callbacks can apply them later.
     */
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    /**
     * The active list, typed as View. The initView overload used assigns one of mListViewLoadMore
     * and mRecyclerViewLoadMore, and isListViewLoadMore chooses between them by this field's type.
     */
    protected View mLoadMoreView;
    protected CustomLoadMoreListView mListViewLoadMore;
    protected SuperRecyclerView mRecyclerViewLoadMore;
    protected PullRefreshLayout mRefreshLayout;
    protected CustomRefreshHeader mRefreshHeader;

    // ===========================================================
    // Public Methods
    // ===========================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters report back to this fragment through the RefreshRequestView and
        // LoadMoreView methods below.
        mRefreshPresenter = new RefreshRequestPresenterImpl(this);
        mLoadMorePresenter = new LoadMorePresenterImpl(this);

        // Restored limit and start offset can still be replaced in initView when onCreateLimit or
        // onCreateStartOffset returns something other than -1.
        if (null != savedInstanceState) {
            mEnableRefresh = savedInstanceState.getBoolean(ARG_ENABLE_REFRESH);
            mEnableLoadMore = savedInstanceState.getBoolean(ARG_ENABLE_LOADMORE);
            mLimit = savedInstanceState.getInt(ARG_LIMIT);
            mStartOffset = savedInstanceState.getInt(ARG_START_OFFSET);
            mOffset = savedInstanceState.getInt(ARG_OFFSET);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A subclass that never calls initView from onCreateView fails here instead of later on
        // null views.
        if (!mHashInit) {
            throw new RuntimeException("must call initView() method at onCreateView() method!");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(ARG_ENABLE_REFRESH, mEnableRefresh);
        outState.putBoolean(ARG_ENABLE_LOADMORE, mEnableLoadMore);
        outState.putInt(ARG_LIMIT, mLimit);
        outState.putInt(ARG_START_OFFSET, mStartOffset);
        outState.putInt(ARG_OFFSET, mOffset);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both presenters' pending requests by the shared tag, then cancels header and
        // layout; these calls need initView to have run, since mRefreshHeader and mRefreshLayout
        // are used without checks.
        mRefreshPresenter.cancelRequest(mCancelTag);
        mLoadMorePresenter.cancelRequest(mCancelTag);

        mRefreshHeader.cancel();

        mRefreshLayout.cancel();

        // With the layout cleared, autoRefresh and stopRefresh return false, and doAutoRefresh and
        // doStopRefresh do nothing until initView runs again.
        mRefreshLayout = null;
    }

    /**
     * 调用此方法，将使头部执行 自动刷新
     *
     * @return 是否执行了 自动刷新/若未初始化view，则返回 false
     */
    public boolean autoRefresh() {
        // The result is true whenever a layout is present; only the missing-layout case returns
        // false.
        boolean result = true;
        if (null == mRefreshLayout) {
            return false;
        }

        mRefreshLayout.autoRefresh();

        return result;
    }

    /**
     * 调用此方法，下拉区仍然显示，若需要关闭，则需要 {@link #setEnablePullRefresh(boolean)} false
     *
     * @return true 已经初始化过view，已经开始取消刷新; false未初始化view；
     */
    public boolean stopRefresh() {
        boolean result = true;
        if (null == mRefreshLayout) {
            return false;
        }

        // Unlike doStopRefresh, this also cancels the pending refresh request before stopping the
        // layout.
        mRefreshPresenter.cancelRequest(mCancelTag);

        mRefreshLayout.stopRefresh();

        return result;
    }

    /**
     * Drops the pending refresh (or first load) request tagged tag.
     */
    protected void cancelRefreshRequest(String tag) {
        mRefreshPresenter.cancelRequest(tag);
    }

    /**
     * Drops the pending load-more request tagged tag.
     */
    protected void cancelLoadMoreRequest(String tag) {
        mLoadMorePresenter.cancelRequest(tag);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * 自动做刷新操作
     */
    protected void doAutoRefresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 停止刷新操作
     */
    protected void doStopRefresh() {
        if (null != mRefreshLayout) {
            mRefreshLayout.stopRefresh();
        }
    }

    protected final void doFirstLoadData() {
        // The first page is built from mStartOffset, not mOffset, with the same limit that refresh
        // and load-more use.
        String url = onCreateFirstURL(mStartOffset, mLimit);
        String param = onCreateFirstPostData(mStartOffset, mLimit);
        NetResultFactory factory = onCreateFirstJSONObjectResultFactory();

        // Results come back through the showFirstCache and showFirstNet callbacks below.
        mRefreshPresenter.firstLoadData(true, url, param, mCancelTag, factory);
    }

    protected void initView(PullRefreshLayout refreshLayout, CustomRefreshHeader refreshHeader,
                            CustomLoadMoreListView loadMoreView, View... scrollByFingerView) {
        // The refresh layout and header are wired first; a null list is accepted and leaves
        // load-more unwired.
        initRefreshView(refreshLayout, refreshHeader, scrollByFingerView);

        mListViewLoadMore = loadMoreView;
        mLoadMoreView = loadMoreView;
        if (null != mLoadMoreView) {
            // Applies the current load-more state, which setEnableLoadMore can change later.
            mListViewLoadMore.setLoadMoreEnable(mEnableLoadMore);
            mListViewLoadMore.setOnLoadMoreListener(this);
        }

        // Reads the cancel tag, limit and start offset from the subclass hooks, so it must precede
        // any request.
        buildCommRequestData();

        mHashInit = true;
    }

    /**
     * Same steps as the list overload, but for a SuperRecyclerView, whose load events arrive
     * through onLoad.
     */
    protected void initView(PullRefreshLayout refreshLayout, CustomRefreshHeader refreshHeader,
                            SuperRecyclerView loadMoreView, View... scrollByFingerView) {

        initRefreshView(refreshLayout, refreshHeader, scrollByFingerView);

        mRecyclerViewLoadMore = loadMoreView;
        mLoadMoreView = loadMoreView;
        if (null != mLoadMoreView) {
            mRecyclerViewLoadMore.setLoadMoreEnable(mEnableLoadMore);
            mRecyclerViewLoadMore.setListener(this);
        }

        buildCommRequestData();

        mHashInit = true;
    }

    /**
     * Stores the state and applies it at once if the layout exists; otherwise initView applies it
     * later.
     */
    protected void setEnablePullRefresh(boolean enable) {
        mEnableRefresh = enable;

        if (null != mRefreshLayout) {
            if (enable) {
                mRefreshLayout.enableRefresh();
            } else {
                mRefreshLayout.disEnableRefresh(false);
            }
        }
    }

    protected void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
        if (null != mLoadMoreView) {
            // Routes to whichever list type initView stored.
            if (isListViewLoadMore()) {
                mListViewLoadMore.setLoadMoreEnable(enable);
            } else {
                mRecyclerViewLoadMore.setLoadMoreEnable(enable);
            }
        }
    }

    private void initRefreshView(PullRefreshLayout refreshLayout, CustomRefreshHeader refreshHeader,
                                 View... scrollByFingerView) {
        mRefreshLayout = refreshLayout;
        mRefreshHeader = refreshHeader;

        //若设置了刷新，则初始化时启用 refresh;反之禁用
        if (mEnableRefresh) {
            mRefreshLayout.enableRefresh();
        } else {
            mRefreshLayout.disEnableRefresh(false);
        }

        // Pull events reach this fragment through onRefresh.
        mRefreshLayout.setOnRefreshListener(this);

        // Each extra view moves with the pull gesture and gets this fragment as its click
        // listener, which only records the click.
        if (null != scrollByFingerView) {
            for (View view : scrollByFingerView) {
                mRefreshLayout.registerViewForScroll(view);
                view.setOnClickListener(this);
            }
        }

        // The header is initialised with this tag, which must be non-empty; the hook's doc asks
        // for the same tag for the same view.
        String tag = onCreateSingleTAG();
        if (StringUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("single TAG must not null !");
        }
        mRefreshHeader.init(tag);
    }

    private boolean isListViewLoadMore() {
        // Also false when no list was given, so callers then take the recycler branch.
        return mLoadMoreView instanceof CustomLoadMoreListView;
    }

    private void buildCommRequestData() {
        mCancelTag = onCreateCancelNetTAG();
        int tLimit = onCreateLimit();
        // Each value is replaced only when its hook returns something other than -1; for example,
        // onCreateLimit returning 20 makes every page 20 items.
        if (INVALID_LIMIT != tLimit) {
            mLimit = tLimit;
        }

        int tOffset = onCreateStartOffset();
        if (INVALID_LIMIT != tOffset) {
            mStartOffset = tOffset;
        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the NBS tracing agent.
        NBSEventTrace.onClickEvent(v);
    }

    // ===========================================================
    // Implements
    // ===========================================================
    @Override
    public final void showLoadMoreProgress() {
        // Resets the ListView footer to its normal state, or marks the recycler's loading as
        // complete.
        if (isListViewLoadMore()) {
            mListViewLoadMore.loadMoreNormal();
        } else {
            mRecyclerViewLoadMore.setComplete();
        }
    }

    @Override
    public final void hideLoadMoreProgress() {
        //nothing
    }

    @Override
    public void loadMoreFail(NetFailedResult failResult) {
        // For a ListView the footer shows the failure and is then completed; the subclass hook
        // runs afterwards in both cases.
        if (isListViewLoadMore()) {
            mListViewLoadMore.loadMoreFailed();
            mListViewLoadMore.loadMoreComplete();
        } else {
            mRecyclerViewLoadMore.setFailed();
        }
        onLoadMoreFail(failResult);
    }

    @Override
    public void loadMoreFinish(NetResult data) {
        // The paging cursor advances only on success, for example 10 to 20 with the default limit;
        // a failed page leaves mOffset as it was, so the next load-more asks for the same page.
        mOffset += mLimit;
        // Only the ListView footer is completed here.
        if (isListViewLoadMore()) {
            mListViewLoadMore.loadMoreComplete();
        }

        onLoadMoreResult(data);
    }

    /**
     * load more
     */
    @Override
    public final void onLoadMore() {
        //停止刷新
        doStopRefresh();
        //取消其他请求
        mRefreshPresenter.cancelRequest(mCancelTag);
        mLoadMorePresenter.cancelRequest(mCancelTag);

        // The next page starts at mOffset, unlike refresh, which restarts from mStartOffset.
        String url = onCreateLoadMoreURL(mOffset, mLimit);
        String param = onCreateLoadMorePostData(mOffset, mLimit);
        NetResultFactory factory = onCreateLoadMoreJSONObjectResultFactory();

        // Success or failure comes back through loadMoreFinish or loadMoreFail.
        mLoadMorePresenter.doLoadMore(url, param, mCancelTag, factory);
    }

    @Override
    public final void onLoad() {
        // The recycler's listener callback goes through the same load-more path.
        onLoadMore();
    }

    @Override
    public final void onRefresh() {
        //开始刷新，请求数据
        onBeginRefresh();

        //取消其他请求
        mRefreshPresenter.cancelRequest(mCancelTag);
        mLoadMorePresenter.cancelRequest(mCancelTag);

        // Refresh always starts again from mStartOffset; mOffset is reset only when the result
        // arrives in showRefreshResult.
        String url = onCreateRefreshURL(mStartOffset, mLimit);
        String param = onCreateRefreshPostData(mStartOffset, mLimit);
        NetResultFactory factory = onCreateRefreshJSONObjectResultFactory();

        mRefreshPresenter.doRefresh(url, param, mCancelTag, factory);
    }

    @Override
    public final void onRefreshComplete() {
        //nothing
    }

    @Override
    public void showFirstCacheRequestProgress() {
        // Pull refresh is locked while the first load runs; the matching hide callback unlocks it
        // only if mEnableRefresh is set.
        mRefreshLayout.disEnableRefresh(false);

        onShowFirstLoadCacheProgress();
    }

    @Override
    public void hideFirstCacheRequestProgress() {
        onHideFirstLoadCacheProgress();

        if (mEnableRefresh) {
            mRefreshLayout.enableRefresh();
        }
    }

    @Override
    public void showFirstNetRequestProgress() {
        mRefreshLayout.disEnableRefresh(false);

        onShowFirstLoadNetProgress();
    }

    @Override
    public void hideFirstNetRequestProgress() {

        onHideFirstLoadNetProgress();

        if (mEnableRefresh) {
            mRefreshLayout.enableRefresh();
        }
    }

    @Override
    public final void showFirstCacheResult(NetResult result) {
        onFirstCacheLoadResult(result);
        // A cached first page sets the load-more offset one page past the start, for example from
        // 0 to 10.
        mOffset = mStartOffset + mLimit;
    }

    @Override
    public final void showFirstCacheFail(NetFailedResult failResult) {
        onFirstCacheLoadFail(failResult);
    }

    @Override
    public final void showFirstNoCache() {
        onFirstCacheLoadNoCache();
    }

    @Override
    public void showFirstNetResult(NetResult result) {
        onFirstNetLoadResult(result);
    }

    @Override
    public void showFirstNetFail(NetFailedResult failResult) {
        onFirstNetLoadFail(failResult);
    }

    @Override
    public void showRefreshResult(NetResult result) {
        // A true return from onRefreshResult keeps the header refreshing, and the subclass must
        // then stop it itself, for example through stopRefresh.
        boolean intercept = onRefreshResult(result);
        // Load-more restarts one page after the start, for example 0 + 10 = 10, however far it had
        // got before.
        mOffset = mStartOffset + mLimit;

        // The refresh time is recorded even when the subclass intercepts.
        mRefreshHeader.recordRefreshTime();

        if (!intercept) {
            doStopRefresh();
        }
    }

    @Override
    public void showRefreshFail(NetFailedResult failResult) {
        // A failure leaves mOffset unchanged; the same intercept rule applies.
        boolean intercept = onRefreshFail(failResult);

        if (!intercept) {
            doStopRefresh();
        }
    }

    // ===========================================================
    // Methods/CallBack/Listener
    // ===========================================================

    /**
     * 创建封装一次请求的条数,返回 {@link #INVALID_LIMIT} 则无效，使用默认的 limit {@link #LIMIT}
     */
    public int onCreateLimit() {
        return INVALID_LIMIT;
    }

    /**
     * 创建第一次数据请求的开始偏移
     */
    public int onCreateStartOffset() {
        // Returning -1 keeps the default start offset of 0.
        return INVALID_LIMIT;
    }

    /**
     * 创建网络请求的唯一标识
     */
    public abstract String onCreateCancelNetTAG();

    /**
     * 创建第一次数据更新的唯一标识，相同的view，使用相同的标识
     */
    public abstract String onCreateSingleTAG();

    /**
     * 创建网络请求的参数
     */
    public String onCreateFirstPostData(int startOffset, int limit) {
        return null;
    }

    public abstract String onCreateFirstURL(int startOffset, int limit);

    public abstract NetResultFactory onCreateFirstJSONObjectResultFactory();

    /**
     * 创建网络请求的参数
     */
    public String onCreateRefreshPostData(int startOffset, int limit) {
        // The refresh and load-more builders default to the first-load builders, so a subclass
        // that implements only the first-load hooks gets all three request kinds, each with its
        // own offset.
        return onCreateFirstPostData(startOffset, limit);
    }

    public String onCreateRefreshURL(int startOffset, int limit) {
        return onCreateFirstURL(startOffset, limit);
    }

    public NetResultFactory onCreateRefreshJSONObjectResultFactory() {
        return onCreateFirstJSONObjectResultFactory();
    }

    /**
     * 创建网络请求的参数
     */
    public String onCreateLoadMorePostData(int offset, int limit) {
        return onCreateFirstPostData(offset, limit);
    }

    public String onCreateLoadMoreURL(int offset, int limit) {
        return onCreateFirstURL(offset, limit);
    }

    public NetResultFactory onCreateLoadMoreJSONObjectResultFactory() {
        return onCreateFirstJSONObjectResultFactory();
    }

    public void onBeginRefresh() {
        // Resets the ListView footer before a refresh; a recycler is left as it is.
        if (isListViewLoadMore()) {
            mListViewLoadMore.loadMoreComplete();
        }
    }

    public abstract void onFirstCacheLoadResult(NetResult result);

    public abstract void onFirstNetLoadResult(NetResult result);

    protected void onFirstCacheLoadFail(NetFailedResult failResult) {
        // By default, both the detailed failure and the no-cache case go to the no-argument
        // onFirstCacheLoadFail.
        onFirstCacheLoadFail();
    }

    public abstract void onFirstCacheLoadFail();

    protected void onFirstCacheLoadNoCache() {
        onFirstCacheLoadFail();
    }

    public abstract void onFirstNetLoadFail(NetFailedResult failResult);

    protected void onShowFirstLoadCacheProgress() {
    }

    protected void onHideFirstLoadCacheProgress() {
    }

    protected void onShowFirstLoadNetProgress() {
    }

    protected void onHideFirstLoadNetProgress() {

    }

    /**
     * Return true to keep the header refreshing and stop it later yourself; false lets
     * showRefreshResult or showRefreshFail stop it.
     */
    public abstract boolean onRefreshResult(NetResult data);

    public abstract boolean onRefreshFail(NetFailedResult failResult);

    public abstract void onLoadMoreFail(NetFailedResult failResult);

    public abstract void onLoadMoreResult(NetResult data);

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public interface NetErrorCallback {
        /**
         * Callback for reporting a Volley error together with the request method.
         */
        void showAppNetError(VolleyError error, int method);
    }
}
