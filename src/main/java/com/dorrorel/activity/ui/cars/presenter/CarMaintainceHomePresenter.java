/*
 * Loads upkeep cost data for one car series and car, and changes a car's favorite state, through
 * RxJava requests registered by id with the presenter base class. onCreate builds the Retrofit
 * service and then registers the request factories with produce. getUpKeep and favoritesCar store
 * their arguments in fields before calling start, and the factories read those fields when they
 * build their Observable. The cached and network upkeep requests run side by side, and the network
 * result stops the cache request. Results and errors are observed on the main thread and reach the
 * attached view only after a null check.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.Interactor.CarMaintainceCollectionInteractor;
import com.dorrorel.activity.ui.cars.apiservice.CarMaintainceApiService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class CarMaintainceHomePresenter extends BasePresenter<CarMaintainceCollectionInteractor> {

    /**
     * Request ids passed to produce and start; each id is tied to one registered factory and its
     * pair of callbacks.
     */
    private final int CAR_MAINTAINCE_CACHE = 1;
    private final int CAR_MAINTAINCE = 2;
    private final int CAR_MAINTAINCE_FAVORITES = 3;

    private CarMaintainceApiService mApiService;

    /**
     * Arguments for the next request. getUpKeep and favoritesCar write them before start so the
     * factories pick up the current values.
     */
    private long seriesId;
    private long carId;
    private String action;
    private long id;
    /**
     * Sent as the type argument of every favorite request; nothing in this class changes it from
     * 1.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The service must exist before any factory is registered, since every factory calls it.
        mApiService = RetrofitManager.INSTANCE.getRetrofit().create(CarMaintainceApiService.class);
        makeCacheRequest();
        makeRequests();
    }

    private void makeRequests() {
        makeCacheRequest();
        makeNetworkRequest();
        makeFavoritesNetworkRequest();
    }

    public void favoritesCar(String action, long id) {
        this.action = action;
        this.id = id;
        start(CAR_MAINTAINCE_FAVORITES);
    }

    /**
     * Starts the cached and the network upkeep requests for the same ids. The cache result can
     * reach the view first, and the network result then stops it.
     */
    public void getUpKeep(long seriesId, long carId) {
        this.seriesId = seriesId;
        this.carId = carId;
        start(CAR_MAINTAINCE_CACHE);
        start(CAR_MAINTAINCE);
    }

    private void makeCacheRequest() {
        produce(CAR_MAINTAINCE_CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<CarSeriesCosts>>() {
            @Override
            public Observable<CarSeriesCosts> create() {
                // Same call as the network request except that the last argument is true; the
                // result is mapped through ResultFunc and delivered on the main thread.
                return mApiService.getUpKeep(seriesId, carId, true)
                        .map(new ResultFunc<CarSeriesCosts>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, CarSeriesCosts>() {
            @Override
            public void accept(CarMaintainceCollectionInteractor carMaintainceFragment, CarSeriesCosts carSeriesCosts) throws Exception {
                if (null != carMaintainceFragment){
                    carMaintainceFragment.onCacheSuccess(carSeriesCosts);
                }
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, Throwable>() {
            // Cache failures are dropped, so the view only hears about errors from the network
            // request.
            @Override
            public void accept(CarMaintainceCollectionInteractor fun, Throwable throwable) throws Exception {

            }
        });
    }

    private void makeNetworkRequest() {
        produce(CAR_MAINTAINCE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<CarSeriesCosts>>() {
            @Override
            public Observable<CarSeriesCosts> create() {
                return mApiService.getUpKeep(seriesId, carId, false)
                        .map(new ResultFunc<CarSeriesCosts>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, CarSeriesCosts>() {
            @Override
            public void accept(CarMaintainceCollectionInteractor carMaintainceFragment, CarSeriesCosts carSeriesCosts) throws Exception {
                // Stopping the cache request here means a cache result that has not been delivered
                // yet can no longer reach the view after the network data.
                stop(CAR_MAINTAINCE_CACHE);
                if (null != carMaintainceFragment){
                    carMaintainceFragment.onSuccess(carSeriesCosts);
                }
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, Throwable>() {
            @Override
            public void accept(CarMaintainceCollectionInteractor carMaintainceFragment, Throwable throwable) throws Exception {
                if (null != carMaintainceFragment){
                    // The throwable is not passed on; the view always gets the same localized
                    // network error text.
                    carMaintainceFragment.onFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                }
            }
        });
    }

    private void makeFavoritesNetworkRequest() {
        produce(CAR_MAINTAINCE_FAVORITES, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Response>>() {
            @Override
            public Observable<Response> create() {
                // Uses the action and id stored by the last favoritesCar call, together with the
                // fixed type field.
                return mApiService.favoritesCar(action, type, id)
                        .map(new ResultFunc<Response>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, Response>() {
            @Override
            public void accept(CarMaintainceCollectionInteractor collectionInteractor, Response response) throws Exception {
                if (null != collectionInteractor){
                    collectionInteractor.onCollectionSuccess(response);
                }
            }
        }, new BiConsumer<CarMaintainceCollectionInteractor, Throwable>() {
            @Override
            public void accept(CarMaintainceCollectionInteractor fun, Throwable throwable) throws Exception {
                if (null != fun){
                    fun.onCollectionFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                }
            }
        });
    }
}
