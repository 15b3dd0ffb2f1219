/*
 * Shows a paged comment list for one news item, identified by the int "newsid" argument. The first
 * refreshData call reads a disk-cached first page through a Loader, then starts a pull-to-refresh
 * that fetches page 1 from the network; reaching the list bottom fetches the next page of LIMIT
 * items. Network callbacks are routed by the isRefresh and isLoadMore flags: with neither set the
 * result becomes a new list through initAdapter, otherwise loadSucceed, loadError or
 * loadErrorWithCache update the list, footer and empty or failure views. Row actions from the
 * adapter come back as Handler messages and open the reply input, an image viewer or a user
 * profile, each passing the shared arguments Bundle.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.NewsCommentListModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ImageCommentActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.adapter.NewsCommentAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class CommentListFragment extends BaseFragment
        implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener,
        LoaderManager.LoaderCallbacks<BaseModel>, Handler.Callback {

    public static final String TAG = CommentListFragment.class.getSimpleName();
    /**
     * Message what codes sent by the adapter through mHandler and dispatched in handleMessage.
     */
    public static final int NEWS_COMMENT_REPLY = 1;
    public static final int NEWS_COMMENT_IMAGE = 2;
    public static final int NEWS_COMMENT_USER_HEADER = 3;
    public static final String REQUEST_ACTION = "getlist";
    /**
     * Page size sent to the server; a page holding fewer than this many items is treated as the
     * last one.
     */
    public static final int LIMIT = 20;
    private NewsCommentListModel mCommentModel;
    /**
     * Set once the cache loader has delivered; refreshData uses it to choose between an immediate
     * and a delayed autoRefresh.
     */
    private boolean isCacheInit;
    @InjectView(R.id.text_send_comment)
    LinearLayout mTextSendComment;
    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutFailed;
    @InjectView(R.id.text_empty)
    TextView mLayoutEmpty;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Set by the first initAdapter call; after that refreshData does nothing.
     */
    private boolean isRefreshed;
    private boolean isRefresh; // 是否是刷新；
    private boolean isLoadMore;
    /**
     * True when the last shown page had fewer than LIMIT items; loadErrorWithCache reads it to
     * choose the footer state.
     */
    private boolean isFinal;
    private int mNewsID;
    private NewsCommentAdapter mNewsCommentAdapter;
    /**
     * Page number of the latest load-more; a failed load-more decrements it so the next attempt
     * asks for the same page again.
     */
    private int mPage = 1;
    private SnackUtil mSnackUtil;
    /**
     * The fragment's own arguments Bundle, so every key written into it stays there and is
     * forwarded with later actions.
     */
    private Bundle mBundle;
    private Handler mHandler;
    private DiskCache mDiskCache;
    /**
     * At most one request is held here; buildRequest cancels it before creating the next.
     */
    private SimpleRequest mSimpleRequest;

    /**
     * The bundle must carry an int "newsid"; getInt yields 0 when the key is absent.
     */
    public static CommentListFragment newInstance(Bundle bundle) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        // Arguments are required; without them the getInt call below fails on a null Bundle.
        mBundle = getArguments();
        int id = mBundle.getInt("newsid");
        this.mNewsID = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_comment_list, container, false));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        // Sending stays disabled until a network refresh succeeds; any load error disables it
        // again.
        mTextSendComment.setEnabled(false);
        mRefreshLayout.registerViewForScroll(mLayoutFailed);
        mRefreshLayout.registerViewForScroll(mLayoutEmpty);
        // The header gets a per-news key, e.g. news id 42 gives "CommentListFragment:42".
        mRefreshHeaderLayout.init(TAG + ":" + mNewsID);

        // Load-more stays off until initAdapter sees at least LIMIT items.
        mListView.setLoadMoreEnable(false);
        mListView.setOnLoadMoreListener(this);
        mSnackUtil =
                SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout
                        .layout_snack);

        ViewGroup.LayoutParams layoutParams = mLayoutFailed.getLayoutParams();
        // Falls back to match-parent params when the failure view has none.
        if (null == layoutParams) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mLayoutFailed.setLayoutParams(layoutParams);
        mLayoutFailed.setVisibility(View.GONE);
        // Bound to the main looper with this fragment as callback, so adapter messages are handled
        // in handleMessage on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public void setSurl(String surl) {
        // Stored in the arguments Bundle, so it travels with every later showInputFragment call
        // and intent built from mBundle.
        mBundle.putString("surl", surl);
    }

    /**
     * 装载缓存;
     */
    private void loadCache() {
        // The request is built only to derive the cache key; NEW_COMMENT_LIST equals 1, so the key
        // matches the page-1 request, which is the only one cached. Building it also cancels any
        // pending request.
        BaseRequest baseRequest = buildRequest(CallBack.NEW_COMMENT_LIST);
        String key = baseRequest.buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);
        // Loader id 0 is restarted each call, so an earlier cache load is replaced; the key
        // reaches onCreateLoader through args.
        Loader<BaseModel> cacheLoader = getLoaderManager().restartLoader(0, args, this);
        cacheLoader.forceLoad();
    }

    /**
     * 请求网络;
     */
    private void loadData(int page) {
        // 先取消已有查询;
        cancelAllRequests(this);
        // A refresh resets any pending load-more footer before page 1 is fetched.
        if (isRefresh) {
            mListView.loadMoreComplete();
        }

        BaseRequest baseRequest = buildRequest(page);
        executeRequest(baseRequest, this);
    }

    /**
     * 数据请求成功;
     */
    private void loadSucceed(NewsCommentListModel response) {
        // Refresh path: resets paging, replaces the adapter, hides the failure view and enables
        // sending.
        if (isRefresh) {
            isRefresh = false;
            mPage = 1;
            mCommentModel = response;
            fadeGone(false, mLayoutFailed);
            initAdapter(response, true);
            mTextSendComment.setEnabled(true);
        } else {
            isLoadMore = false;
            if (response != null) {
                int size = response.getNewsCommentses().size();
                // For example 20 items leave more pages possible, while 7 items mark the end.
                isFinal = size >= LIMIT ? false : true;
                if (size == 0) {
                    mListView.loadMoreNothing();
                } else {
                    mNewsCommentAdapter.addAll(response.getNewsCommentses());
                    mListView.loadMoreComplete();
                    mListView.loadMoreNormal();
                }
            } else {
                mListView.loadMoreFailed();
            }
        }
    }

    /**
     * 创建适配器并显示列表;
     */
    private void initAdapter(NewsCommentListModel model, boolean record) {
        // A new adapter replaces any previous one on every call, including when the model is null.
        isRefreshed = true;
        mNewsCommentAdapter =
                new NewsCommentAdapter(getActivity(), model, mHandler);

        mListView.setAdapter(mNewsCommentAdapter);
        // Load-more is enabled only when the first page is full; for example 20 items enables it
        // and 19 does not.
        mListView.setLoadMoreEnable(mNewsCommentAdapter.getCount() >= LIMIT);
        mRefreshLayout.stopRefresh();
        // Only network results record a refresh time; the cache path passes false.
        if (record) {
            mRefreshHeaderLayout.recordRefreshTime();
        }

        if (model != null) {
            mCommentModel = model;
            int size = model.getNewsCommentses().size();
            isFinal = size < LIMIT ? true : false;
            if (size == 0) {
                fadeGone(true, mLayoutEmpty);
            } else {
                fadeGone(false, mLayoutEmpty);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mListView.loadMoreNormal();
                }
            }
        }

    }

    private void setLoadMoreNothing() {
        mListView.loadMoreNothing();
    }

    /**
     * 加载出错;
     */
    private void loadError() {
        // A refresh failure shows the failure view only when nothing is listed; otherwise the old
        // list stays visible.
        if (isRefresh) {
            isRefresh = false;
            mRefreshLayout.stopRefresh();
            if (mNewsCommentAdapter == null || mNewsCommentAdapter.getCount() == 0) {
                fadeGone(true, mLayoutFailed);
                fadeGone(false, mLayoutEmpty);
            }
        } else {
            isLoadMore = false;
            // Undoes the increment from onLoadMore; for example a failed page 3 sets mPage back to
            // 2, so the next load-more asks for page 3 again.
            mPage--;
            mListView.loadMoreFailed();
        }
        mTextSendComment.setEnabled(false);
    }

    /**
     * 构建请求;
     */
    private BaseRequest buildRequest(int page) {
        // Cancels the previous request so that only the newest response reaches the callback.
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }
        mSimpleRequest =
                new SimpleRequest(buildUrl(page), new CallBack(CallBack.NEW_COMMENT_LIST),
                        NewsCommentListModel.class);
        mSimpleRequest.setDiskCache(mDiskCache);
        // Only page 1 is cached, which is the page loadCache reads back.
        mSimpleRequest.setShouldCache(page == 1);
        return mSimpleRequest;
    }

    /**
     * 请求地址;
     */
    private String buildUrl(int page) {
        // Query carries news id, LIMIT, page and REQUEST_ACTION; the last two parameters are
        // always sent empty.
        return String.format("http://api.example/interface/6.0/getImgCommentList.php?newsid=%1$s&limit=%2$s&page=%3$s&action=%4$s&pid=%5$s&imgurl=%6$s", String.valueOf
                (mNewsID), String.valueOf(LIMIT), String.valueOf(page), REQUEST_ACTION,
                "", "");
    }

    /**
     * Inner callback that forwards network results to the fragment's load handlers according to
     * the current flags.
     */
    class CallBack extends RequestCallBack<NewsCommentListModel> {

        public static final int NEW_COMMENT_LIST = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(NewsCommentListModel response) {
            // Neither flag set, as after updateData, means the result replaces the list like a
            // first load.
            if (isRefresh == false && isLoadMore == false) {
                initAdapter(response, true);
            } else {
                loadSucceed(response);
            }
        }

        @Override
        public void onErrorWithCache(VolleyError volleyError, NewsCommentListModel data) {
            snack(volleyError);
            loadErrorWithCache(data);
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            snack(volleyError);
            loadError();

        }
    }

    /**
     * 缓存集加载完毕;
     */
    private void loadCacheComplete(NewsCommentListModel commentModel) {
        isCacheInit = true;
        initAdapter(commentModel, false);
    }

    /**
     * 请求网络失败，但是有缓存;
     */
    private void loadErrorWithCache(NewsCommentListModel data) {
        // Refresh failure with cache: the current adapter is kept, the empty view is shown only
        // when the cached list is empty, and the footer follows isFinal from the last display.
        if (isRefresh) {
            isRefresh = false;
            mRefreshLayout.stopRefresh();
            if (data != null && data.getNewsCommentses().size() == 0) {
                fadeGone(true, mLayoutEmpty);
            }
            if (isFinal) {
                mListView.loadMoreNothing();
            } else {
                mListView.setLoadMoreEnable(true);
            }
        } else {
            // Load-more failure with cache: cached items are appended and mPage keeps its
            // incremented value.
            isLoadMore = false;
            mRefreshLayout.stopRefresh();

            if (data == null) {
                mListView.loadMoreFailed();
            } else {
                if (data.getNewsCommentses().size() == 0) {
                    mNewsCommentAdapter.notifyDataSetChanged();
                    mListView.loadMoreNothing();
                } else {
                    mNewsCommentAdapter.addAll(data.getNewsCommentses());
                    mNewsCommentAdapter.notifyDataSetChanged();
                }
            }


        }
    }

    /**
     * Runs only until the first list is displayed. If the cache has not yet delivered, autoRefresh
     * is posted on mHandler 100 ms later.
     */
    public void refreshData() {
        if (!isRefreshed) {
            loadCache();
            if (isCacheInit) {
                mRefreshLayout.autoRefresh();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.autoRefresh();
                    }
                }, 100);
            }
        }
    }

    public void updateData() {
        // Both flags keep their current values, so after a finished refresh or load-more the
        // response rebuilds the list through initAdapter.
        mPage = 1;
        loadData(1);
    }

    //发表评论;
    @OnClick(R.id.text_send_comment)
    public void sendComment() {
        // Records an analytics event before opening the input.
        MobclickAgent.onEvent(getActivity(), "xiepinglun1");
        // "comm" marks a new top-level comment. The host activity must be NewsDetailActivity, or
        // the cast below throws.
        mBundle.putString("action", "comm");
        ((NewsDetailActivity) getActivity()).showInputFragment(mBundle);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Hides the empty and failure views while page 1 is reloaded.
        fadeGone(false, mLayoutEmpty, mLayoutFailed);
        loadData(1);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {
        // Stops any refresh and clears isRefresh, so the response takes the load-more branch.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        isRefresh = false;
        isLoadMore = true;
        mPage++;
        loadData(mPage);
    }

    @Override
    public void onDestroyView() {
        // Removes the delayed autoRefresh and pending messages before the views go away.
        mHandler.removeCallbacksAndMessages(null);
        mRefreshHeaderLayout.cancel();
        mRefreshLayout.cancel();
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Cancels requests tagged with this fragment.
        cancelAllRequests(this);
    }

    public void snack(VolleyError volleyError) {
        mSnackUtil.show(volleyError);
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        // The key comes from the args passed in loadCache.
        String key = args.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), NewsCommentListModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // Data may be null when nothing is cached; initAdapter then shows an empty adapter without
        // setting the footer state.
        loadCacheComplete((NewsCommentListModel) data);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reply to a row: arg1 is the adapter position. This reads the cmid from
            // mCommentModel, which is set whenever a non-null list is shown.
            case NEWS_COMMENT_REPLY:
                int position = msg.arg1;
                NewsCommentListModel.NewsComments comment =
                        mNewsCommentAdapter.getItem(position);
                mBundle.putString("action", "recomm");
                mBundle.putString("cmid", mCommentModel.getNewsConfig().getCmid());
                mBundle.putString("parent_id", comment.getId());
                mBundle.putString("parent_uname", comment.getUserName());
                mBundle.putString("orgi_comment", comment.getConts());
                mBundle.putString("parent_uid", comment.getUserId());
                ((NewsDetailActivity) getActivity()).showInputFragment(mBundle);
                break;
            // msg.obj carries the tapped comment, which is stored in the arguments under "list"
            // for the image screen.
            case NEWS_COMMENT_IMAGE:
                NewsCommentListModel.NewsComments comments = (NewsCommentListModel.NewsComments) msg.obj;
                mBundle.putSerializable("list", comments);
                mBundle.putString("from_type", "news_comment_list");
                Intent intent = new Intent(getActivity(), ImageCommentActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent, 1);
                break;
            // msg.obj carries the tapped comment; its user name and id are passed to the profile
            // screen.
            case NEWS_COMMENT_USER_HEADER:
                NewsCommentListModel.NewsComments comm = (NewsCommentListModel.NewsComments) msg.obj;
                Intent personalIntent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
                mBundle.putString("name", comm.getUserName());
                mBundle.putString("uid", comm.getUserId());
                personalIntent.putExtras(mBundle);
                startActivity(personalIntent, 1);
                break;
            default:
                break;
        }
        // Every message, including unknown codes, is reported as handled.
        return true;
    }
}
