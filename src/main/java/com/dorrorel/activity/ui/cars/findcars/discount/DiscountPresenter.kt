/*
 * Drives a paged discount list through four requests, each registered once in onCreate and later
 * run by start with its negative id. Each public loader notifies the view, copies province and
 * city from the given city, and starts one request. All four call the same service endpoint with
 * the presenter's current filter fields, so callers set those fields before loading. Paging lives
 * in mOffset, which cache, refresh and content loads reset to zero and each non-cache success
 * advances by mLimit. Refresh, more and content failures report a localized network error, while
 * cache failures are dropped.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import com.youku.cloud.utils.http.async.AsyncTask

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class DiscountPresenter: BasePresenter<DiscountInteractor<Discount>>() {
    /**
     * Ids passed to produce, start and stop to tell the four requests apart.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val CONTENT_REFRESH = -4
    /**
     * Page size sent with every request and also the step mOffset grows by, so successive pages
     * begin at offsets 0, 20, 40.
     */
    private val mLimit = 20
    private var mService: DiscountService

    /**
     * The filter fields are read when a request's observable is built, so a change takes effect at
     * the next start. cityId's default matches the service's default.
     */
    var level = 0
    var brandId = 0
    var seriesId = 0
    var modelId = 0
    var longitude = ""
    var latitude = ""
    var provinceId = 0
    var cityId = 475
    var orderBy = 1
    /**
     * Set only by a delivered cache result and never cleared in this class.
     */
    var isCacheSuccess = false
    /**
     * Offset of the next page. For example, a refresh from 0 leaves 20, so the following more asks
     * for offset 20.
     */
    private var mOffset = 0
    private var isLoadMore = false
    var mCurrentCity: CurrentCity? = null
    private var mConditionTask: AsyncTask<Void, Void, Void>? = null

    init {
        mService = RetrofitManager.retrofit.create(DiscountService::class.java)
    }

    /**
     * Registers the four request factories. The loaders rely on this having run before they call
     * start.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
        createContentRequest()
    }

    /**
     * Resets mOffset like load does, but asks for the cached copy, and a delivered cache result
     * does not advance mOffset.
     */
    fun loadCache(view: DiscountInteractor<Discount>?, currentCity: CurrentCity?) {
        view?.onRefreshStart()
        mOffset = 0
        // A null city keeps the previous province and city ids.
        currentCity?.let {
            provinceId = currentCity.provinceId.toInt()
            cityId = currentCity.cityId.toInt()
        }
        start(CACHE)
    }

    fun load(view: DiscountInteractor<Discount>?, currentCity: CurrentCity?) {
        view?.onRefreshStart()
        mOffset = 0
        currentCity?.let {
            provinceId = currentCity.provinceId.toInt()
            cityId = currentCity.cityId.toInt()
        }
        start(REFRESH)
    }

    /**
     * Leaves mOffset unchanged so the request continues after the last delivered page.
     */
    fun more(view: DiscountInteractor<Discount>?, currentCity: CurrentCity?) {
        view?.onMoreStart()
        isLoadMore = true
        currentCity?.let {
            provinceId = currentCity.provinceId.toInt()
            cityId = currentCity.cityId.toInt()
        }
        start(MORE)
    }

    fun loadContent(view: DiscountInteractor<Discount>?, currentCity: CurrentCity?) {
        view?.onContentRefreshStart()
        mOffset = 0
        currentCity?.let {
            provinceId = currentCity.provinceId.toInt()
            cityId = currentCity.cityId.toInt()
        }
        start(CONTENT_REFRESH)
    }

    /**
     * Stops all four ids, so no pending request goes on to deliver to the view.
     */
    fun cancelAllRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
        stop(CONTENT_REFRESH)
    }

    private fun createCacheRequest() {
        // Passes true as the cache flag. The empty error handler drops any failure without
        // notifying the view.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
                mService.getDiscount(level, brandId , seriesId, modelId, longitude, latitude,
                        provinceId, cityId, orderBy, mOffset, mLimit, true)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
        }, { view, result ->
            result?.let {
                isCacheSuccess = true
                view.onCacheSuccess(result, result.hasMore())
            }
        }, { _, _ -> })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
                    mService.getDiscount(level, brandId , seriesId, modelId, longitude, latitude,
                            provinceId, cityId, orderBy, mOffset, mLimit)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
        }, { view, result ->
            mOffset += mLimit
            // mOffset has already moved on before this check, so a null result still advances the
            // page by mLimit.
            result?.let {
                // Stops the cache request so it does not deliver after the network page has
                // arrived.
                stop(CACHE)
                view.onRefreshSuccess(result, result.hasMore())
            }
        }, { view, _ ->
            val string = sGetApplicationContext().getString(R.string.text_net_error)
            view.onRefreshFailure(string)
        })
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getDiscount(level, brandId , seriesId, modelId, longitude, latitude,
                    provinceId, cityId, orderBy, mOffset, mLimit)
                    .observeOnMainThread()
                    .subscribeOnIO()
                    .convert()
        },{ view, result ->
            mOffset += mLimit
            // The flag is cleared on both the success path and the failure path.
            isLoadMore = false
            result?.let {
                view.onMoreSuccess(result, result.hasMore())
            }
        },{ view, _ ->
            isLoadMore = false
            var string = sGetApplicationContext().getString(R.string.text_net_error)
            view.onMoreFailure(string)
        })
    }

    private fun createContentRequest() {
        produce(CONTENT_REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getDiscount(level, brandId , seriesId, modelId, longitude, latitude,
                    provinceId, cityId, orderBy, mOffset, mLimit)
                    .observeOnMainThread()
                    .subscribeOnIO()
                    .convert()
        },{ view, result ->
            mOffset += mLimit
            // Same offset rule as refresh, but reports through the content callbacks and does not
            // stop the cache request.
            result?.let {
                view.onContentRefreshSuccess(result, result.hasMore())
            }
        },{ view, _ ->
            val string = sGetApplicationContext().getString(R.string.text_net_error)
            view.onContentRefreshFailure(string)
        })
    }

}
