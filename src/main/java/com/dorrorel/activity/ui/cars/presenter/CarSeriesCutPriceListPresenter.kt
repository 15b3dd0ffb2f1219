/*
 * Loads a series' paged discount list for CarSeriesCutPriceListFragment through
 * DiscountService.getDiscount, using three requests registered in onCreate: cache, refresh and
 * load-more. Each public entry point copies its series, city and sort, plus coordinates for sort
 * 3, into shared fields and then starts a request whose factory reads those fields. The
 * mOffset/mLimit pair drives paging: cache and refresh set the offset to one page, and load-more
 * advances it by one page. Results and failures go to the fragment's callbacks, but a failed cache
 * load is not reported.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountService
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCutPriceListFragment
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

class CarSeriesCutPriceListPresenter : BasePresenter<CarSeriesCutPriceListFragment>() {

    /**
     * These request ids tie each start and stop call to the factory that onCreate registered for
     * it.
     */
    private val CUT_PRICE_REFRESH = 1
    private val CUT_PRICE_CACHE = 2
    private val CUT_PRICE_MORE = 3

    var level: Int = 0
        set(value) {
            field = value
        }
    var brandId: Int = 0
        set(value) {
            field = value
        }
    var seriesId: Int = 0
        set(value) {
            field = value
        }
    var modelId: Int = 0
        set(value) {
            field = value
        }
    var longitude: String = ""
        set(value) {
            field = value
        }
    var latitude: String = ""
        set(value) {
            field = value
        }
    var provinceId: Int = 0
        set(value) {
            field = value
        }
    var cityId = 475
        set(value) {
            field = value
        }
    /**
     * This is the page size sent with every request, and offsets move in steps of it, for example
     * 0, then 20, then 40.
     */
    private val mLimit = 20
    private var mOffset: Int = 0
    // sort mode; 3 sorts by distance and sends the coordinates
    var orderBy = 1
        set(value) {
            field = value
        }

    private var mService = RetrofitManager.retrofit.create(DiscountService::class.java)

    /**
     * The three requests must be registered here before loadCache, load or more start them by id.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    /**
     * This is set only when a cache response arrives with data, and nothing in this class resets
     * it.
     */
    var isCacheSuccess = false

    /**
     * Paging resets to the first page before the cache request starts, so the request asks for
     * offset 0 with mLimit items.
     */
    fun loadCache(series: Int, city: Int, lat: Double, lon: Double, order: Int) {
        this.mOffset = 0
        this.seriesId = series
        this.cityId = city
        this.orderBy = order
        // Coordinates are refreshed only for sort mode 3, and other modes keep whatever longitude
        // and latitude were set earlier.
        if (order == 3) {
            this.longitude = lon.toString()
            this.latitude = lat.toString()
        }
        start(CUT_PRICE_CACHE)
    }

    /**
     * The fragment is told that a refresh began and paging restarts from offset 0; a null
     * interactor just skips the notification.
     */
    fun load(interactor: CarSeriesCutPriceListFragment?, series: Int, city: Int, lat: Double, lon: Double, sort: Int) {
        interactor?.onRefreshStart()
        this.mOffset = 0
        this.seriesId = series
        this.cityId = city
        this.orderBy = sort
        if (sort == 3) {
            this.longitude = lon.toString()
            this.latitude = lat.toString()
        }
        start(CUT_PRICE_REFRESH)
    }

    private var isLoadMore = false

    /**
     * Unlike load, this keeps mOffset where the last success left it, so after a refresh it is 20
     * and this call asks for items 20 to 39.
     */
    fun more(series: Int, city: Int, lat: Double, lon: Double, order: Int) {
        this.isLoadMore = true
        this.seriesId = series
        this.cityId = city
        this.orderBy = order
        if (order == 3) {
            this.longitude = lon.toString()
            this.latitude = lat.toString()
        }
        start(CUT_PRICE_MORE)
    }

    /**
     * Cancelling by id leaves the shared fields such as mOffset as they are.
     */
    fun cancelRefresh() {
        stop(CUT_PRICE_REFRESH)
    }

    fun cancelMore() {
        stop(CUT_PRICE_MORE)
    }


    private fun createCacheRequest() {
        // The trailing true argument is the only difference from the refresh call, and the empty
        // error handler means a failed cache load calls nothing on the view.
        produce(CUT_PRICE_CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                { mService.getDiscount(level, brandId, seriesId, modelId, longitude, latitude, provinceId, cityId, orderBy, mOffset, mLimit, true).subscribeOnIO().observeOnMainThread().convert() },
                { view, data -> data?.apply {
                    isCacheSuccess = true
                    mOffset = mLimit
                    view.onCacheSuccess(data)
                } },
                { view, throwable -> }
        )
    }

    private fun createRefreshRequest() {
        // mOffset becomes one page before the null check, so it moves even when data is null, and
        // failures pass the text_net_error string to onRefreshFailure.
        produce(CUT_PRICE_REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                { mService.getDiscount(level, brandId, seriesId, modelId, longitude, latitude, provinceId, cityId, orderBy, mOffset, mLimit).subscribeOnIO().observeOnMainThread().convert() },
                { view, data ->
                    mOffset = mLimit
                    data?.let {
                        view.onRefreshSuccess(data)
                    }
                },
                { view, throwable ->
                    val message = sGetApplicationContext()

                        .getString(R.string.text_net_error)
                    view.onRefreshFailure(message)
                }
        )
    }

    private fun createNextRequest() {
        // On success the offset advances by one page, for example from 20 to 40. On failure it
        // stays the same, so calling more again asks for the same page, and isLoadMore is cleared
        // in both cases.
        produce(CUT_PRICE_MORE,
                Strategy.DELIVER_ONLY_ONCE,
                { mService.getDiscount(level, brandId, seriesId, modelId, longitude, latitude, provinceId, cityId, orderBy, mOffset, mLimit).observeOnMainThread().subscribeOnIO().convert() },
                { view, data ->
                    mOffset += mLimit
                    isLoadMore = false
                    data?.let {
                        view.onMoreSuccess(data)
                    }
                },
                { view, throwable ->
                    isLoadMore = false
                    view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                }
        )
    }
}
