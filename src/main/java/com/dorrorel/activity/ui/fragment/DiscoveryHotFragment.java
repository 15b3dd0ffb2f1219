/*
 * Shows a list of hot community posts. When the view is created, the fragment requests the cached
 * first page and posts a delayed runnable. The two flags mLoadCacheFinished and
 * mCacheFinishedRefresh ensure the network refresh starts only after the cache request has
 * finished. Network results replace the list on refresh or are appended on load-more; mOffset
 * tracks the page start in steps of LIMIT, and mFinal marks a short last page. The presenter
 * reports back through the CommRequestView callbacks, and every new request first cancels older
 * ones using per-instance cache and network tags.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jaldanex.customview.pullrefresh.AbsListPullRefreshLayout;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.helpers.AppDebugLog;
import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.commrequest.CommRequestPresenter;
import com.jaldanex.netrequest.commrequest.CommRequestPresenterImpl;
import com.jaldanex.netrequest.commrequest.CommRequestView;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.CommunityPostModel;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.DiscoveryHotAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class DiscoveryHotFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener, CommRequestView {
    public static final String TAG = DiscoveryHotFragment.class.getSimpleName();
    public static final String TYPE = TAG;
    /**
     * Page size sent in every request. It is also the threshold below which a page counts as the
     * last one.
     */
    private static final int LIMIT = 20;
    private static final int DELAY = 500;
    @InjectView(R.id.refresh_layout)
    AbsListPullRefreshLayout mRefreshLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private DiscoveryHotAdapter mAdapter;
    private CommRequestPresenter mPresenter;
    /**
     * True when the latest filled result had no post list or fewer than LIMIT posts; it switches
     * the footer to "nothing more".
     */
    private boolean mFinal;
    /**
     * Start offset of the last page received. A refresh result resets it to 0, and each load-more
     * result adds LIMIT to it.
     */
    private int mOffset;
    /**
     * Decides whether the next result replaces the list (true) or is appended (false). fillAdapter
     * clears it after every fill.
     */
    private boolean mRefresh;
    private boolean mCacheFinishedRefresh;
    private boolean mLoadCacheFinished;
    private View mHeader;
    private SnackUtil mSnackUtil;
    /**
     * Whichever finishes last, the delay or the cache load, starts the refresh. If the cache load
     * is already done, the refresh starts here; otherwise a flag is set so loadCacheFinish starts
     * it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadCacheFinished) {
                mRefreshLayout.autoRefresh();
            } else {
                mCacheFinishedRefresh = true;
            }
        }
    };
    private DiskCache mDiskCache;
    private String mCacheRequestCancelTag;
    private String mNetRequestCancelTag;

    public static DiscoveryHotFragment newInstance() {
        return new DiscoveryHotFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        mPresenter = new CommRequestPresenterImpl(this);
        // The hashCode makes the tags unique per fragment instance. The "1" and "2" suffixes let
        // cache and network requests be cancelled separately.
        mCacheRequestCancelTag = TAG + hashCode() + "1";
        mNetRequestCancelTag = TAG + hashCode() + "2";
        mCacheFinishedRefresh = false;
        mLoadCacheFinished = false;
    }


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return setContentView(R.layout.discovery_hot_fragment, inflater, container);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        initListView();
        initRefreshLayout();
        initRefreshHeader();
        // mRefresh is set before loadCache so a cached page goes through fillAdapter's replace
        // branch.
        mRefresh = true;
        loadCache();
        postDelay(mRunnable, DELAY);

    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    private void initListView() {
        // The header stays hidden until the first refresh fill makes it visible.
        mHeader = View.inflate(getActivity(), R.layout.layout_header_hot_post, null);
        mListView.addHeaderView(mHeader);
        mHeader.setVisibility(View.GONE);
        // Load-more stays off until a refresh fill with non-null data enables it.
        mListView.setLoadMoreEnable(false);
        mListView.setOnLoadMoreListener(this);
        mAdapter = new DiscoveryHotAdapter(getActivity(), null, TYPE);
        mListView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);

    }

    private void initRefreshHeader() {
        mRefreshHeaderLayout.init(TAG);
    }

    @Override
    public void onDestroyView() {
        // Pending work for this fragment, the refresh layout and the header is cancelled before
        // the view goes away. The two tagged presenter requests are cancelled after super.
        cancelAllRequests(this);
        mRefreshLayout.cancel();
        mRefreshHeaderLayout.cancel();
        super.onDestroyView();
        mPresenter.cancelCacheRequest(mCacheRequestCancelTag);
        mPresenter.cancelNetRequest(mNetRequestCancelTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the disk cache that onCreate opened.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        //友盟统计
        MobclickAgent.onEvent(getActivity(), "retietiezixiangqing");

        Object obj = mListView.getItemAtPosition(position);
        if (obj instanceof CommunityPostModel) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("_post_id", ((CommunityPostModel) obj).getId().intValue());
            bundle.putString("_post_title", ((CommunityPostModel) obj).getTitle());
            intent.putExtras(bundle);
            startActivity(intent, 1);
            // Records the post as read under type 2. On completion, the fragment is flagged with
            // setNotifyUIOnResume, and notifyUI below redraws the adapter.
            ReadUtil.getInstance(getActivity()).add(2, ((CommunityPostModel) obj).getId(), new ReadUtil.ReadListener() {
                @Override
                public void onComplete() {
                    DiscoveryHotFragment.this.setNotifyUIOnResume();
                }
            });
        }

    }

    /**
     * Scrolls to the top first so the refresh header is reachable, then starts a refresh that ends
     * in onRefresh.
     */
    public void pullToRefresh() {
        mListView.setSelection(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Both requests are cancelled so a late cache result or an older page cannot be filled in
        // over the new first page. The footer is reset and offset 0 is requested.
        mRefresh = true;
        fadeGone(false, mLayoutPullToRefresh);
        mPresenter.cancelCacheRequest(mCacheRequestCancelTag);
        mPresenter.cancelNetRequest(mNetRequestCancelTag);
        mListView.loadMoreComplete();
        mPresenter.requestNet(buildUrl(0), null, mNetRequestCancelTag, new CommunityPostSet(), true);
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        mRefresh = false;
        mListView.loadMoreNormal();
        mPresenter.cancelCacheRequest(mCacheRequestCancelTag);
        mPresenter.cancelNetRequest(mNetRequestCancelTag);
        mPresenter.requestNet(buildUrl(mOffset + LIMIT), null, mNetRequestCancelTag, new CommunityPostSet(), false);
        mRefreshLayout.stopRefresh();
    }


    /**
     * Computes mFinal from the data: null data gives false, a null post list gives true, and 15
     * posts with LIMIT 20 gives true. On refresh the list is replaced, and the refresh time is
     * stored only for network data (record). If fewer than LIMIT items are shown, load-more is
     * turned off. On append, when add does not report complete and more pages exist, the next page
     * is requested at once. The footer always ends up reflecting mFinal.
     */
    private void fillAdapter(CommunityPostSet data, boolean record) {
        mFinal = data != null && (data.getPosts() == null || data.getPosts().size() < LIMIT);
        List<CommunityPostModel> list = data == null ? null : data.getPosts();
        boolean complete;
        if (mRefresh) {
            mHeader.setVisibility(View.VISIBLE);
            mListView.setLoadMoreEnable(data == null ? false : true);
            mAdapter.update(list);
            mRefreshLayout.stopRefresh();
            if (record) {
                mRefreshHeaderLayout.recordRefreshTime();
            }
            if (mAdapter.getCount() < LIMIT) {
                mListView.setLoadMoreEnable(false);
            }
        } else {
            complete = mAdapter.add(list);
            if (complete) {
                mListView.loadMoreNormal();
                mListView.loadMoreComplete();
            } else if (!mFinal) {
                onLoadMore();
            } else {
                mListView.loadMoreComplete();
            }
        }

        if (mFinal) {
            mListView.loadMoreNothing();
        } else {
            mListView.loadMoreNormal();
        }
        mRefresh = false;
    }

    private void loadCache() {
        mLoadCacheFinished = false;
        mCacheFinishedRefresh = false;
        mPresenter.cancelCacheRequest(mCacheRequestCancelTag);
        // Only the first page (offset 0) is read from the cache.
        mPresenter.requestCache(buildUrl(0), null, mCacheRequestCancelTag, new CommunityPostSet());
    }

    /**
     * Fills the two format slots of COMMUNITY_HOT_POST with the offset and LIMIT as strings; for
     * example, buildUrl(40) passes "40" and "20".
     */
    private String buildUrl(int offset) {
        return String.format(Apis.COMMUNITY_HOT_POST, String.valueOf(offset), String.valueOf(LIMIT));
    }

    @Override
    public void onShowCacheLoadProgress() {
    }

    @Override
    public void onHideCacheLoadProgress() {
    }

    /**
     * A cached page is shown without recording a refresh time. All three cache outcomes (result,
     * no cache, failure) end in loadCacheFinish, so the delayed refresh is never stuck waiting.
     */
    @Override
    public void onShowCacheResult(NetResult result) {
        if (result != null && result instanceof CommunityPostSet) {
            fillAdapter((CommunityPostSet) result, false);
        }
        loadCacheFinish();
    }

    /**
     * Marks the cache as done. If the delay has already elapsed, the pending refresh starts now;
     * the null check covers a view that is already gone.
     */
    private void loadCacheFinish() {
        mLoadCacheFinished = true;
        if (mCacheFinishedRefresh && mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onShowNoCache() {
        loadCacheFinish();
    }

    @Override
    public void onShowCacheFail(NetFailedResult result) {
        loadCacheFinish();
    }

    @Override
    public void onShowNetProgress() {
    }

    @Override
    public void onHideNetProgress() {
    }

    @Override
    public void onShowNetResult(NetResult result) {
        // mOffset is updated before fillAdapter because fillAdapter clears mRefresh, which decides
        // between reset and advance.
        if (result != null && result instanceof CommunityPostSet) {
            if (mRefresh) {
                mOffset = 0;
            } else {
                mOffset += LIMIT;
            }
            fillAdapter((CommunityPostSet) result, true);
        }
        AppDebugLog.e("", "读取网络成功");
    }

    @Override
    public void onShowNetFail(NetFailedResult result) {
        AppDebugLog.e("", "读取网络失败");
        if (result != null && result instanceof CommFailedResult) {
            mSnackUtil.show(((CommFailedResult) result).getVolleyError());
        }
        // After a failed refresh with an empty list, the pull-to-refresh hint is shown. The footer
        // shows "failed" only when there are items to show it under.
        if (mRefresh) {
            if (mAdapter.getCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
            }
            mRefreshLayout.stopRefresh();
        }
        if (mFinal) {
            mListView.loadMoreNothing();
        } else {
            if (mAdapter.getCount() > 0) {
                mListView.loadMoreFailed();
            }
        }
    }

    @Override
    protected void notifyUI() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
