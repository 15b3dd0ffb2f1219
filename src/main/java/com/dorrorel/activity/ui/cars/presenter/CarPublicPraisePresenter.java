/*
 * Loads reputation tag lists for one car series and hands them to a CarPublicPraiseInteractor
 * view. onCreate registers two requests under the ids REFRESH and CACHE, and load and loadCache
 * start them by those ids. Both requests call the same service method with the series id and the
 * paging fields, and differ only in the final boolean. Results move from an io thread to the main
 * thread and then go to showEmpty or ShowData. Only the refresh request reports a failure to the
 * view.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.Interactor.CarPublicPraiseInteractor;
import com.dorrorel.activity.ui.cars.service.CarPublicPraiseService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.ReputationListResp;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class CarPublicPraisePresenter extends BasePresenter<CarPublicPraiseInteractor> {
    /**
     * Both factories read this whenever an observable is built, so it must be set through
     * initParam or setSeriesId before load or loadCache.
     */
    private int mSeriesId;
    /**
     * Request ids passed to produce and start; each start call runs the factory and consumers
     * registered under the same id.
     */
    private int CACHE = -1;
    private int REFRESH = -2;
    private int MORE = -3;
    /**
     * Paging values sent with every request; with these defaults each call asks for page 1 with 10
     * items and a wid of 0.
     */
    private int mPage = 1;
    private int mWid = 0;
    private int mLimit = 10;
    private ReputationListResp resp;
    private CarPublicPraiseService mService = RetrofitManager.INSTANCE
            .getRetrofit().create(CarPublicPraiseService.class);


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registering both requests here means the ids already exist when the view later calls
        // load or loadCache.
        createRefreshRequest();
        createCacheRequest();
    }


    public void initParam(int seriesId) {
        this.mSeriesId = seriesId;
    }


    public int getSeriesId() {
        return mSeriesId;
    }

    public void setSeriesId(int seriesId) {
        this.mSeriesId = seriesId;
    }

    public void load() {
        start(REFRESH);
    }


    public void loadCache() {
        start(CACHE);
    }


    private void createRefreshRequest() {
        produce(REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                new Factory<Observable<ReputationListResp>>() {
                    @Override
                    public Observable<ReputationListResp> create() {

                        // The last argument is false here and true in the cache request; all other
                        // parameters sent are the same.
                        return mService.getReputationList(mSeriesId,mWid,mPage,mLimit,false)
                                .map(new ResultFunc<ReputationListResp>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                    }
                },
                new BiConsumer<CarPublicPraiseInteractor, ReputationListResp>() {
                    @Override
                    public void accept(CarPublicPraiseInteractor carPublicPraiseInteractor, ReputationListResp resp) throws Exception {

                        // A null response, a null tag list and an empty tag list all count as
                        // empty, so ShowData only ever receives a non-empty list.
                        if (resp == null || resp.getTags() ==null || resp.getTags().size() == 0) {
                            carPublicPraiseInteractor.showEmpty();
                        } else {
                            carPublicPraiseInteractor.ShowData(resp.getTags());
                        }

                    }
                },
                new BiConsumer<CarPublicPraiseInteractor, Throwable>() {
                    @Override
                    public void accept(CarPublicPraiseInteractor carPublicPraiseInteractor, Throwable throwable) throws Exception {
                        // Every error, whatever its type, is shown as the same network-error
                        // string taken from the application context.
                        carPublicPraiseInteractor.showFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));

                    }
                });


    }

    /**
     * Mirrors createRefreshRequest, but its error consumer does nothing, so a failed cache load
     * leaves the view as it was and shows no message.
     */
    private void createCacheRequest() {
            produce(CACHE, Strategy.DELIVER_ONLY_ONCE
                    , new Factory<Observable<ReputationListResp>>() {
                        @Override
                        public Observable<ReputationListResp> create() {
                           return mService.getReputationList(mSeriesId,mWid,mPage,mLimit,true)
                                   .map(new ResultFunc<ReputationListResp>())
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread());

                        }
                    },
                    new BiConsumer<CarPublicPraiseInteractor, ReputationListResp>() {
                        @Override
                        public void accept(CarPublicPraiseInteractor carPublicPraiseInteractor, ReputationListResp resp) throws Exception {

                            // Same emptiness rule as the refresh consumer, so both requests drive
                            // the view the same way when data arrives.
                            if (resp == null  || resp.getTags() ==null || resp.getTags().size() == 0) {
                                carPublicPraiseInteractor.showEmpty();
                            } else {
                                carPublicPraiseInteractor.ShowData(resp.getTags());
                            }

                        }
                    },
                    new BiConsumer<CarPublicPraiseInteractor, Throwable>() {
                        @Override
                        public void accept(CarPublicPraiseInteractor carPublicPraiseInteractor, Throwable throwable) throws Exception {
                        }
                    });

        
    }


}
