/*
 * Fetches the car models for one series and hands them to a LoadCacheInteractor. onCreate
 * registers a CACHE request and a REFRESH request with produce. loadCache stores the series id and
 * starts CACHE, and refresh starts REFRESH. Both requests call getModels with the stored id, map
 * the result through ResultFunc, run on the io scheduler and deliver on the main thread. They
 * differ only in which success callback they reach.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.cars.findcars.carselector.CarSelectorService
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarModelData
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.LoadCacheInteractor
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

class CarModelSelectorPresenter : BasePresenter<LoadCacheInteractor<CarModelData>>() {

    private val CACHE = -1
    private val REFRESH = -2

    private var mService: CarSelectorService = RetrofitManager.retrofit.create(CarSelectorService::class.java)

    /**
     * Both request lambdas read this each time they are invoked. It stays 0 until loadCache sets
     * it, and refresh reuses the last value stored.
     */
    private var mSeriesId: Int = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
    }

    fun refresh() {
        start(REFRESH)
    }

    fun loadCache(seriesId: Int) {
        // The id is stored before start so that the CACHE request queries the requested series.
        mSeriesId = seriesId
        start(CACHE)
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getModels(mSeriesId)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, date ->
            if (null != date) {
                // A null result is dropped without a callback, and a failure whose message is null
                // is reported as an empty string.
                interactor!!.onRefreshSuccess(date)
            }
        }, BiConsumer { interactor, throwable ->
            interactor!!.onRefreshFailure(throwable?.message ?: "")
        })
    }

    /**
     * Cache errors are passed to onRefreshFailure. In both requests a null result is dropped without
     * notifying the interactor.
     */
    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getModels(mSeriesId)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, date ->
            if (null != date) {
                interactor!!.onCacheSuccess(date)
            }
        }, BiConsumer { interactor, throwable ->
            interactor!!.onRefreshFailure(throwable?.message ?: "")
        })
    }
}
