/*
 * Loads a paged list of next videos for one uid through three restartable Rx requests: a cached
 * read, a refresh and a next-page load. onCreate registers all three with produce. The public
 * methods set mUid and offset, then start a request by its id. Each request calls
 * getVideoNextListData on the io scheduler and delivers on the main thread to the interactor view.
 * Refresh and next page share one duplicate-removing result function, which load resets. The
 * offset after a refresh is the number of live items returned, and each next page adds mLimit to
 * it.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.service.ArticleVideoService;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.ArticleVideoNext;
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

public class ArticleVideoNextListPresenter extends BasePresenter<RefreshAndMoreInteractor<ArticleVideoNext>> {
    @SuppressWarnings("unused")
    protected static final String TAG = ArticleVideoNextListPresenter.class.getSimpleName();

    /**
     * Request ids passed to produce, start and stop: CACHE 1, REFRESH 2, MORE 3.
     */
    private static final int CACHE = 1;
    private static final int REFRESH = CACHE + 1;
    private static final int MORE = REFRESH + 1;

    /**
     * Set by more() and cleared whenever the MORE request delivers a result or an error.
     */
    private boolean isLoadMore = false;
    /**
     * Set true by a cached or refreshed result. It is also writable from outside through
     * setCacheSuccess.
     */
    private boolean isCacheSuccess = false;
    /**
     * Refresh and next page share this instance. load() resets it so a new refresh starts with no
     * earlier items.
     */
    private RemoveDuplicateResultFunc<ArticleVideoNext> mResultFunc = new RemoveDuplicateResultFunc<>();

    private ArticleVideoService mService;

    private int mUid = 0;
    private int mLimit = 10;
    /**
     * Starts at mLimit (10). loadCache and load set it to 0, and later results move it forward.
     */
    private int offset = mLimit;

    @Override
    protected void onCreate(Bundle savedState) {
        // super.onCreate runs only when savedState holds an integer list under RxPresenter's
        // "#requested" key. Otherwise it is skipped.
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter.class.getName() + "#requested") != null) {
            super.onCreate(savedState);
        }

        mService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleVideoService.class);

        // The three requests must be registered here before any start(id) call can run them.
        createCacheRequest();
        createRefreshRequest();
        createNextRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets mUid and offset 0 before start, because the factory reads both when the request starts.
     */
    public void loadCache(int uid) {
        this.mUid = uid;
        offset = 0;
        initService();
        start(CACHE);
    }

    /**
     * Like loadCache, but it also clears the shared dedupe state before the refresh runs.
     */
    public void load(int uid) {
        this.mUid = uid;
        offset = 0;
        initService();
        initFunc();
        mResultFunc.reset();
        start(REFRESH);
    }

    /**
     * Keeps the current offset, so the page requested is the one after what has already been
     * loaded.
     */
    public void more(int uid) {
        isLoadMore = true;
        this.mUid = uid;
        initService();
        initFunc();
        start(MORE);
    }

    /**
     * onCreate already creates the service. This only recreates it if it is null.
     */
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

    public void setCacheSuccess(boolean isSuccess) {
        isCacheSuccess = isSuccess;
    }

    /**
     * Stops refresh and next page only. A cache read that is still running can still deliver.
     */
    public void cancelAllRequest() {
        stop(REFRESH);
        stop(MORE);
    }

    /**
     * Returns a new XTVInfoVideoListPresenter.CommentExecutor on every call.
     */
    public Executor getXtvCommentExecutor() {
        return new XTVInfoVideoListPresenter.CommentExecutor();
    }

    /**
     * The factory runs each time CACHE starts, so it reads mUid, offset and mLimit at that moment.
     * Its last argument is true, unlike the other two requests. It maps through a plain ResultFunc
     * with no dedupe, and its errors are ignored.
     */
    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<ArticleVideoNext>>() {
                    @Override
                    public Observable<ArticleVideoNext> create() {
                        return mService.getVideoNextListData(mUid, offset, mLimit, true)
                                .map(new ResultFunc<ArticleVideoNext>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, ArticleVideoNext>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<ArticleVideoNext> interactor, ArticleVideoNext response) throws Exception {
                        if (response == null) return;

                        isCacheSuccess = true;
                        // The final-page state is reported before the data is delivered.
                        interactor.onMoreFinal(response.isOriginalFinal());  //判断是否是最后一页，若是不显示加载更多
                        interactor.onCacheSuccess(response);
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, Throwable>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor interactor, Throwable throwable) throws Exception {
                    }
                });
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<ArticleVideoNext>>() {
                    @Override
                    public Observable<ArticleVideoNext> create() {
                        // Falls back to a new RemoveDuplicateResultFunc if the shared one has been
                        // set to null.
                        return mService.getVideoNextListData(mUid, offset, mLimit, false)
                                .map(mResultFunc == null ? new RemoveDuplicateResultFunc<ArticleVideoNext>() : mResultFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, ArticleVideoNext>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<ArticleVideoNext> interactor, ArticleVideoNext response) throws Exception {
                        if (response == null) return;

                        // Stops the cache read so a late cached list cannot replace the fresh one.
                        stop(CACHE);
                        isCacheSuccess = true;
                        interactor.onMoreFinal(response.isOriginalFinal());  //判断是否是最后一页，若是不显示加载更多
                        interactor.onRefreshSuccess(response);
                        // The next page starts after the items returned. For example, 8 live items
                        // give offset 8, and the next successful page moves it to 18.
                        offset = response.getLiveItemList().size();
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, Throwable>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor interactor, Throwable throwable) throws Exception {
                        interactor.onRefreshFailure();
                    }
                });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<ArticleVideoNext>>() {
                    @Override
                    public Observable<ArticleVideoNext> create() {
                        return mService.getVideoNextListData(mUid, offset, mLimit, false)
                                .map(mResultFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, ArticleVideoNext>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<ArticleVideoNext> interactor, ArticleVideoNext response) throws Exception {
                        // Cleared before the null check, so a null result still ends the load-more
                        // state.
                        isLoadMore = false;
                        if (response == null) return;

                        interactor.onMoreFinal(response.isOriginalFinal());
                        interactor.onMoreSuccess(response);
                        // Grows by mLimit whatever the number of items returned, for example from
                        // 8 to 18 with a limit of 10.
                        offset += mLimit;
                    }
                }, new BiConsumer<RefreshAndMoreInteractor<ArticleVideoNext>, Throwable>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor interactor, Throwable throwable) throws Exception {
                        isLoadMore = false;
                        interactor.onMoreFailure();
                    }
                });
    }
}
