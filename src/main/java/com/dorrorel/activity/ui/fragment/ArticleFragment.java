/*
 * Shows one subscription channel's article list with a pull-to-refresh header, an optional looping
 * image pager above the rows, and paging by offset in steps of LIMIT. Data reaches the list from
 * one of three places: a Bundle kept in NewsManager by an earlier save, a disk-cache job, or a
 * network request whose CallBack hands results to fillAdapter. fillAdapter either rebuilds the
 * adapter on refresh or appends rows on load more. The isRefresh and isLoadMore flags record which
 * kind of load is in flight and are cleared when its response or error is handled, while mOffset
 * tracks the page and steps back when a load more fails. Taps on rows and focus images open a
 * screen chosen by the item's numeric type, send statistics and record the item as read.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.helpers.DateHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheJob;
import com.dorrorel.activity.loader.Listener;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.ArticleFocusModel;
import com.dorrorel.activity.model.ArticleFocusNewsModel;
import com.dorrorel.activity.model.ArticleFocusPostModel;
import com.dorrorel.activity.model.ArticleFocusSubjectModel;
import com.dorrorel.activity.model.ArticleModel;
import com.dorrorel.activity.model.ArticleNewsModel;
import com.dorrorel.activity.model.ArticlePostModel;
import com.dorrorel.activity.model.ArticleSubjectModel;
import com.dorrorel.activity.model.ArticleXtvModel;
import com.dorrorel.activity.model.ArticlesModel;
import com.dorrorel.activity.model.SpreadInfoModel;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.request.DelayRequest;
import com.dorrorel.activity.request.analyst.ArticleAnalyst;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.AlbumListActivity;
import com.dorrorel.activity.ui.HotPictureActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.XTVInfoActivity;
import com.dorrorel.activity.ui.adapter.ArticleLoopAdapter;
import com.dorrorel.activity.ui.adapter.ArticlesAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.NewsManager;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.pager.ImagesViewPager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment implements
        PullRefreshLayout.OnRefreshListener, PagerSelectListener,
        CustomLoadMoreListView.OnLoadMoreListener, View.OnClickListener,
        ImageFragment.Listener<ArticleFocusModel>, ArticlesAdapter.SpreadImageListener {
    public static final String TAG = ArticleFragment.class.getSimpleName();

    /**
     * Keys for the Bundle that saveData writes and restoreData reads; each key must be read back
     * with the same type it was written with. Together they restore the data, the page offset, the
     * footer state, the scroll position and the visibility of the placeholder views.
     */
    public static final String ARG_DATA = "_data";
    public static final String ARG_OFFSET = "_offset";
    public static final String ARG_FOCUS_SELECTED_ITEM = "_selected_item";
    public static final String ARG_REFRESHED = "_refreshed";

    public static final String ARG_LOAD_MORE_FAILED = "_load_more_failed";
    public static final String ARG_LOAD_MORE_ENABLE = "_load_more_enable";
    public static final String ARG_LOAD_MORE_NOTHING = "_load_more_nothing";

    public static final String ARG_LIST_POSITION = "_position";
    public static final String ARG_LIST_TOP = "_top";

    public static final String ARG_TEXT_NO_DATA_TEXT = "_no_data_text";
    public static final String ARG_TEXT_NO_DATA_VISIBILITY = "_no_data_visibility";

    public static final String ARG_TEXT_CANNOT_LOCATE_VISIBILITY = "_cannot_locate_visibility";

    public static final String ARG_LOAD_DATA_ERROR = "_fail_layout";

    /**
     * Page size: sent with every request, added to mOffset on each load more and subtracted again
     * when one fails. initAdapter also turns load more off when the first page has fewer rows than
     * this.
     */
    public static final int LIMIT = 10;

    @InjectView(R.id.list_view) CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_fragment_news) PullRefreshLayout mPullRefreshLayout;
    @InjectView(R.id.pull_refresh_header) CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.layout_pull_to_refresh) FrameLayout mLayoutFailed;
    @InjectView(R.id.text_no_data) TextView mTextNoData;
    @InjectView(R.id.text_cannot_locate) TextView mTextCannotLocate;
    @InjectView(R.id.layout_snack) RelativeLayout mLayoutSnack;

    /**
     * Prepended to the subscription id to form the analytics event name in umeng4Subscribed; the
     * longer prefix is used for video and normal subscriptions, the shorter one for web
     * subscriptions.
     */
    private static final String PREFIX = "BQ-";
    private static final String PREFIX_CY = "BQ-CY-";

    /**
     * Request code for the shop screen; onActivityResult checks it and posts the bind-phone event
     * when the result is OK.
     */
    public static final int SHOP_REQUEST_CODE = 1;

    /**
     * Argument keys written by newInstance and read in onCreate and onViewCreated.
     */
    static final String KEY_POSITION = "position";
    static final String KEY_SUBSCRIBE = "subscribe";

    protected ArticlesAdapter mAdapter;

    /**
     * Index of this page among its sibling pages; position 0 calls onSelect from onViewCreated and
     * is the only page that sends click statistics for type 1 articles.
     */
    protected int mPosition;
    protected SubscribeModel mSubscribeModel;

    protected ArticlesFragment mMainFragment;
    /**
     * Model currently on screen. It is replaced on refresh and on cache load, extended in place on
     * load more, and saved by saveData through getParcelableData. Whether it is null decides if
     * onErrorWithCache may show cached data.
     */
    protected ArticlesModel mArticlesModel;

    private ArticleLoopAdapter mLoopAdapter;

    protected DiskCache mDiskCache;
    /**
     * Set once a network response has been shown; the cache listener checks it so a disk read that
     * finishes late does not replace fresh data.
     */
    private boolean mDataPrepared;
    /**
     * Offset of the page being requested; 0 means the first page, which is the only page written
     * to the cache and the only one that may be delayed.
     */
    protected int mOffset = 0;

    /**
     * isRefresh and isLoadMore mark the kind of load in flight and steer fillAdapter and
     * loadError. isRefreshed records that a refresh has filled the list; once it is set, onSelect
     * and animateToRefresh start no further automatic refresh.
     */
    protected boolean isRefresh;
    protected boolean isLoadMore;
    protected boolean isRefreshed;

    /**
     * Passed to setMinMillis on the first-page request while the refresh header's advert image is
     * displayed.
     */
    protected static final long MIN_DELAY_MILLIS = 1000;

    /**
     * Milliseconds between onSelect and the automatic refresh run by mDelayRefreshRunnable.
     */
    public static final int DELAY = 500;

    private ImagesViewPager mLoopViewPager;

    protected SnackUtil mSnackUtil;

    /**
     * The subscription is required: onCreateView, buildKey and the load paths use mSubscribeModel
     * with no null check.
     */
    public static ArticleFragment newInstance(int position, SubscribeModel data) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putParcelable(KEY_SUBSCRIBE, data);
        intent.putExtras(args);
        ArticleFragment f = new ArticleFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Joins name and type with no separator, e.g. name "Top" and type 1 give "Top1"; the result is
     * passed to the refresh header in onViewCreated.
     */
    public String buildKey() {
        return mSubscribeModel.getName() + mSubscribeModel.getType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPosition stays 0 and mSubscribeModel stays null, while the view
        // setup that follows dereferences both the arguments and the subscription.
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt(KEY_POSITION);
            mSubscribeModel = args.getParcelable(KEY_SUBSCRIBE);
        }
        // Registration lasts for the whole fragment, not just its view; onDestroy unregisters.
        // ReadFinishEvent reaches onEventMainThread through this bus.
        BusProvider.getInstance().register(this);
        // The cache opened here is closed in onDestroy; load hands it to each request.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager exists only when a header is needed, and onDestroyView sets it to null, hence
        // the check; the pager is paused and resumed together with the fragment.
        if (mLoopViewPager != null) {
            mLoopViewPager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLoopViewPager != null) {
            mLoopViewPager.onPause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater.inflate(R.layout.fragment_news, container, false));

        // Adds the header pager, if one is needed, before the list gets an adapter, with no images
        // yet. initAdapter later calls initViewPager again with the loaded images and reuses the
        // same pager.
        initViewPager(null);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);

        // Load more stays off until initAdapter or restoreData finds data that can be paged.
        configListView();
        mListView.setLoadMoreEnable(false);

        // Keeps any existing layout params; otherwise the failure layout is made to fill its
        // parent.
        ViewGroup.LayoutParams layoutParams = mLayoutFailed.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
        }
        mLayoutFailed.setLayoutParams(layoutParams);

        // All three placeholder views start hidden; restoreData may show them again from saved
        // state.
        mLayoutFailed.setVisibility(View.GONE);
        mTextNoData.setVisibility(View.GONE);
        mTextCannotLocate.setVisibility(View.GONE);

        // State saved by onSaveInstanceState under this type and id takes priority. Without it the
        // disk cache is read, and the network load starts later through onSelect or a pull.
        Bundle data = NewsManager.getInstance().get(NewsManager.key(mSubscribeModel.getType(), mSubscribeModel.getId()));
        if (data != null) {
            restoreData(data);
        } else {
            loadCache();
        }

        // For non-market subscriptions, hides the cannot-locate text even if restored state had
        // shown it.
        if (!mSubscribeModel.isMarket()) {
            mTextCannotLocate.setVisibility(View.GONE);
        }

        return view;
    }

    private void configListView() {
        // The bottom padding keeps the last rows clear of the bottom indicator.
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);
        mListView.setPadding(0, 0, 0, bottomPadding);
        mListView.setOnLoadMoreListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first page selects itself here, which schedules its automatic refresh; the
        // other pages rely on outside calls to onSelect.
        if (getArguments().getInt(KEY_POSITION) == 0) onSelect(0);

        mListView.setFooterLoadMoreBg(UiUtils.getThemedResourceId(
                getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        // Sets up the refresh header's advert and its key for this subscription; onDestroyView
        // cancels the header's work.
        mRefreshHeaderLayout.enableAdvert(mPullRefreshLayout);
        mRefreshHeaderLayout.init(buildKey());
        mLayoutFailed.setOnClickListener(this);
        mTextNoData.setOnClickListener(this);
        mTextCannotLocate.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Stops everything that could reach the views after they are gone: the header's work, a
        // pending automatic refresh, the cache job and this fragment's requests. The pager and its
        // adapter are dropped so that the next onCreateView builds a new header for the new list.
        mRefreshHeaderLayout.cancel();
        mHandler.removeCallbacks(mDelayRefreshRunnable);
        if (mCacheJob != null) {
            mCacheJob.cancel();
        }
        cancelAllRequests(this);
        mLoopViewPager = null;
        mLoopAdapter = null;

        super.onDestroyView();

        SnackHelper.getInstance().destroy(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Closes the cache opened in onCreate.
        if (mDiskCache != null) DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Registers the bundle in NewsManager under the same type and id key that onCreateView
        // uses to look it up, then fills it through saveData.
        Bundle data = new Bundle();
        NewsManager.getInstance().put(NewsManager.key(mSubscribeModel.getType(), mSubscribeModel.getId()), data);
        saveData(data);
    }

    public Bundle saveData(Bundle outState) {
        outState.putBoolean(ARG_REFRESHED, isRefreshed);
        outState.putBoolean(ARG_LOAD_MORE_FAILED, mListView.isLoadMoreFailed());
        outState.putBoolean(ARG_LOAD_MORE_ENABLE, mListView.isEnableLoadMore());
        outState.putBoolean(ARG_LOAD_MORE_NOTHING, mListView.isLoadMoreNothing());
        outState.putInt(ARG_OFFSET, mOffset);
        outState.putParcelable(ARG_DATA, getParcelableData());
        outState.putInt(ARG_LIST_POSITION, mListView.getFirstVisiblePosition());
        outState.putInt(ARG_TEXT_NO_DATA_VISIBILITY, mTextNoData.getVisibility());
        outState.putString(ARG_TEXT_NO_DATA_TEXT, mTextNoData.getText().toString());
        outState.putInt(ARG_TEXT_CANNOT_LOCATE_VISIBILITY, mTextCannotLocate.getVisibility());
        outState.putInt(ARG_LOAD_DATA_ERROR, mLayoutFailed.getVisibility());

        // The pixel top of the first visible child lets setSelectionFromTop restore the exact
        // scroll, not just the row. With no children the key is never written, and restoreData
        // reads it as 0.
        View v = mListView.getChildAt(0);
        if (v != null) {
            int top = v.getTop();
            outState.putInt(ARG_LIST_TOP, top);
        }

        // Page 0 is saved when there is no header pager.
        outState.putInt(ARG_FOCUS_SELECTED_ITEM, mLoopViewPager == null ? 0 : mLoopViewPager.getCurrentItem());
        return outState;
    }

    @SuppressLint("NewApi")
    public void restoreData(Bundle data) {
        if (data == null) return;

        // Footer state is restored by priority: nothing-more wins over failed, and the plain
        // enable flag is applied only when neither is set.
        boolean loadMoreNothing = data.getBoolean(ARG_LOAD_MORE_NOTHING);
        if (loadMoreNothing) {
            mListView.loadMoreNothing();
        } else {
            final boolean loadMoreFailed = data.getBoolean(ARG_LOAD_MORE_FAILED);
            if (loadMoreFailed) {
                mListView.loadMoreFailed();
            } else {
                mListView.setLoadMoreEnable(data.getBoolean(ARG_LOAD_MORE_ENABLE));
            }
        }
        mOffset = data.getInt(ARG_OFFSET);
        isRefreshed = data.getBoolean(ARG_REFRESHED);
        // Set before restoreAdapter, because initAdapter builds the pager through createImages,
        // which applies mCurrentPosition.
        mCurrentPosition = data.getInt(ARG_FOCUS_SELECTED_ITEM);
        // restoreAdapter runs initAdapter, which sets the footer again from the restored model
        // itself.
        restoreAdapter(data);
        // Runs after the adapter is set, so the saved row and pixel top apply to the restored
        // rows.
        mListView.setSelectionFromTop(data.getInt(ARG_LIST_POSITION),
                data.getInt(ARG_LIST_TOP));
        final int textNoDataVisibility = data.getInt(ARG_TEXT_NO_DATA_VISIBILITY);
        // Any saved visibility other than VISIBLE, including INVISIBLE, comes back as GONE.
        mTextNoData.setVisibility(textNoDataVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        mTextNoData.setText(data.getString(ARG_TEXT_NO_DATA_TEXT));
        if (textNoDataVisibility == View.VISIBLE) {
            // A shown placeholder goes through the styling hook and is registered with the pull
            // layout for scrolling, as loadError does for the failure layout.
            onConfigNoDataText(mTextNoData);
            mPullRefreshLayout.registerViewForScroll(mTextNoData);
        }
        final int textCannotLocateVisibility = data.getInt(ARG_TEXT_CANNOT_LOCATE_VISIBILITY);
        mTextCannotLocate.setVisibility(textCannotLocateVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        final int failLayoutVisibility = data.getInt(ARG_LOAD_DATA_ERROR);
        mLayoutFailed.setVisibility(failLayoutVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        if (failLayoutVisibility == View.VISIBLE) {
            onConfigFailLayout(mLayoutFailed);
            mPullRefreshLayout.registerViewForScroll(mLayoutFailed);
        }
    }

    /**
     * Empty hook, like onConfigNoDataText below, called when restoreData shows the failure layout;
     * subclasses can override it to style the view.
     */
    public void onConfigFailLayout(FrameLayout failLayout) {

    }

    public void onConfigNoDataText(TextView textNoData) {

    }

    /**
     * Looks up the item by the list's own positions, so header and footer rows fail the instanceof
     * check and are ignored. The type picks the target screen. After that, every ArticleModel
     * click sends its statistic URL and records the item as read.
     */
    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object item = mListView.getItemAtPosition(position);
        if (!(item instanceof ArticleModel)) return;
        BaseActivity activity = (BaseActivity) getActivity();
        int type = ((ArticleModel) item).getType();
        Integer id = ((ArticleModel) item).getId();

        // A non-zero ad index is appended to the analytics event name, e.g. index 3 sends the name
        // with a trailing 3.
        int adIndex = ((ArticleModel) item).getAdIndex();
        if (0 != adIndex) {
            MobclickAgent.onEvent(getActivity(), "zixunliebiaoguanggao" + adIndex);
        }

        // 类型: 1 资讯, 2 帖子, 3 图片, 4 专题, 5 组图, 6 专辑, 7 视频
        if (type != 2 && type != 5 && type != 7) {
            // Posts, image groups and videos log their own detail events in their branches instead
            // of this shared one.
            umengClick("zixunxiangqing");
        }

        if (type == 1) {
            ArticleNewsModel model = (ArticleNewsModel) item;
            NewsDetailActivity.start(activity, model.getId(), model.getTitle(),
                    model.getImageUrl(), model.getPutTime(), model.getLink(), model.getWebLink(), model.getType(),
                    mSubscribeModel.isMarket());
            // News clicks send click statistics only from the page at position 0. Posts, image
            // groups, albums and videos send them from any page, and types 3 and 4 never do.
            if (mPosition == 0) {
                staticsArticle((ArticleModel) item);
            }
        } else if (type == 2) {
            umengClick("shouyetiezixiangqing");
            ArticlePostModel model = (ArticlePostModel) item;
            PostDetailActivity.open(activity, model.getId(), model.getTitle(), model.getImageUrl(), model.getLink());
            staticsArticle((ArticleModel) item);
        } else if (type == 4) {
            ArticleSubjectModel model = (ArticleSubjectModel) item;
            // A subject flagged as a mall special opens the shop with its web link as the
            // callback, instead of a web page.
            if (model.getIsMallSpecial() == 1) {
                openShop(((ArticleModel) item).getWebLink());
            } else {
                WebViewActivity.open(activity, 2, ((ArticleModel) item).getTitle(),
                        ((ArticleModel) item).getWebLink(), ((ArticleModel) item).getWebLink(), ((ArticleModel) item).getImageUrl());
            }
        } else if (type == 3) {
            HotPictureActivity.start(activity, id, ((ArticleModel) item).getTitle(), 1);
        } else if (type == 5) {
            umengClick("shouyezutuxiangqing");
            HotPictureActivity.start(activity, id, ((ArticleModel) item).getTitle(), 2);
            staticsArticle((ArticleModel) item);
        } else if (type == 6) {
            umengClick("shouyezhuanjixiangqing");
            AlbumListActivity.open(this, ((ArticleModel) item).getId(), "");
            staticsArticle((ArticleModel) item);
        } else if (type == 7) {
            umengClick("shouyeshipinxiangqing");
            ArticleXtvModel model = (ArticleXtvModel) item;
            // The play count is formatted for display, and the publish time in milliseconds
            // becomes a year-month-day string before launch.
            XTVInfoActivity.open(this, model.getId(), model.getCategoryId(), CommonUtil.formatVideoPlayCount(model.getPlayCount()),
                    model.getTvId(), model.getScreenshotSmall(), model.getScreenshotBig(), model.getLongTitle(), model.getCategoryName(),
                    DateHelper.getDateStringByMill(model.getPublicTime(), "yyyy-MM-dd"), model.getWebLink());
            staticsArticle((ArticleModel) item);
        }
        // Sent for every ArticleModel, including types that match no branch above and open
        // nothing.
        RequestUtil.statistics(((ArticleModel) item).getStatisticUrl());

        // Posts are stored as read kind 2 and every other type as kind 1; on completion the UI is
        // flagged for an update on resume.
        ReadUtil.getInstance(getActivity()).add(type != 2 ? 1 : 2, id, new ReadUtil.ReadListener() {
            @Override
            public void onComplete() {
                setNotifyUIOnResume();
            }
        });
    }

    /**
     * 文章点击统计
     */
    private void staticsArticle(ArticleModel articleModel) {
        // Puts the id and type into positional placeholders, e.g. id 12 and type 2 give a query of
        // id=12&type=2.
        String url = String.format("http://stats.example/interface/app/statisticsClick.php?id=%1$s&type=%2$s",
                articleModel.getId(), articleModel.getType());
        RequestUtil.statisticClick(url);
    }


    protected void loadCache() {
        // The key comes from buildCacheKey with the current offset, which is 0 when nothing was
        // restored, so it matches the first-page request that load caches.
        final String key = buildCacheKey();
        mCacheJob = new CacheJob<>(
                ArticlesModel.class,
                new Listener<ArticlesModel>() {
                    @Override
                    public void onLoadFinished(ArticlesModel data) {
                        // 网络数据已返回时不再使用缓存
                        if (getActivity() != null && !mDataPrepared) {
                            loadCacheComplete(data);
                        }
                    }
                });
        mCacheJob.setAnalyst(new ArticleAnalyst(ArticlesModel.class)).setDiskCache(getDefaultDiskCache())
                .setKey(key);
        mCacheJob.execute();
    }

    private CacheJob<ArticlesModel> mCacheJob;

    /**
     * Passes false as fromNetWork, so the refresh header records no refresh time for cached data.
     */
    protected void loadCacheComplete(ArticlesModel o) {
        mArticlesModel = o;
        initAdapter(o, false);
    }

    /**
     * Builds a signed request the same way load does, only to take its cache key, and never sends
     * it. The URL choice and the signing must stay the same as in load, or the keys will differ
     * and the cache will never be found.
     */
    protected String buildCacheKey() {
        String url = Apis.NEWS_LIST_URL;
        if (mSubscribeModel.isWeb()) {
            url = Apis.SUBSCRIBE_NEWS_LIST_URL;
        }

        final DelayRequest<ArticlesModel> request = new DelayRequest<>(buildUrl(url), null);
        request.setAnalyst(new ArticleAnalyst(ArticlesModel.class));
        request.setShouldSign(true);

        return request.buildCacheKey();
    }

    protected Handler mHandler = new Handler();

    /**
     * Posted by onSelect and removed in onDestroyView.
     */
    protected Runnable mDelayRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            animateToRefresh();
        }
    };

    /**
     * Skips the automatic refresh once a refresh has filled the list; scrollTopToRefresh below has
     * no such check. The header check stops both when the views are not bound.
     */
    public void animateToRefresh() {
        if (!isRefreshed && mRefreshHeaderLayout != null) {
            mPullRefreshLayout.autoRefresh();
        }
    }

    public void scrollTopToRefresh() {
        if (mRefreshHeaderLayout != null) {
            mPullRefreshLayout.autoRefresh();
        }
    }

    public boolean isAdvertImageDisplaying() {
        return mRefreshHeaderLayout.isAdvertImageDisplaying();
    }

    public void load() {
        cancelAllRequests(this);
        if (isRefresh) {
            mListView.loadMoreComplete();
        }
        String url = Apis.NEWS_LIST_URL;
        if (mSubscribeModel.isWeb()) {
            url = Apis.SUBSCRIBE_NEWS_LIST_URL;
        }
        // CALL_BACK_NEWS_LIST is the only callback type CallBack defines. Its methods check
        // getActivity because a response may arrive after the fragment is detached.
        DelayRequest<ArticlesModel> request = new DelayRequest<>(buildUrl(url), new CallBack(
                CallBack.CALL_BACK_NEWS_LIST));
        request.setAnalyst(new ArticleAnalyst(ArticlesModel.class));
        request.setDiskCache(mDiskCache);
        // Only the first page is written to the disk cache, under the key that loadCache reads.
        boolean firstPage = mOffset == 0;
        request.setShouldCache(firstPage);
        request.setShouldSign(true);

        if (firstPage && mListView != null && isAdvertImageDisplaying()) { // 如果头图展示, 延时1秒
            request.setMinMillis(MIN_DELAY_MILLIS);
        } else {
            request.clearDelay();
        }
        request.startDelay();

        executeRequest(request, this);
    }

    /**
     * Fills five positional arguments: subscription id, two empty strings, offset and LIMIT; the
     * URL pattern decides which ones appear. E.g. offset 20 sends "20" and "10".
     */
    protected String buildUrl(String url) {
        return String.format(
                url,
                mSubscribeModel.getId(),
                "",
                "",
                String.valueOf(mOffset),
                String.valueOf(LIMIT));
    }


    @Override
    public void onRefresh() {
        // A pull always restarts at offset 0 and hides the three placeholders before loading;
        // fadeGone with false hides, and loadError uses true to show.
        isRefresh = true;
        mOffset = 0;
        fadeGone(false, mTextCannotLocate, mLayoutFailed, mTextNoData);
        load();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        mPullRefreshLayout.stopRefresh();
        isRefresh = false;
        mOffset += LIMIT;
        mListView.loadMoreNormal();
        load();
    }

    public void setMainFragment(ArticlesFragment fragment) {
        mMainFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    private Runnable mRunnable;

    /**
     * The shop opens only after validation: the launch is kept as a runnable,
     * ValidatorActivity.check starts the check, and onActivityResult posts the runnable on
     * success. Each click replaces the pending runnable.
     */
    @Override
    public void onSpreadImageClicked(final String callBackUrl) {
        MobclickAgent.onEvent(getActivity(), "shouyetuiguangwei");
        mRunnable = new Runnable() {
            @Override
            public void run() {
                openShop(callBackUrl);
            }
        };
        ValidatorActivity.check(this);
    }

    /**
     * CLEAR_TOP brings an existing shop screen forward instead of stacking another. The callback
     * URL is added only when non-empty, and the result returns to onActivityResult under
     * SHOP_REQUEST_CODE.
     */
    private void openShop(String callBackUrl) {
        Intent intent = new Intent(getActivity(), ShopIntegrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url",
                "http://stats.example/interface/app/getMallUrl.php?uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s");
        if (!TextUtils.isEmpty(callBackUrl)) {
            intent.putExtra("from_main_spread", callBackUrl);
        }
        startActivityForResult(intent, SHOP_REQUEST_CODE, SHOP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
            }
        }
        // Every result is also passed to the validator. On success, the runnable saved by
        // onSpreadImageClicked is posted if there is one; on failure, the message is shown through
        // the snack bar.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {

            @Override
            public void onSuccess(int flag) {
                if (mRunnable != null) {
                    post(mRunnable);
                }
            }

            @Override
            public void onFailure(String message) {
                error(mSnackUtil, message);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void snack(VolleyError volleyError) {
        mSnackUtil.show(volleyError);
    }

    /**
     * Network results for load. Each method first checks getActivity, so no view is touched after
     * the fragment is detached.
     */
    class CallBack extends RequestCallBack<ArticlesModel> {
        public static final int CALL_BACK_NEWS_LIST = 1;

        public CallBack(int callBackType) {
            super(callBackType);
        }

        @Override
        public void onResponse(ArticlesModel response) {
            if (getActivity() != null) {
                fillAdapter(response, true);
                mDataPrepared = true;
            }
        }

        @Override
        public void onErrorWithCache(VolleyError error, ArticlesModel cache) {
            if (getActivity() != null) {
                snack(error);
                if (mArticlesModel == null) {
                    fillAdapter(cache, false);
                } else {
                    loadError();
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (getActivity() != null) {
                snack(error);
                loadError();
            }
        }
    }

    /**
     * On a failed refresh, the failure layout replaces the no-data text only when the list has
     * nothing to show; rows already present stay. On a failed load more, the offset steps back one
     * page, e.g. from 20 to 10, and the footer shows the failure. Both flags are cleared in every
     * case.
     */
    protected void loadError() {
        if (isRefresh) {
            if (mAdapter == null || mAdapter.isNull()) {
                fadeGone(true, mLayoutFailed);
                fadeGone(false, mTextNoData);
                mPullRefreshLayout.registerViewForScroll(mLayoutFailed);
            }
            mPullRefreshLayout.stopRefresh();
        } else if (isLoadMore) {
            mOffset -= LIMIT;
            mListView.loadMoreFailed();
        }
        isRefresh = false;
        isLoadMore = false;
    }

    protected void setRefreshComplete() {
        setRefreshComplete(false);
    }

    /**
     * A refresh time is recorded only when asked, which means only for network data; stopRefresh
     * runs in every case.
     */
    protected void setRefreshComplete(boolean recordRefreshTime) {
        if (recordRefreshTime) {
            mRefreshHeaderLayout.recordRefreshTime();
        }
        mPullRefreshLayout.stopRefresh();
    }

    /**
     * There are two paths. A refresh rebuilds the adapter from the response. Load more appends to
     * the current adapter and keeps mArticlesModel's article list and final flag in step with it,
     * so saveData persists the whole list and not just the first page.
     */
    protected void fillAdapter(ArticlesModel response, boolean fromNetWork) {
        // A null response turns load more off, and the footer is then set to failed below.
        mListView.setLoadMoreEnable(response != null);
        boolean processLoadMore = false;
        if (isRefresh) {
            mArticlesModel = response;
            initAdapter(response, fromNetWork);
            isRefreshed = true;
        } else {
            // The append path dereferences mAdapter, so it relies on a refresh, a cache load or a
            // restore having built one first.
            processLoadMore = !mAdapter.add(optArticles(response));
            if (mArticlesModel != null && mArticlesModel.getData() != null) {
                mArticlesModel.getData().setFinal(isFinal(response));
                mArticlesModel.getData().setArticles(mAdapter.getItems());
            }
            mListView.loadMoreComplete();
        }
        isRefresh = false;
        isLoadMore = false;
        // Footer order: failed for a null response, nothing-more for a final page, an immediate
        // next page when the adapter added nothing, otherwise normal. Because the final check
        // comes before the next-page case, an empty final page stops paging instead of requesting
        // again.
        if (response == null) {
            mListView.loadMoreFailed();
        } else if (isFinal(response)) {
            mListView.loadMoreNothing();
        } else if (processLoadMore) { // 上拉加载没有新数据的情况下，执行加载下一页
            onLoadMore();
        } else {
            mListView.loadMoreNormal();
        }
    }

    /**
     * Rebuilds the header images and a new adapter from the model, stops the pull, then sets the
     * footer: off when empty, nothing-more for a final page, otherwise normal. Fewer than LIMIT
     * rows also turn load more off, e.g. 7 rows with LIMIT 10.
     */
    protected void initAdapter(ArticlesModel response, boolean fromNetWork) {
        initViewPager(optImages(response));
        mAdapter = new ArticlesAdapter(this, optArticles(response), mSubscribeModel.isMarket(), optSpreadImage(response));
        mListView.setAdapter(mAdapter);
        setRefreshComplete(fromNetWork);
        if (mAdapter.isNull() || mAdapter.isEmpty()) {
            mListView.setLoadMoreEnable(false);
        } else {
            mListView.setLoadMoreEnable(true);
            if (ArticleFragment.this.isFinal(response)) {
                mListView.loadMoreNothing();
            } else {
                mListView.loadMoreNormal();
            }
            if (mAdapter.getCount() < LIMIT) mListView.setLoadMoreEnable(false);
        }
    }

    /**
     * Pager page applied by createImages each time the images are rebuilt; only restoreData sets
     * it.
     */
    private int mCurrentPosition = 0;

    /**
     * When needHeader is false nothing happens and the list has no pager. Otherwise the pager is
     * created and added as a list header once per view, with a height of half the screen width,
     * e.g. 540 px on a 1080 px screen.
     */
    private void initViewPager(List<ArticleFocusModel> data) {
        if (needHeader()){
            if (mLoopViewPager == null) {
                mLoopViewPager = new ImagesViewPager(getActivity());
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) (UiUtils.getScreenWidth() / 2f));
                mLoopViewPager.setLayoutParams(lp);

                mListView.addHeaderView(mLoopViewPager);
                mLoopViewPager.setAutoPlayEnable(true);
            }
            createImages(data, mCurrentPosition);
        }
    }

    private void createImages(List<ArticleFocusModel> data, int position) {
        // Copies the list so the adapter does not share the caller's list; null becomes an empty
        // list. The first call creates the adapter and later calls update it in place.
        ArrayList<ArticleFocusModel> copiedDatas = new ArrayList<>();
        if (data != null) {
            copiedDatas.addAll(data);
        }
        if (mLoopAdapter == null) {
            mLoopAdapter = new ArticleLoopAdapter(getChildFragmentManager(), copiedDatas, this);
            mLoopViewPager.setAdapter(mLoopAdapter);
        } else {
            mLoopAdapter.update(copiedDatas);
        }
        mLoopViewPager.setCurrentItem(position);
    }

    /**
     * These opt methods walk from the model to its data to the field and return null at the first
     * missing link; the two list versions return a fresh copy.
     */
    public SpreadInfoModel optSpreadImage(ArticlesModel model) {
        return model != null && model.getData() != null && model.getData().getSpreadData() != null
                ? model.getData().getSpreadData() : null;
    }


    public List<ArticleModel> optArticles(ArticlesModel model) {
        return model != null && model.getData() != null && model.getData().getArticles() != null
                ? new ArrayList<>(
                model.getData().getArticles()) : null;
    }

    public List<ArticleFocusModel> optImages(ArticlesModel model) {
        return model != null && model.getData() != null && model.getData().getImages() != null
                ? new ArrayList<>(
                model.getData().getImages()) : null;
    }

    /**
     * Missing data counts as final, so paging stops instead of asking again.
     */
    public boolean isFinal(ArticlesModel response) {
        return response == null || response.getData() == null || response.getData().isFinal();
    }

    /**
     * Every selection logs the subscription event. The delayed refresh is scheduled only until the
     * first refresh succeeds, and animateToRefresh checks isRefreshed again when it fires.
     */
    @Override
    public void onSelect(int position) {
        umeng4Subscribed();
        if (!isRefreshed) {
            mHandler.postDelayed(mDelayRefreshRunnable, DELAY);
        }
    }

    /**
     * A subscription that is none of video, normal or web logs no event.
     */
    private void umeng4Subscribed() {
        if (mSubscribeModel.isVideo()) {
            MobclickAgent.onEvent(getActivity(), PREFIX_CY + mSubscribeModel.getId());
        } else if (mSubscribeModel.isNormal()) {
            MobclickAgent.onEvent(getActivity(), PREFIX_CY + mSubscribeModel.getId());
        } else if (mSubscribeModel.isWeb()) {
            MobclickAgent.onEvent(getActivity(), PREFIX + mSubscribeModel.getId());
        }
    }

    public void updateTheme(Context context) {
        mListView.updateTheme(context);
        mRefreshHeaderLayout.updateTheme(context);
    }

    /**
     * Reapplies themed backgrounds and hint colours to the root layout, the placeholder views and
     * the list footer, then redraws the existing rows.
     */
    @Override
    protected void theme() {
        findViewById(R.id.layout_fragment_news).setBackgroundResource(UiUtils.getThemedResourceId(
                getActivity(),
                R.attr.drawable_of_content,
                R.drawable.drawable_of_content_white));
        mTextCannotLocate.setTextColor(
                UiUtils.getThemedResourceColor(
                        getActivity(),
                        R.attr.text_color_of_hint,
                        R.color.text_color_of_hint_white
                )
        );
        mTextCannotLocate.setBackgroundResource(UiUtils.getThemedResourceId(
                getActivity(),
                R.attr.drawable_of_content,
                R.drawable.drawable_of_content_white));

        mTextNoData.setTextColor(
                UiUtils.getThemedResourceColor(
                        getActivity(),
                        R.attr.text_color_of_hint,
                        R.color.text_color_of_hint_white
                )
        );

        mTextNoData.setBackgroundResource(UiUtils.getThemedResourceId(
                getActivity(),
                R.attr.drawable_of_content,
                R.attr.drawable_of_content
        ));

        mLayoutFailed.setBackgroundResource(UiUtils.getThemedResourceId(
                getActivity(),
                R.attr.drawable_of_content,
                R.drawable.drawable_of_content_white));



        updateTheme(getActivity());
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        mListView.setFooterLoadMoreBg(UiUtils.getThemedResourceId(
                getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
    }

    /**
     * Subclasses can override this pair together; restoreAdapter must read what getParcelableData
     * wrote under ARG_DATA.
     */
    protected Parcelable getParcelableData() {
        return mArticlesModel;
    }

    protected void restoreAdapter(Bundle data) {
        mArticlesModel = data.getParcelable(ARG_DATA);
        initAdapter(mArticlesModel, false);
    }

    /**
     * Handles ReadFinishEvent from the bus registered in onCreate; like item clicks, it leaves the
     * redraw until resume.
     */
    public void onEventMainThread(ReadUtil.ReadFinishEvent event) {
        setNotifyUIOnResume();
    }

    @Override

    protected void notifyUI() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    private boolean needHeader(){
        return mSubscribeModel.isUpdated();
    }

    @Override
    public void onImageClicked(int position, String url, ArticleFocusModel data) {
        umengClick("jiaodiantu" + (position + 1));
        BaseActivity activity = (BaseActivity) getActivity();
        int type = data.getType();
        Integer id = data.getId();
        if (type == 1) {
            ArticleFocusNewsModel model = (ArticleFocusNewsModel) data;
            NewsDetailActivity.start(activity, id, model.getTitle(),
                    model.getImageUrl(), model.getPublicTime(), model.getLink(), model.getWebLink(), model.getType(), false, false);
        } else if (type == 2) {
            ArticleFocusPostModel model = (ArticleFocusPostModel) data;
            PostDetailActivity.open(activity, id, model.getTitle(), model.getLink());
        } else if (type == 4) {
            ArticleFocusSubjectModel model = (ArticleFocusSubjectModel) data;
            if (model.getIsMallSpecial() == 1) {
                openShop(data.getWebLink());
            } else {
                WebViewActivity.open(activity, 2, data.getTitle(),
                        data.getWebLink(), data.getWebLink(), data.getImageUrl());
            }
        } else if (type == 3) {
            HotPictureActivity.start(activity, id, data.getTitle(), 1);
        } else if (type == 5) {
            HotPictureActivity.start(activity, id, data.getTitle(), 2);
        } else if (type == 6) {
            AlbumListActivity.open(this, data.getId(), data.getTitle());
        }
        RequestUtil.statistics(data.getStatisticUrl());

        ReadUtil.getInstance(getActivity()).add(type != 2 ? 1 : 2, id, null);
    }
}
