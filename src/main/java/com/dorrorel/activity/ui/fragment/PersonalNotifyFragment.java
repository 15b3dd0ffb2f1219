/*
 * Shows the logged-in user's notification list with pull-to-refresh and paged load-more. On view
 * creation it starts a `CacheLoader` for the cached first page, then puts the list into its
 * refreshing state. Every network page goes through one `SimpleRequest` that `buildRequest`
 * cancels and replaces. `CallBack` routes replies to `loadSucceed` or `loadError`, which use
 * `isRefresh` to tell a refresh from a load-more and `mOffset` to track the page start. Leaving
 * via back reports through `setResult` whether any refresh succeeded.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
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

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PersonalNotifyModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.adapter.PersonalNotifyAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class PersonalNotifyFragment extends BaseFragment implements SwipeRefreshListView.RefreshListener,
        BackPressedListener, LoaderManager.LoaderCallbacks<BaseModel>,
        PersonalNotifyAdapter.OnClickListener, SwipeRefreshListView.HeaderChangeListener {
    public static final String TAG = PersonalNotifyFragment.class.getSimpleName();
    public static final String ARG_UID = "uid";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_VER = "ver";
    /**
     * The same id starts the loader in `loadCache` and destroys it in `onDestroyView`.
     */
    public static final int CACHE_LOADER_ID = 1;
    /**
     * Sent as the page size and used as the `mOffset` step; a page shorter than this marks the
     * list as final.
     */
    public static final int LIMIT = 20;
    public static final String KEY_CHANGE_FLAG = "change_flag";
    @InjectView(R.id.swipe_list_view)
    SwipeRefreshListView mSwipeListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mTextEmpty;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private DiskCache mDiskCache;
    private PersonalNotifyModel mNotifyModel;
    private Handler mHandler = new Handler();
    /**
     * True while a refresh is outstanding; `loadSucceed` and `loadError` branch on it and clear it
     * when they finish.
     */
    private boolean isRefresh;
    /**
     * Set once the cache loader has delivered; after that `refreshData` animates immediately
     * instead of after a delay.
     */
    private boolean isCacheInit;
    /**
     * True when the last page held fewer than `LIMIT` items; `loadError` uses it to restore the
     * load-more footer.
     */
    private boolean isFinal;
    /**
     * Set by the first successful refresh and never cleared; `setResult` reports it to the calling
     * activity.
     */
    private boolean isSucceed;
    private PersonalNotifyAdapter mPersonalNotifyAdapter;
    /**
     * Both runnables are kept in fields so `onDestroyView` can remove them from `mHandler` before
     * they fire.
     */
    private Runnable mDelayRunnable;
    private Runnable mRefreshDelayRunnable;
    private SimpleRequest mSimpleRequest;
    /**
     * Offset of the most recent load-more page: 0 after a refresh, 40 after two successful
     * load-mores.
     */
    private int mOffset;
    private SnackUtil mSnackUtil;

    public static PersonalNotifyFragment newInstance(Bundle args) {
        PersonalNotifyFragment fragment = new PersonalNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_personal_notify, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The snack bar is registered against this fragment and released through
        // `SnackHelper.destroy` in `onDestroyView`.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());

        mSwipeListView.setRefreshListener(this);
        mSwipeListView.setHeaderChangeListener(this);
        mSwipeListView.init(TAG);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        // `loadCache` builds a request only to get its cache key; the `loadData` call that the
        // refresh leads to cancels and replaces it.
        loadCache();
        refreshData();
    }

    /**
     * Passes this fragment to `executeRequest`, the same object `onDestroyView` hands to
     * `cancelAllRequests`.
     */
    private void loadData(int offset) {
        executeRequest(buildRequest(offset), this);
    }

    /**
     * The key comes from an offset-0 request, so the cache read is always the first page.
     * `restartLoader` discards any earlier loader with this id, and `forceLoad` starts the read at
     * once.
     */
    private void loadCache() {
        BaseRequest request = buildRequest(0);
        String key = request.buildCacheKey();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_LOADER_ID, bundle, this);
        loader.forceLoad();
    }

    /**
     * Cancels any pending request first, so only one page request is live; a load-more started
     * during a refresh cancels the refresh. Caching is enabled only for offset 0, which matches
     * the key `loadCache` reads.
     */
    private BaseRequest buildRequest(int offset) {
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }
        String uid = String.valueOf(LoginUtil.getInstance(getActivity()).get().getUid());

        mSimpleRequest = new SimpleRequest<PersonalNotifyModel>("http://my.notify.example/app/6/getNoticeList.php", new CallBack(CallBack.CALL_BACK_NOTITY), PersonalNotifyModel.class);
        mSimpleRequest.withParam(ARG_UID, uid).withParam(ARG_OFFSET, String.valueOf(offset)).withParam(ARG_LIMIT, String.valueOf(LIMIT)).withParam(ARG_VER, String.valueOf(MyApplication.versionName));
        mSimpleRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        mSimpleRequest.setShouldCache(offset == 0);
        mSimpleRequest.setDiskCache(mDiskCache);
        mSimpleRequest.setShouldDeliverCache(false);
        return mSimpleRequest;
    }

    /**
     * The result is set before `finish` so the caller receives the change flag.
     */
    @OnClick(R.id.layout_back)
    public void onClick() {
        setResult();
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // Hides the error hint and the empty text so they do not show while the reload runs.
        isRefresh = true;
        // A refresh always restarts from the first page. mOffset is reset once it succeeds.
        fadeGone(false, mLayoutPullToRefresh, mTextEmpty);
        loadData(0);
    }

    /**
     * The offset advances before the request and `loadError` rolls it back on failure. For
     * example, from 0 the first load-more asks for offset 20, and a failure returns `mOffset` to
     * 0.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        mOffset += LIMIT;
        loadData(mOffset);
    }

    /**
     * Stops the footer, delayed runnables, requests, snack bar and cache loader before the view
     * goes, so no response or delayed callback runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        mSwipeListView.cancel();
        mHandler.removeCallbacks(mDelayRunnable);
        mHandler.removeCallbacks(mRefreshDelayRunnable);
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        getLoaderManager().destroyLoader(CACHE_LOADER_ID);
        super.onDestroyView();
    }

    /**
     * If the cache has not delivered yet, the refresh animation is posted 100 ms later through
     * `mRefreshDelayRunnable`.
     */
    private void refreshData() {
        if (isCacheInit) {
            mSwipeListView.animateToRefresh();
        } else {

            mRefreshDelayRunnable = new Runnable() {
                @Override
                public void run() {
                    mSwipeListView.animateToRefresh();
                }
            };
            mHandler.postDelayed(mRefreshDelayRunnable, 100);
        }
    }

    private void loadCacheComplete(PersonalNotifyModel response) {
        isCacheInit = true;
        fillAdapter(response);
    }

    /**
     * Replaces the adapter outright, so earlier pages are dropped. Load-more is first enabled only
     * if the adapter has items, then refined by page size. A 20-item page leaves load-more on, a
     * 7-item page marks the list final, and an empty page shows the empty text. A null model sets
     * only the load-more state.
     */
    private void fillAdapter(PersonalNotifyModel notifyModel) {
        mNotifyModel = notifyModel;
        mPersonalNotifyAdapter = new PersonalNotifyAdapter(getActivity(), notifyModel);
        mSwipeListView.setAdapter(mPersonalNotifyAdapter);
        mPersonalNotifyAdapter.setOnClickListener(this);
        mSwipeListView.setLoadMoreEnable(mPersonalNotifyAdapter.getCount() != 0);

        if (notifyModel != null) {
            int size = notifyModel.getNotityModels().size();
            isFinal = size < LIMIT;

            if (size == 0) {
                fadeGone(true, mTextEmpty);
            } else {
                fadeGone(false, mTextEmpty);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mSwipeListView.setLoadMoreEnable(true);
                }
            }
        }
    }

    /**
     * Switches the footer to the hidden "nothing more" state at once, then to the plain state 500
     * ms later.
     */
    private void setLoadMoreNothing() {
        mSwipeListView.setLoadMoreNothingWhitHide();
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                mSwipeListView.setLoadMoreNothing();
            }
        };
        mHandler.postDelayed(mDelayRunnable, 500);
    }

    /**
     * The key is the one `loadCache` placed in the bundle.
     */
    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        String key = bundle.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), PersonalNotifyModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    /**
     * The cast relies on the loader having been created with `PersonalNotifyModel.class` in
     * `onCreateLoader`.
     */
    @Override
    public void onLoadFinished(Loader<BaseModel> objectLoader, BaseModel data) {
        loadCacheComplete((PersonalNotifyModel) data);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> objectLoader) {

    }

    /**
     * Opens the post detail screen for the notified post, with its id, title, page and pid.
     */
    @Override
    public void checkPost(PersonalNotifyModel.NotityModel notifyModel) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("_post_id", notifyModel.getPostId());
        bundle.putString("_post_title", notifyModel.getPostName());
        bundle.putInt("page", notifyModel.getPage());
        bundle.putInt("pid", notifyModel.getPid());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Opens `FragmentContainerActivity` hosting `PublishMessageFragment`, passed by class name,
     * addressed to the notifying user's id and name.
     */
    @Override
    public void reply(PersonalNotifyModel.NotityModel notifyModel) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PublishMessageFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("id", notifyModel.getuId());
        bundle.putString("name", notifyModel.getuName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Moves the error hint and empty text by the same amount as the pull header so they track it.
     */
    @Override
    public void onHeaderChanged(int value) {
        mLayoutPullToRefresh.setTranslationY(value);
        mTextEmpty.setTranslationY(value);
    }

    /**
     * Records the result and returns false.
     */
    @Override
    public boolean onBackPressed() {
        setResult();
        return false;
    }

    /**
     * Always `RESULT_OK`; the boolean extra tells the caller whether any refresh succeeded.
     */
    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHANGE_FLAG, isSucceed);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * On a refresh it resets the offset, marks success and rebuilds the adapter. On a load-more, a
     * null response marks the footer failed, an empty page means nothing more, and otherwise the
     * items are appended. For example, a 12-item load-more appends 12 and sets `isFinal`.
     */
    private void loadSucceed(PersonalNotifyModel response) {
        if (isRefresh) {
            mOffset = 0;
            isSucceed = true;
            mSwipeListView.setRefreshComplete(true);
            fadeGone(false, mLayoutPullToRefresh);
            fillAdapter(response);
        } else if (response != null) {
            int size = response.getNotityModels().size();
            isFinal = size < LIMIT;
            if (size == 0) {
                mSwipeListView.setLoadMoreNothing();
            } else {
                mPersonalNotifyAdapter.addAll(response.getNotityModels());
                mSwipeListView.setLoadMoreComplete();
            }
        } else {
            mSwipeListView.setLoadMoreFailed();
        }
        isRefresh = false;
    }

    /**
     * On a refresh with no earlier data it shows the pull-to-refresh hint. With earlier data it
     * restores the empty text and the footer from `isFinal`. A failed load-more undoes the offset
     * step taken in `onLoadMore`.
     */
    private void loadError() {
        if (isRefresh) {
            if (mNotifyModel == null) {
                fadeGone(true, mLayoutPullToRefresh);
            } else {
                if (mNotifyModel.getNotityModels().size() == 0) {
                    fadeGone(true, mTextEmpty);
                }
                if (isFinal) {
                    mSwipeListView.setLoadMoreNothing();
                } else {
                    mSwipeListView.setLoadMoreEnable(true);
                }
            }
            mSwipeListView.setRefreshComplete();
        } else {
            mOffset -= LIMIT;
            mSwipeListView.setLoadMoreFailed();
        }
        isRefresh = false;
    }

    /**
     * An inner class, so replies reach this fragment's `loadSucceed` and `loadError`.
     */
    class CallBack extends RequestCallBack<PersonalNotifyModel> {

        public static final int CALL_BACK_NOTITY = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(PersonalNotifyModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // List state is restored before the snack bar shows the error.
            loadError();
            mSnackUtil.show(error);
        }
    }
}
