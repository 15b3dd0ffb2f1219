/*
 * Shows a paged list of recommended essays loaded from a server, with the first page also cached
 * on disk. On view creation it starts a loader that reads the cached first page and then starts
 * the refresh animation; pull-to-refresh and load-more issue network requests. Responses reach the
 * inner CallBack, which routes them to loadSucceed, loadErrorWithCache or loadError. Those
 * handlers use isRefresh to choose between replacing the list and appending to it, and they share
 * mOffset and isFinal. Tapping a row opens a screen chosen by push type and records it as read,
 * and leaving returns whether a refresh succeeded.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.RecommendEssayModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.RecommendEssayAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class RecommendEssayFragment extends BaseFragment implements SwipeRefreshListView.RefreshListener
        , SwipeRefreshListView.HeaderChangeListener, LoaderManager.LoaderCallbacks<BaseModel>
        , BackPressedListener {
    public static final String TAG = RecommendEssayFragment.class.getSimpleName();
    /**
     * restartLoader and destroyLoader both use this id, so the two must match.
     */
    public static final int CACHE_LOADER_ID = 1;

    // Args
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";

    /**
     * Sent as the limit parameter; a page with fewer rows than this is treated as the last one.
     */
    public static final int LIMIT = 20;

    public static final String KEY_CHANGE_FLAG = "change_flag";

    /**
     * Push type codes matched in onItemClick. A row of any other type opens nothing but is still
     * recorded as read.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_PIC = 3;
    public static final int TYPE_ADVERT = 4;
    @InjectView(R.id.swipe_list)
    SwipeRefreshListView mSwipeList;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mLayoutEmtry;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private SimpleRequest mSimpleRequest;
    private SnackUtil mSnackUtil;
    /**
     * Offset of the last page requested. It is raised by LIMIT before each load-more, lowered
     * again on failure, and reset to 0 by a successful refresh. For example, two load-mores give
     * 40, and a failed third moves it to 60 and back to 40.
     */
    private int mOffset;
    private DiskCache mDiskCache;
    /**
     * Set by onRefresh and cleared by every response handler; it tells them whether to replace the
     * list or append to it.
     */
    private boolean isRefresh;
    private RecommendEssayAdapter mRecommendEssayAdapter;
    private Handler mHandler = new Handler();
    /**
     * Set once the cache loader delivers, after which refreshData animates immediately instead of
     * after a delay.
     */
    private boolean isCacheInit;
    /**
     * loadErrorWithCache reads this to restore the footer after a failed refresh.
     */
    private boolean isFinal;//是否全部加载完，减小访问频率
    /**
     * Becomes true after any successful refresh and is returned to the caller under
     * KEY_CHANGE_FLAG.
     */
    private boolean isSucceed;
    private LoadRunnable mRunnable;

    public static RecommendEssayFragment newInstance(Bundle args) {
        RecommendEssayFragment fragment = new RecommendEssayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_recommend_essay, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        mSwipeList.setHeaderChangeListener(this);
        mSwipeList.setRefreshListener(this);
        mSwipeList.init(TAG);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        loadCache();
        refreshData();
        mRunnable = new LoadRunnable();
    }

    @OnClick(R.id.layout_back)
    public void onClick() {
        setResult();
        getActivity().finish();
    }

    private void loadData(int offset) {
        executeRequest(buildRequest(offset), this);
    }

    private void loadCache() {
        // The key comes from an offset-0 request, the same request a refresh caches. Building it
        // also cancels any unfinished request held in mSimpleRequest.
        String key = buildRequest(0).buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);

        // restartLoader replaces any earlier loader with this id so the new key is used; forceLoad
        // starts reading at once.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_LOADER_ID, args, this);
        loader.forceLoad();
    }

    private BaseRequest buildRequest(int offset) {
        // Only one request is kept live: each new page or refresh cancels the unfinished one.
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled())
            mSimpleRequest.cancel();

        mSimpleRequest = new SimpleRequest<RecommendEssayModel>(
                "http://mi.carportal.example/interface/carapp/getPushHistory.php",
                new CallBack(CallBack.CALL_BACK_ESSAY),
                RecommendEssayModel.class);

        mSimpleRequest
                .withParam(ARG_OFFSET, String.valueOf(offset))
                .withParam(ARG_LIMIT, String.valueOf(LIMIT));

        // Only the first page is written to the cache, which is the page loadCache reads back.
        mSimpleRequest.setShouldCache(offset == 0);
        mSimpleRequest.setDiskCache(mDiskCache);
        //有缓存数据时同时请求
        mSimpleRequest.setShouldDeliverCache(true);
        return mSimpleRequest;
    }


    private void refreshData() {
        // Until the cache has been delivered, the animation waits 100 ms. The null check covers
        // the view having been torn down during the wait.
        if (isCacheInit) {
            mSwipeList.animateToRefresh();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeList != null)
                        mSwipeList.animateToRefresh();
                }
            }, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows resume and pause, so bus events reach the fragment only while it is
        // resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Requests, posted runnables and the cache loader are all stopped before
        // super.onDestroyView runs, so none of their callbacks reach the view afterwards.
        mSwipeList.cancel();
        cancelAllRequests(this);
        removeRunnable();
        SnackHelper.getInstance().destroy(this);
        getLoaderManager().destroyLoader(CACHE_LOADER_ID);
        super.onDestroyView();
    }

    private void removeRunnable() {
        // A null token removes every callback and message on this handler, including the delayed
        // refresh and LoadRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        fadeGone(false, mLayoutEmtry, mLayoutPullToRefresh);
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The offset is advanced before the request is sent, for example from 0 to 20 for the
        // second page; the error handlers subtract LIMIT back.
        mOffset += LIMIT;
        loadData(mOffset);
    }

    @Override
    public void onHeaderChanged(int value) {
        // Moves both overlays by the header offset so they follow the pulled header.
        mLayoutPullToRefresh.setTranslationY(value);
        mLayoutEmtry.setTranslationY(value);
    }

    private void fillAdapter(RecommendEssayModel model) {

        // Each call builds a new adapter, so a refresh discards any pages that were appended.
        mRecommendEssayAdapter = new RecommendEssayAdapter(getActivity(), model);
        mSwipeList.setAdapter(mRecommendEssayAdapter);
        // Load-more is enabled only when the adapter has rows. A null model skips the checks below
        // and leaves isFinal unchanged.
        mSwipeList.setLoadMoreEnable(mRecommendEssayAdapter.getCount() != 0);

        if (model != null) {
            int size = model.getModels().size();
            // For example, 20 rows means more pages may follow, while 7 rows marks the end and the
            // footer switches to nothing.
            isFinal = (size < LIMIT);
            if (size == 0) {
                fadeGone(true, mLayoutEmtry);
            } else {
                fadeGone(false, mLayoutEmtry);
                if (isFinal) { // 当最后加载到不满足LIMIT条时，减小访问频率
                    setLoadMoreNothing();
                } else {
                    mSwipeList.setLoadMoreEnable(true);
                }
            }
        }
    }

    private void setLoadMoreNothing() {
        mSwipeList.setLoadMoreNothingWhitHide();
        // The footer is hidden first, and LoadRunnable switches it to the plain nothing state 500
        // ms later.
        mHandler.postDelayed(mRunnable, 500);
    }

    private void loadCacheComplete(RecommendEssayModel result) {
        isCacheInit = true;
        fillAdapter(result);
    }

    @OnItemClick(R.id.swipe_list)
    public void onItemClick(int position) {
        Object item = mSwipeList.getItemAtPosition(position);
        // Anything that is not an EssayModel is ignored, so nothing opens and nothing is recorded.
        if (item instanceof RecommendEssayModel.EssayModel) {
            RecommendEssayModel.EssayModel model = (RecommendEssayModel.EssayModel) item;
            switch (model.getPushType()) {
                case TYPE_NEWS://新闻
                    openNews(model);
                    break;
                case TYPE_POST://帖子
                    openPost(model);
                    break;
                case TYPE_PIC://图片
                    openPic(model);
                    break;
                case TYPE_ADVERT://广告
                    openAdvert(model);
                    break;
            }
            ReadUtil.getInstance(getActivity())
                    .add(model.getPushType() == TYPE_POST ? 2 : 1, model.getId()
                            , new ReadUtil.ReadListener() {
                        @Override
                        public void onComplete() {
                            setNotifyUIOnResume();
                        }
                    });
        }
    }

    /**
     * 打开广告
     */
    private void openAdvert(RecommendEssayModel.EssayModel model) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 2);
        bundle.putString("url", model.getPushLink());
        bundle.putString("title", model.getPushTitle());
        bundle.putString("img_url", model.getImgURL());
        bundle.putString("target_url", model.getPushWebLink());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * 打开新闻
     */
    private void openNews(RecommendEssayModel.EssayModel model) {
        // 广告跳转效果区分data中是否有getNewsDetails
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("surl", model.getPushWebLink());
        bundle.putInt("newsid", model.getId());
        bundle.putInt("type", model.getPushType());
        bundle.putString("newLink", model.getPushLink());
        bundle.putBoolean("page_type", false);
        // Favorites are enabled only when the push link contains getNewsDetails; a null link
        // disables them.
        bundle.putBoolean("_favorite_enable", model.getPushLink() != null && model.getPushLink().contains("getNewsDetails"));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * 打开帖子
     */
    private void openPost(RecommendEssayModel.EssayModel model) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id is widened to long under the post screen's key.
        bundle.putLong("_post_id", model.getId());
        bundle.putString("_post_title", model.getPushTitle());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * 打开图片
     */
    private void openPic(RecommendEssayModel.EssayModel model) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        // The container activity receives the fragment class name, and the picture id is passed as
        // a string.
        intent.putExtra("class_name", HotPicFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(model.getId()));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void loadSucceed(RecommendEssayModel result) {
        // A successful refresh resets the offset, marks success and rebuilds the list. A load-more
        // instead appends to the list, and a null load-more result is treated as a failure.
        if (isRefresh) {
            mOffset = 0;
            isSucceed = true;
            mSwipeList.setRefreshComplete(true);
            fadeGone(false, mLayoutPullToRefresh);
            fillAdapter(result);
        } else if (result != null) {
            int size = result.getModels().size();
            isFinal = (size < LIMIT);

            if (size == 0) {
                mSwipeList.setLoadMoreNothing();
            } else {
                // New rows are appended to the adapter built by the last fillAdapter.
                mRecommendEssayAdapter.addAll(result.getModels());
                mSwipeList.setLoadMoreComplete();
            }
        } else {
            mSwipeList.setLoadMoreFailed();
        }
        // Cleared on every path, so responses are handled as load-more until onRefresh sets it
        // again.
        isRefresh = false;
    }

    private void loadErrorWithCache(RecommendEssayModel data) {
        // A failed refresh that still has cached data keeps the current list and restores the
        // footer from isFinal. A failed load-more rolls the offset back.
        if (isRefresh) {
            mSwipeList.setRefreshComplete();
            if (data != null && data.getModels().size() == 0)
                fadeGone(true, mLayoutEmtry);

            if (isFinal)
                mSwipeList.setLoadMoreNothing();
            else
                mSwipeList.setLoadMoreEnable(true);

        } else {
            mOffset -= LIMIT;
            mSwipeList.setLoadMoreFailed();
        }
        isRefresh = false;
    }

    private void loadError() {
        if (isRefresh) {
            mSwipeList.setRefreshComplete();
            // The layout is swapped only when no rows are shown; otherwise the existing list stays
            // visible.
            if (mRecommendEssayAdapter == null || mRecommendEssayAdapter.getCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
                fadeGone(false, mLayoutEmtry);
            }

        } else {
            mOffset -= LIMIT;
            mSwipeList.setLoadMoreFailed();
        }
        isRefresh = false;
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        // This is the key that loadCache stored under "key".
        String key = bundle.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), RecommendEssayModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> baseModelLoader, BaseModel baseModel) {
        // The cast holds because the loader is created with RecommendEssayModel. A null result
        // goes to fillAdapter, whose model check skips the size logic.
        loadCacheComplete((RecommendEssayModel) baseModel);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> baseModelLoader) {

    }

    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHANGE_FLAG, isSucceed);
        intent.putExtras(bundle);
        // Sends RESULT_OK with the flag, so the caller can tell whether a refresh succeeded.
        getActivity().setResult(getActivity().RESULT_OK, intent);
    }

    @Override
    public boolean onBackPressed() {
        setResult();
        // Sets the result, then returns false so the press is not reported as consumed.
        return false;
    }

    @Override
    protected void notifyUI() {
        // Redraws the rows, for example after read marks change, but only once the list has an
        // adapter.
        if (mRecommendEssayAdapter != null) mRecommendEssayAdapter.notifyDataSetChanged();
    }

    class CallBack extends RequestCallBack<RecommendEssayModel> {
        public static final int CALL_BACK_ESSAY = 1;

        public CallBack(int tag) {
            super(tag);
        }

        @Override
        public void onResponse(RecommendEssayModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorWithCache(VolleyError error, RecommendEssayModel result) {
            // The parent handling runs first, then the list state is restored and the error is
            // shown in the snack bar.
            super.onErrorWithCache(error, result);
            loadErrorWithCache(result);
            mSnackUtil.show(error);
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            loadError();
            mSnackUtil.show(volleyError);
        }
    }

    class LoadRunnable implements Runnable {
        @Override
        public void run() {
            // Posted by setLoadMoreNothing 500 ms after the footer is hidden, and removed by
            // onDestroyView if still pending.
            mSwipeList.setLoadMoreNothing();
        }
    }
}
