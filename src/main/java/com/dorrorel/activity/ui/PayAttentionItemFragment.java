/*
 * Shows one paged list for a single type, loading LIMIT items at a time from a remote list
 * endpoint. A RefreshRequestPresenter handles the first load, which answers through the showFirst
 * callbacks, and also handles pull-to-refresh. A LoadMorePresenter fetches each next page at
 * mOffset, and both presenters report back through the view interfaces this class implements.
 * fillAdapter, addMore and the result callbacks keep mOffset, the list's load-more switch and the
 * empty and retry views in step. Failures are passed to the hosting activity when it implements
 * NetErrorCallback, and tapping a row opens CarSeriesActivity.
 */
package com.dorrorel.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jaldanex.customview.pullrefresh.AbsListPullRefreshLayout;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMore;
import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.loadmore.LoadMorePresenter;
import com.jaldanex.netrequest.loadmore.LoadMorePresenterImpl;
import com.jaldanex.netrequest.loadmore.LoadMoreView;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestPresenter;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestPresenterImpl;
import com.jaldanex.netrequest.refreshrequest.RefreshRequestSimpleView;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PayAttentionData;
import com.dorrorel.activity.ui.adapter.PayAttentionItemAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PayAttentionItemFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener,
        RefreshRequestSimpleView, LoadMoreView {
    private static final String TAG = "PayAttentionItemFragment";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_LOAD_CACHE_AND_REFRESH = "key_loadCacheAndAutoRefresh";
    /**
     * Page size: sent as limit in every request and added to mOffset after each page is shown.
     */
    private static final int LIMIT = 10;
    /**
     * Set only by a successful network refresh. Until then shouldAutoRefresh reports that a
     * refresh is due.
     */
    private boolean mHasLoadNetDataAndSuccess = false;
    /**
     * Read from the arguments. When true, the page refreshes from the network right after its
     * first cache callback, as the first pager page does.
     */
    private boolean mLoadCacheDataAndAutoRefresh = false;
    /**
     * Tag carried by every request of this page. initData builds it as TAG plus the type, e.g.
     * "PayAttentionItemFragment2" for type 2, so cancelling one page's requests leaves other
     * pages' requests running.
     */
    private String mCancelTag;
    @InjectView(R.id.refresh_layout)
    AbsListPullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_no_data)
    TextView mNoData;
    private PayAttentionItemAdapter mAdapter;
    private RefreshRequestPresenter mRefreshPresenter;
    private LoadMorePresenter mLoadMorePresenter;

    /**
     * Set once the first load has ended in any of its three outcomes. shouldAutoRefresh returns
     * false before then, so selecting the page cannot start a refresh while that first load is
     * pending.
     */
    private boolean mFirstCacheHasLoadFinish = false;

    /**
     * List type sent as type in the URL; the pager passes 1 to 3. It also picks the analytics
     * event names.
     */
    private int mType = 0;
    /**
     * Offset of the next page to request. A successful refresh resets it to 0, and each page shown
     * raises it by LIMIT: 10 after the refresh, then 20 after the first load more.
     */
    private int mOffset = 0;

    /**
     * Type and auto-refresh flag travel in the arguments bundle, which initData reads in onCreate.
     */
    public static PayAttentionItemFragment newInstance(int type, boolean loadCacheAndAutoRefresh) {
        PayAttentionItemFragment fragment = new PayAttentionItemFragment();
        Bundle arg = new Bundle();
        arg.putInt(KEY_TYPE, type);
        arg.putBoolean(KEY_LOAD_CACHE_AND_REFRESH, loadCacheAndAutoRefresh);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Guarded because mRefreshLayout is null until the views are bound.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * A refresh is due only after the first load has finished. Then it is due when the retry
     * layout is showing or no network refresh has yet succeeded. For example, a page whose refresh
     * failed on an empty list shows the retry layout, so it refreshes again when selected.
     */
    public boolean shouldAutoRefresh() {
        boolean shouldRefresh = false;

        if (mFirstCacheHasLoadFinish) {
            if (mLayoutPullToRefresh != null && mLayoutPullToRefresh.getVisibility() == View.VISIBLE) {
                shouldRefresh = true;
            } else if (!mHasLoadNetDataAndSuccess) {
                shouldRefresh = true;
            }
        }
        return shouldRefresh;
    }

    private boolean mShowInParent = false;

    /**
     * The parent pager calls this for every existing page on each selection. mShowInParent later
     * makes a finished first load start a refresh, and only a shown page of type 1, 2 or 3 sends
     * an analytics event.
     */
    public void showInParent(boolean show) {
        mShowInParent = show;
        AppDebugLog.e("", "关注排行榜点击的类型：" + mType);
        if (show) {
            if (mType == 1) {
                MobclickAgent.onEvent(getActivity(), "guanzhupaihangbang-qicheguanzhupaihangbang");
            } else if (mType == 2) {
                MobclickAgent.onEvent(getActivity(), "guanzhupaihangbang-SUVguanzhupaihangbang");
            } else if (mType == 3) {
                MobclickAgent.onEvent(getActivity(), "guanzhupaihangbang-jincouxingcheguanzhupaihangbang");
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments and presenters are set up before any view exists, because onViewCreated starts
        // the first load through mRefreshPresenter.
        initData();
        initUtils();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.pay_attention_item_fragment, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty click listeners make both views clickable.
        mNoData.setVisibility(View.GONE);
        mNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLayoutPullToRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Load more starts disabled and the retry layout hidden. doFirstLoadData runs after both
        // setups because its callbacks use the list and the refresh layout.
        initLoadMoreListView();
        initRefreshLayout();
        mLayoutPullToRefresh.setVisibility(View.GONE);
        doFirstLoadData();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters exist from onCreate on, so no null check is needed here. Only requests
        // carrying this page's tag are cancelled.
        mRefreshPresenter.cancelRequest(mCancelTag);
        mLoadMorePresenter.cancelRequest(mCancelTag);
        if (mRefreshLayout != null) {
            mRefreshLayout.cancel();
        }
        if (mRefreshHeaderLayout != null) {
            mRefreshHeaderLayout.cancel();
        }
    }

    private void doFirstLoadData() {
        // mOffset is still 0 here. The answer arrives through showFirstCacheResult,
        // showFirstCacheFail or showFirstNoCache.
        String url = String.format("http://mi.carsite.example/interface/carapp/followCarList.php?offset=%1$d&limit=%2$d&type=%3$d",
                mOffset, LIMIT, mType);
        mRefreshPresenter.firstLoadData(true, url, null, mCancelTag, new PayAttentionData());
    }


    private void initData() {
        // Requires creation through newInstance, since getArguments() is read without a null
        // check.
        mType = getArguments().getInt(KEY_TYPE);
        mLoadCacheDataAndAutoRefresh = getArguments().getBoolean(KEY_LOAD_CACHE_AND_REFRESH);
        mCancelTag = TAG + mType;
    }

    private void initUtils() {
        mRefreshPresenter = new RefreshRequestPresenterImpl(this);
        mLoadMorePresenter = new LoadMorePresenterImpl(this);
    }

    private void initLoadMoreListView() {
        mListView.setOnLoadMoreListener(this);
        mListView.setLoadMoreEnable(false);
        mListView.setOnItemClickListener(this);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);

        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mNoData);

        mRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);
        // The header is keyed with the same TAG-plus-type string as mCancelTag.
        mRefreshHeaderLayout.init(TAG + mType);
    }

    private void fillAdapter(ArrayList<PayAttentionData.PayAttentionItem> listData) {
        // Replaces the whole list with a new adapter rather than appending. An empty result shows
        // mNoData in place of the list.
        mAdapter = new PayAttentionItemAdapter(getActivity(), listData);
        mListView.setAdapter(mAdapter);

        if (mAdapter.getCount() == 0) {
            fadeGone(true, mNoData);
            fadeGone(false, mListView);
        } else {
            fadeGone(false, mNoData);
            fadeGone(true, mListView);
        }

        // A full page turns load more on: 10 items enable it, 7 do not. mOffset then grows by
        // LIMIT whether or not load more is enabled.
        if (mAdapter.getCount() >= LIMIT) {
            mListView.setLoadMoreEnable(true);
        } else {
            mListView.setLoadMoreEnable(false);
        }
        mOffset += LIMIT;
    }

    private void addMore(ArrayList<PayAttentionData.PayAttentionItem> listData) {
        // Appends to the existing adapter, so fillAdapter must have run first. mOffset grows by
        // LIMIT whatever number of items came back.
        mAdapter.addMore(listData);
        mOffset += LIMIT;
    }


    @Override
    public void onLoadMore() {
        // Stops any running refresh and drops an earlier load more of this page before requesting
        // the page at mOffset, so two page requests of this page do not overlap.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        mLoadMorePresenter.cancelRequest(mCancelTag);
        String url = String.format("http://mi.carsite.example/interface/carapp/followCarList.php?offset=%1$d&limit=%2$d&type=%3$d",
                mOffset, LIMIT, mType);
        mListView.loadMoreNormal();
        mLoadMorePresenter.doLoadMore(url, null, mCancelTag, new PayAttentionData());
    }

    @Override
    public void onRefresh() {
        // Both kinds of request are cancelled and load more is switched off, so no older page is
        // appended once the refreshed list arrives.
        mRefreshPresenter.cancelRequest(mCancelTag);
        mLoadMorePresenter.cancelRequest(mCancelTag);

        mListView.loadMoreComplete();
        mListView.setLoadMoreEnable(false);
        // A refresh always restarts from the first page. mOffset is reset once the refresh succeeds.
        String url = String.format("http://mi.carsite.example/interface/carapp/followCarList.php?offset=%1$d&limit=%2$d&type=%3$d",
                0, LIMIT, mType);
        // The empty and retry views are hidden while the request runs. showRefreshFail brings the
        // retry layout back if the list is still empty.
        fadeGone(false, mLayoutPullToRefresh);
        fadeGone(false, mNoData);
        mRefreshPresenter.doRefresh(url, null, mCancelTag, new PayAttentionData());
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void showFirstCacheResult(NetResult result) {
        // Cached data fills the list and raises mOffset by LIMIT. A later successful refresh sets
        // it back to 0 before filling again.
        PayAttentionData data = (PayAttentionData) result;
        fillAdapter(data.getSeriesList());
        mListView.loadMoreNormal();

        // A page created with auto-refresh, or one already shown in the pager, then refreshes from
        // the network.
        if (mLoadCacheDataAndAutoRefresh||(mShowInParent)) {
            mRefreshLayout.autoRefresh();
        }
        mFirstCacheHasLoadFinish = true;
    }

    @Override
    public void showFirstCacheFail(NetFailedResult failResult) {
        // A failed cache read is handled the same as having no cache.
        showFirstNoCache();
        mFirstCacheHasLoadFinish = true;
    }

    @Override
    public void showFirstNoCache() {
        //读取缓存没有结果被调用
        if (mLoadCacheDataAndAutoRefresh||(mShowInParent)) {
            mRefreshLayout.autoRefresh();
        }

        mFirstCacheHasLoadFinish = true;
    }

    @Override
    public void showFirstNetResult(NetResult result) {

    }

    @Override
    public void showFirstNetFail(NetFailedResult failResult) {

    }

    @Override
    public void showRefreshResult(NetResult result) {
        PayAttentionData data = (PayAttentionData) result;
        // Reset before fillAdapter, which raises it to LIMIT, so the next load more asks for
        // offset 10.
        mOffset = 0;
        fillAdapter(data.getSeriesList());
        // hasMore only sets the footer state; fillAdapter has already set whether load more is
        // enabled, based on the item count.
        if (data.hasMore()) {
            mListView.loadMoreNormal();
        } else {
            //仅有一页
            mListView.loadMoreNothing();
        }
        mRefreshLayout.stopRefresh();
        // The refresh time is recorded only after a refresh succeeds.
        mRefreshHeaderLayout.recordRefreshTime();

        //刷新成功后，才认为不为第一次了
        mHasLoadNetDataAndSuccess = true;
    }

    @Override
    public void showRefreshFail(NetFailedResult failResult) {
        // The retry layout appears only when there is nothing to show, so existing rows stay
        // visible after a failed refresh.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            fadeGone(true, mLayoutPullToRefresh);
        }
        mRefreshLayout.stopRefresh();
        Activity parent = getActivity();
        // mType is passed as the position, which PayAttentionFragment compares with its selected
        // index plus one. Only a CommFailedResult carries a VolleyError, so other failures are not
        // reported to the activity.
        if (parent instanceof AbsFragmentRefreshAndLoadMore.NetErrorCallback) {
            if (failResult instanceof CommFailedResult) {
                ((AbsFragmentRefreshAndLoadMore.NetErrorCallback) parent)
                        .showAppNetError(((CommFailedResult) failResult).getVolleyError(), mType);
            }
        }
        // onRefresh switched load more off. It is turned back on when the list still holds at
        // least a full page.
        if (mAdapter != null && mAdapter.getCount() >= LIMIT) {
            mListView.setLoadMoreEnable(true);
        }
    }

    @Override
    public void showLoadMoreProgress() {
        // Both progress callbacks return the footer to its normal state.
        mListView.loadMoreNormal();
    }

    @Override
    public void hideLoadMoreProgress() {
        mListView.loadMoreNormal();
    }

    @Override
    public void loadMoreFail(NetFailedResult failResult) {
        // mOffset is unchanged here, so a repeated load more requests the same page again.
        mListView.loadMoreFailed();
        Activity parent = getActivity();
        if (parent instanceof AbsFragmentRefreshAndLoadMore.NetErrorCallback) {
            if (failResult instanceof CommFailedResult) {
                ((AbsFragmentRefreshAndLoadMore.NetErrorCallback) parent)
                        .showAppNetError(((CommFailedResult) failResult).getVolleyError(), mType);
            }
        }
    }

    @Override
    public void loadMoreFinish(NetResult result) {
        PayAttentionData data = (PayAttentionData) result;
        // With more pages, the footer is reset and the load-more round is marked complete.
        // Otherwise the footer shows that nothing is left. The rows are appended in both cases.
        if (data.hasMore()) {
            mListView.loadMoreNormal();
            mListView.loadMoreComplete();
        } else {
            mListView.loadMoreNothing();
        }
        addMore(data.getSeriesList());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a null item are ignored. An analytics event chosen by mType is sent, then the
        // series id and name go to CarSeriesActivity under _series_id and _series_name.
        PayAttentionData.PayAttentionItem item = mAdapter.getItem(position);
        if (item != null) {
            if (mType == 1) {
                MobclickAgent.onEvent(getActivity(), "guanzhupaihangbang-liebiaoxinxi");
            } else if (mType == 2) {
                MobclickAgent.onEvent(getActivity(), "SUVguanzhupaihangbang-liebiaoxinxi");
            } else if (mType == 3) {
                MobclickAgent.onEvent(getActivity(), "jincouxingcheguanzhupaihangbang_liebiaoxinxi");
            }
            Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
            Bundle args = new Bundle();
            args.putInt("_series_id", item.getSeriesId());
            args.putString("_series_name", item.getSeriesName());
            intent.putExtras(args);
            startActivity(intent, 1);
        }
    }

}
