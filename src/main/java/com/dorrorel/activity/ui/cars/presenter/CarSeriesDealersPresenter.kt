/*
 * Loads the dealer list for a car series in a city through CarSeriesDealersService.getDealers,
 * either normally or as a cache variant marked by a trailing true argument. Both requests are
 * registered in onCreate and read mSeriesId and mCityId when started, so load and loadCache store
 * the ids first. Responses pass through ResultFunc, are subscribed on the IO scheduler and are
 * observed on the Android main thread before they reach the fragment.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.CarSeriesDealersService
import com.dorrorel.activity.ui.newcar.CarSeriesDealersChannelFragment
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class CarSeriesDealersPresenter : BasePresenter<CarSeriesDealersChannelFragment>() {

    private val CAR_SERIES_LOAD = 1

    private val CAR_SERIES_LOAD_CACHE = 3
    /**
     * The Retrofit instance comes from the configuration registry under the key "retrofit", and
     * the cast throws ClassCastException if another type is stored there.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(CarSeriesDealersService::class.java)
    private var mCityId: Int = 0
    private var mSeriesId: Int = 0

    private var mFavorite = true
    private var mType = 1
    private var mAction = "ADD"

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    /**
     * This only stores the ids and starts no request.
     */
    fun init(seriesId: Int, cityId: Int) {
        this.mSeriesId = seriesId
        this.mCityId = cityId
    }


    fun load(seriesId: Int, cityId: Int) {
        this.mSeriesId = seriesId
        this.mCityId = cityId
        start(CAR_SERIES_LOAD)
    }

    fun loadCache(seriesId: Int, cityId: Int) {
        this.mSeriesId = seriesId
        this.mCityId = cityId
        start(CAR_SERIES_LOAD_CACHE)
    }

    private fun createRequest() {
        // Failures pass the text_net_error string to onRefreshFailure.
        produce(
                CAR_SERIES_LOAD,
                Strategy.DELIVER_ONLY_ONCE,
                { mService.getDealers(mSeriesId, mCityId).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { view, dataList -> view.onRefreshSuccess(dataList) },
                { view, throwable -> view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
        )


        // The empty error handler means a failed cache load calls nothing on the view.
        produce(
                CAR_SERIES_LOAD_CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getDealers(mSeriesId, mCityId, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { view, dataList -> view.onCacheSuccess(dataList) },
                { view, throwable ->
                }
        )
    }
}
