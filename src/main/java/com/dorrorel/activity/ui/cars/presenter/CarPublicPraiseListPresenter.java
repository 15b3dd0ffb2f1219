/*
 * Pages a reputation list for a series and wid value through three RxJava request ids: REFRESH and
 * MORE read from the network, and CACHE makes the same call with its last flag set to true.
 * initParam must set the series id and wid before load, loadCache or next, because the factories
 * read them together with mPage and mLimit whenever they build a request. mPage starts at 1, and
 * load and loadCache reset it to 1. A refresh advances mPage when it delivers a non-null list, and
 * MORE advances it on every result. isLoadMore stays true while a next request is outstanding.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.service.CarPublicPraiseService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.ReputationListResp;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class CarPublicPraiseListPresenter extends BasePresenter<LoadMoreInteractor<ReputationListResp>> {

    /**
     * Negative ids passed to produce and start, one for each kind of request.
     */
    private final static int REFRESH = -1;
    private final static int MORE = -2;
    private final static int CACHE = -3;

    private CarPublicPraiseService mService;

    private int mPage = 1;

    /**
     * Page size sent with every request.
     */
    private int mLimit = 20;

    private int mSeriesId;

    /**
     * Passed to the service unchanged; only initParam sets it, and getmWid reads it.
     */
    private int mWid;

    private boolean isLoadMore;

    /**
     * The service is built in the constructor so that it exists before onCreate registers the
     * factories that call it.
     */
    public CarPublicPraiseListPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(CarPublicPraiseService.class);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRefreshRequest();
        createNextRequest();
        createCacheRequest();
    }


    public void initParam(int seriesId, int wid) {
        mSeriesId = seriesId;
        mWid = wid;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load() {
        // A refresh always starts again from page 1.
        mPage = 1;
        start(REFRESH);
    }

    public void loadCache() {
        // The cache load also reads page 1, and its success callback does not change mPage.
        mPage = 1;
        start(CACHE);
    }

    public void next() {
        // Set before start and cleared in both MORE callbacks.
        isLoadMore = true;
        start(MORE);
    }

    public int getmWid() {
        return mWid;
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ReputationListResp>>() {
            @Override
            public Observable<ReputationListResp> create() {
                return mService.getReputationList(mSeriesId, mWid, mPage, mLimit, false)
                        .map(new ResultFunc<ReputationListResp>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, ReputationListResp>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, ReputationListResp reputationListResp) throws Exception {
                if (null != reputationListResp) {
                    // Example: load sets mPage to 1, and a non-null result moves it to 2, so the
                    // following next asks for page 2 and moves mPage to 3 when its result arrives.
                    mPage++;
                    fun.onRefreshSuccess(reputationListResp, reputationListResp.isFinal());
                }
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, Throwable>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, Throwable throwable) throws Exception {
                // Every refresh error shows the same localized network error text, whatever the
                // throwable says.
                fun.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ReputationListResp>>() {
            @Override
            public Observable<ReputationListResp> create() {
                return mService.getReputationList(mSeriesId, mWid, mPage, mLimit, true)
                        .map(new ResultFunc<ReputationListResp>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, ReputationListResp>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, ReputationListResp reputationListResp) throws Exception {
                if (null != reputationListResp) {
                    fun.onCacheSuccess(reputationListResp, reputationListResp.isFinal());
                }
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, Throwable>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, Throwable throwable) throws Exception {
            }
        });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ReputationListResp>>() {
            @Override
            public Observable<ReputationListResp> create() {
                return mService.getReputationList(mSeriesId, mWid, mPage, mLimit, false)
                        .map(new ResultFunc<ReputationListResp>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, ReputationListResp>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, ReputationListResp reputationListResp) throws Exception {
                isLoadMore = false;
                // mPage advances before the null check, so even a null delivery moves it to the
                // next page.
                mPage++;
                if (null != reputationListResp) {
                    fun.onMoreSuccess(reputationListResp, reputationListResp.isFinal());
                }
            }
        }, new BiConsumer<LoadMoreInteractor<ReputationListResp>, Throwable>() {
            @Override
            public void accept(LoadMoreInteractor<ReputationListResp> fun, Throwable throwable) throws Exception {
                isLoadMore = false;
                // A throwable whose message equals this fixed text is swallowed without notifying
                // the view. Any other error, including one with a null message, shows the network
                // error text.
                if (!"缺少参数".equals(throwable.getMessage())) {
                    fun.onMoreFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                }
            }
        });
    }
}
