/*
 * Loads news search results page by page for a keyword and reports them to a
 * RefreshAndMoreInteractor. onCreate registers a refresh request and a next-page request. load and
 * next store the keyword and the isChangeError value in fields and start one of them, and each
 * factory reads the fields when it builds the call. Both paths share the page counter: load resets
 * it to 1 and each success advances it, so a refresh asks for page 1 and each next asks for the
 * page after the last one delivered. Failures leave the counter unchanged.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.net.Uri;
import android.os.Bundle;

import com.dorrorel.activity.ui.pub.service.SearchNewService;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.SearchNewsResult;
import com.dorrorel.data.util.RefreshAndMoreInteractor;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class SearchNewsResultPresenter extends BasePresenter<RefreshAndMoreInteractor<SearchNewsResult>> {
    private static final int REFRESH = -1;
    private static final int MORE = -2;
    /**
     * Example: load sets 1 and a refresh success makes it 2. next then requests 2 and its success
     * makes it 3, while a failed next keeps 2 for the retry.
     */
    private int page = 1;
    private SearchNewService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchNewService.class);
    private String content = "";
    private boolean isLoadMore;
    /**
     * Set true by the first successful refresh and exposed through isInit. setInit lets the caller
     * set or clear it.
     */
    private boolean mInit = false;

    /**
     * Sent with every request. load and next overwrite it on each call, so the default of 1
     * applies only before the first call.
     */
    private int isChangeError = 1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRefreshRequest();
        createNextRequest();
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(String content, int changErr) {
        page = 1;
        this.content = content;
        this.isChangeError = changErr;
        start(REFRESH);
    }

    public void next(String content, int isChangeError) {
        isLoadMore = true;
        this.content = content;
        this.isChangeError = isChangeError;
        start(MORE);
    }

    public boolean isInit() {
        return mInit;
    }

    public void setInit(boolean mInit) {
        this.mInit = mInit;
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<SearchNewsResult>>() {
                    @Override
                    public Observable<SearchNewsResult> create() {
                        // Percent-escapes the keyword, runs the call on the io scheduler and
                        // delivers to the main thread, where the interactor is called.
                        return mService.getSearchNewData(Uri.encode(content), page,
                                isChangeError).map(new ResultFunc<>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<RefreshAndMoreInteractor<SearchNewsResult>, SearchNewsResult>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<SearchNewsResult> refreshAndMoreInteractor, SearchNewsResult searchNewsResult) throws Exception {
                        // Set before the null check, so a null response still marks the presenter
                        // initialised and advances the page.
                        mInit = true;
                        page++;
                        if (searchNewsResult != null) {
                            // onMoreFinal is reported before the page itself and takes hasMore as
                            // the response gives it.
                            refreshAndMoreInteractor.onMoreFinal(searchNewsResult.getHasMore());
                            refreshAndMoreInteractor.onRefreshSuccess(searchNewsResult);
                        }
                    }
                },
                new BiConsumer<RefreshAndMoreInteractor<SearchNewsResult>, Throwable>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<SearchNewsResult> refreshAndMoreInteractor, Throwable throwable) throws Exception {
                        // No message is passed, and the throwable is dropped.
                        refreshAndMoreInteractor.onRefreshFailure();

                    }
                });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<SearchNewsResult>>() {
                    @Override
                    public Observable<SearchNewsResult> create() {
                        return mService.getSearchNewData(Uri.encode(content), page,
                                isChangeError).map(new ResultFunc<>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                },
                new BiConsumer<RefreshAndMoreInteractor<SearchNewsResult>, SearchNewsResult>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<SearchNewsResult> refreshAndMoreInteractor, SearchNewsResult searchNewsResult) throws Exception {
                        // Cleared on both success and failure, so isLoadMore is true only while a
                        // next request is running.
                        isLoadMore = false;
                        page++;
                        if (searchNewsResult != null) {
                            refreshAndMoreInteractor.onMoreFinal(searchNewsResult.getHasMore());
                            refreshAndMoreInteractor.onMoreSuccess(searchNewsResult);
                        }
                    }
                },
                new BiConsumer<RefreshAndMoreInteractor<SearchNewsResult>, Throwable>() {
                    @Override
                    public void accept(RefreshAndMoreInteractor<SearchNewsResult> refreshAndMoreInteractor, Throwable throwable) throws Exception {
                        isLoadMore = false;
                        refreshAndMoreInteractor.onMoreFailure();
                    }
                });
    }
}
