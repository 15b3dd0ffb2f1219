/*
 * Loads the top-selling ranking for a city, date and level in pages of `limit` items. It uses
 * three requests, keyed by ids: a cached first page, a network refresh and a next-page load.
 * `onCreate` registers all three and `onDestroy` stops them. `loadCache` and `load` reset `offset`
 * to 0 before starting, while `more` keeps it. Each successful network request advances `offset`
 * by `limit`, so refresh then `more` fetches items 0–19 and then 20–39.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSelling
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopSellingPresenter : BasePresenter<TopSellingInteractor<TopSelling>>(){

    /**
     * Defaults that every request uses until the caller changes `cityId`, `dateTime` or `level`.
     */
    var cityId: Int = 475
    var dateTime: String = ""
    var level: Int = 0
    /**
     * Distinct ids used as keys for `produce`, `start` and `stop`.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private var offset = 0
    private val limit = 20
    /**
     * Set true only when the cache returns non-null data; nothing here resets it.
     */
    var isCacheSuccess = false
    /**
     * True from `more()` until its request succeeds or fails; only this class can write it.
     */
    var isLoadMore = false
        private set
    private var mService = RetrofitManager.retrofit.create(TopSellingService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createMoreRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
    }

    fun loadCache() {
        // The cache request always reads the first page.
        offset = 0
        start(CACHE)
    }

    fun load(view: TopSellingInteractor<TopSelling>) {
        // The view is told a refresh began before the request starts.
        view.onRefreshStart()
        offset = 0
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        start(MORE)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            // The final `true` fills the `CACHEQUERY` parameter; the refresh and more requests
            // pass `false`.
            mService.getTopSelling(cityId, dateTime, level, offset, limit, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, selling ->
            if (selling != null) {
                // Cache failures are swallowed, because the error callback below is empty.
                isCacheSuccess = true
                view.onCacheSuccess(selling, selling.hasMore())
            }
        }, { view, throwable ->
        })
    }

    /**
     * refresh request
     */
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            // Reads `offset` when the request runs; `load` has just reset it to 0.
            mService.getTopSelling(cityId, dateTime, level, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, selling ->
            offset += limit
            // `offset` has already advanced even when `selling` is null, so the next page is
            // skipped past.
            if (selling != null) {
                view.onRefreshSuccess(selling, selling.hasMore())
            }
        }, { view, throwable ->
            view.onRefreshFailure(throwable.message ?: "")
        })
    }

    /**
     * more request
     */
    private fun createMoreRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTopSelling(cityId, dateTime, level, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, selling ->
            offset += limit
            // Cleared on both success and failure, so a new `more()` can follow.
            isLoadMore = false
            if (selling != null) {
                view.onMoreSuccess(selling, selling.hasMore())
            }
        }, { view, _ ->
            isLoadMore = false
            // Unlike refresh, the throwable's message is dropped in favour of a generic
            // network-error string.
            view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
