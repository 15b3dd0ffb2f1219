/*
 * Loads a list of article videos through a Retrofit service using three restartable requests: a
 * cached read, a refresh and a next-page load. Each result reaches a RefreshAndMoreInteractor view
 * on the main thread. onCreate builds the service and registers all three requests. loadCache,
 * load and more then read the login uid, make sure the service and mapping function exist, and
 * start the matching request. The refresh and next-page requests map their results through one
 * shared RemoveDuplicateResultFunc, which load resets before each refresh. The isLoadMore and
 * isCacheSuccess flags track a page load in flight and whether any list has been delivered.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.articles.data.ArticleVideoList;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.service.ArticleVideoService;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.data.util.RemoveDuplicateResultFunc;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;
import nucleus5.presenter.RxPresenter;

public class ArticleVideoPresenter extends BasePresenter<RefreshAndMoreInteractor<ArticleVideoList>> {

    protected static final String TAG = ArticleVideoPresenter.class.getSimpleName();

    /**
     * Restartable ids passed to produce, start and stop; the three values must stay distinct.
     */
    private static final int CACHE = 1;
    private static final int REFRESH = 2;
    private static final int MORE = 3;

    private ArticleVideoService mService;

    /**
     * Set by more before MORE starts, and cleared when MORE delivers a result or an error, or by
     * cancelAllRequest.
     */
    private boolean isLoadMore = false;

    /**
     * Set to true when the cache or refresh request delivers a non-null list; the view can also
     * set it through setCacheSuccess.
     */
    private boolean isCacheSuccess = false;

    /**
     * Shared by the REFRESH and MORE pipelines, so state kept by the function carries over from a
     * refresh into the following page loads until load resets it.
     */
    private RemoveDuplicateResultFunc<ArticleVideoList> mResultFunc = new RemoveDuplicateResultFunc<>();

    /**
     * Read by the request factories when they run, so it must be set before start; empty when no
     * user is logged in.
     */
    private String mUid = "";

    /**
     * Page size sent with every getVideoData call.
     */
    private int mLimit = 10;

    @Override
    protected void onCreate(Bundle savedState) {
        // Only restore the parent state when requested restartables were saved
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter.class.getName() + "#requested") != null) {
            super.onCreate(savedState);
        }
        // Built before the produce calls because every factory dereferences mService when its
        // request starts.
        mService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleVideoService.class);

        // All three ids must be registered with produce here before any start call uses them.
        createCacheRequest();
        createRefreshRequest();
        createNextRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loadCache() {
        // The uid is re-read on each call, so a login or logout takes effect on the next request.
        mUid = getUid();
        initService();
        start(CACHE);
    }

    public void load() {
        mUid = getUid();
        initService();
        initFunc();
        // Resetting before start gives the refresh a fresh mapping state, while more leaves it
        // intact to continue from the last refresh.
        mResultFunc.reset();
        start(REFRESH);
    }

    public void more() {
        isLoadMore = true;
        mUid = getUid();
        initService();
        initFunc();
        start(MORE);
    }

    private void initService() {
        if (mService == null) {
            mService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleVideoService.class);
        }
    }

    private void initFunc() {
        if (mResultFunc == null) {
            mResultFunc = new RemoveDuplicateResultFunc<>();
        }
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isCacheSuccess() {
        return isCacheSuccess;
    }

    public void setCacheSuccess(boolean cacheSuccess) {
        isCacheSuccess = cacheSuccess;
    }

    public void cancelAllRequest() {
        // CACHE is not stopped here, so a pending cache read can still deliver.
        stop(REFRESH);
        stop(MORE);
        isLoadMore = false;
    }

    /**
     * Returns the empty string when LoginUtil has no instance or the user is not logged in.
     */
    private String getUid() {
        LoginUtil instance = LoginUtil.getInstance();
        if (instance != null && instance.checkLogin()) {
            return instance.getUid();
        }
        return "";
    }

    /**
     * Creates a new executor on each call, taken from a nested class of XTVInfoVideoListPresenter.
     */
    public Executor getXtvCommentExecutor() {
        return new XTVInfoVideoListPresenter.CommentExecutor();
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ArticleVideoList>>() {
            @Override
            public Observable<ArticleVideoList> create() {
                // The third argument is true only here, and only this request maps through a plain
                // ResultFunc instead of the shared de-duplicating function.
                return mService.getVideoData(mUid, mLimit, true)
                        .map(new ResultFunc<ArticleVideoList>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, ArticleVideoList>() {
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, ArticleVideoList articleVideoList) throws Exception {
                if (articleVideoList != null) {
                    isCacheSuccess = true;
                    // The end-of-list flag is passed before the list itself, as in the other two
                    // success handlers.
                    refreshAndMoreInteractor.onMoreFinal(articleVideoList.isFinal());
                    refreshAndMoreInteractor.onCacheSuccess(articleVideoList);
                }
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, Throwable>() {
            // Errors from the cache read are dropped and the view is not told.
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, Throwable throwable) throws Exception {

            }
        });
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ArticleVideoList>>() {
            @Override
            public Observable<ArticleVideoList> create() {
                // Falls back to a new function when mResultFunc is null, so a refresh still maps
                // even if the shared function is missing.
                return mService.getVideoData(mUid, mLimit, false)
                        .map(mResultFunc == null ? new RemoveDuplicateResultFunc<ArticleVideoList>() : mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, ArticleVideoList>() {
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, ArticleVideoList articleVideoList) throws Exception {
                if (articleVideoList != null) {
                    // Stopping CACHE after a real refresh prevents a late cached result from
                    // replacing fresh data on screen.
                    stop(CACHE);
                    isCacheSuccess = true;
                    refreshAndMoreInteractor.onMoreFinal(articleVideoList.isFinal());
                    refreshAndMoreInteractor.onRefreshSuccess(articleVideoList);
                }
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, Throwable>() {
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, Throwable throwable) throws Exception {
                refreshAndMoreInteractor.onRefreshFailure();
            }
        });

    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ArticleVideoList>>() {
            @Override
            public Observable<ArticleVideoList> create() {
                return mService.getVideoData(mUid, mLimit, false)
                        .map(mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, ArticleVideoList>() {
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, ArticleVideoList videoList) throws Exception {
                // Cleared before the null check, so another page can be requested even when the
                // result was null.
                isLoadMore = false;
                if (videoList != null) {
                    refreshAndMoreInteractor.onMoreFinal(videoList.isFinal());
                    refreshAndMoreInteractor.onMoreSuccess(videoList);
                }
            }
        }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoList>, Throwable>() {
            @Override
            public void accept(RefreshAndMoreInteractor<ArticleVideoList> refreshAndMoreInteractor, Throwable throwable) throws Exception {
                isLoadMore = false;
                refreshAndMoreInteractor.onMoreFailure();
            }
        });
    }

}
