/*
 * Fetches car brands and hands them to a LoadCacheInteractor through two requests that onCreate
 * registers with produce, one under CACHE and one under REFRESH. loadCache and refresh each call
 * start with the matching id. Each request calls getBrands on the Retrofit service, maps the
 * result through ResultFunc, runs on the io scheduler and delivers on the Android main thread.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.cars.findcars.carselector.CarSelectorService
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.LoadCacheInteractor
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

class BrandSelectorPresenter : BasePresenter<LoadCacheInteractor<CarBrands>>() {

    /**
     * These ids link each produce call to the start call that names it.
     */
    private val CACHE = -1
    private val REFRESH = -2

    private var mService: CarSelectorService = RetrofitManager.retrofit.create(CarSelectorService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
    }

    fun refresh() {
        start(REFRESH)
    }

    fun loadCache() {
        start(CACHE)
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            // This query differs from the cache query only in lacking the trailing true argument.
            mService.getBrands(0)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, carBrands ->
            if (null != carBrands) {
                // A null result triggers no callback. The !! throws if no interactor is passed,
                // and a failure without a message is reported as an empty string.
                interactor!!.onRefreshSuccess(carBrands)
            }
        }, BiConsumer { interactor, throwable ->
            interactor!!.onRefreshFailure(throwable?.message ?: "")
        })

    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getBrands(0, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, carBrands ->
            if (null != carBrands) {
                // Cache failures go to an empty consumer, so a failed cache load gives the
                // interactor no callback.
                interactor!!.onCacheSuccess(carBrands)
            }
        }, BiConsumer { _, _ -> })
    }
}
