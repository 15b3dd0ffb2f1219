/*
 * Loads topic search results in three kinds of request: a cached first page, a fresh first page,
 * and further pages. onCreate registers them under CACHE, REFRESH and MORE; loadCache, load and
 * more set content, and the first two also set page, before starting their id. A refresh that
 * succeeds with a result stops CACHE. REFRESH and MORE map responses through the shared
 * mResultFunc, which load replaces and more reuses, while CACHE builds a new mapper for every
 * request.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.pub.service.TopicSearchResultService;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.SearchTheme;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.data.util.RemoveDuplicateResultFunc;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class TopicSearchResultPresenter extends BasePresenter<RefreshAndMoreInteractor<SearchTheme>> {

    private static final int REFRESH = 2;
    private static final int MORE = 3;
    private static final int CACHE = 1;

    /**
     * Starts at 0, but loadCache and load both set it to 1 before any request; successes of
     * REFRESH and MORE add one, and CACHE never changes it.
     */
    private int page = 0;
    private TopicSearchResultService mService;
    private String content = "";
    private RemoveDuplicateResultFunc<SearchTheme> mResultFunc;
    private boolean isLoadMore;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The service must be created before the factories are registered, because their create
        // methods read mService.
        mService = RetrofitManager.INSTANCE.getRetrofit().create(TopicSearchResultService.class);
        createCacheRequest();
        createRefreshRequest();
        createNextRequest();
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Sets page to 1 without replacing mResultFunc, so a cache read leaves the mapper that REFRESH
     * and MORE share as it was.
     */
    public void loadCache(String content) {
        this.content = content;
        page = 1;
        start(CACHE);
    }

    public void load(String content) {
        this.content = content;
        page = 1;
        // A fresh mapper for each new search; MORE keeps using this one until the next load
        // replaces it.
        mResultFunc = new RemoveDuplicateResultFunc<>();
        start(REFRESH);
    }

    public void more(String content) {
        isLoadMore = true;
        this.content = content;
        // Created here only when more runs before any load.
        if (mResultFunc == null) {
            mResultFunc = new RemoveDuplicateResultFunc<>();
        }
        start(MORE);
    }

    /**
     * Stops all three registered ids; content, page and the mapper keep their values.
     */
    public void cancelAllRequest() {
        stop(CACHE);
        stop(REFRESH);
        stop(MORE);
    }

    private void createCacheRequest() {

        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<SearchTheme>>() {
            @Override
            public Observable<SearchTheme> create() {
                // The third argument is true for the cached read, false in the other two requests.
                return mService.getTopicData(page, content, true)
                        .map(new RemoveDuplicateResultFunc<SearchTheme>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, SearchTheme>() {
            @Override
            public void accept(RefreshAndMoreInteractor<SearchTheme> interactor, SearchTheme result) throws Exception {
                if (result != null) {
                    interactor.onMoreFinal(result.isFinal());
                    interactor.onCacheSuccess(result);
                }
            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, Throwable>() {
            // Errors from the cache read are dropped without any interactor call.
            @Override
            public void accept(RefreshAndMoreInteractor interactor, Throwable throwable) throws Exception {

            }
        });
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<SearchTheme>>() {
            @Override
            public Observable<SearchTheme> create() {
                // The factory reads mResultFunc each time it builds the call, so it uses the
                // mapper set by the latest load or more.
                return mService.getTopicData(page, content, false)
                        .map(mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, SearchTheme>() {
            @Override
            public void accept(RefreshAndMoreInteractor<SearchTheme> interactor, SearchTheme result) throws Exception {
                // page rises even for a null result, while CACHE is stopped only when a result is
                // present.
                page++;
                if (result != null) {
                    stop(CACHE);
                    interactor.onMoreFinal(result.isFinal());
                    interactor.onRefreshSuccess(result);
                }

            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, Throwable>() {
            @Override
            public void accept(RefreshAndMoreInteractor<SearchTheme> interactor, Throwable throwable) throws Exception {
                interactor.onRefreshFailure();
            }
        });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<SearchTheme>>() {
            @Override
            public Observable<SearchTheme> create() {
                return mService.getTopicData(page, content, false)
                        .map(mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, SearchTheme>() {
            @Override
            public void accept(RefreshAndMoreInteractor<SearchTheme> interactor, SearchTheme result) throws Exception {
                // Cleared before the null check, so isLoadMore is false once MORE has replied,
                // whether with data, null or an error.
                isLoadMore = false;
                page++;
                if (result !=null) {
                    interactor.onMoreFinal(result.isFinal());
                    interactor.onMoreSuccess(result);
                }
            }
        }, new BiConsumer<RefreshAndMoreInteractor<SearchTheme>, Throwable>() {
            @Override
            public void accept(RefreshAndMoreInteractor<SearchTheme> interactor, Throwable throwable) throws Exception {
                isLoadMore = false;
                interactor.onMoreFailure();
            }
        });
    }
}
