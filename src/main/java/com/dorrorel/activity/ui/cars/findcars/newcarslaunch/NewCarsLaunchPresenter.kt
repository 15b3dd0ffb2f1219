/*
 * Loads one month's list of new car launches page by page through NewCarsLaunchService and hands
 * each result to the view interactor. onCreate calls produce three times, each with its own
 * negative id (CACHE, REFRESH, MORE), a request builder, a success handler and an error handler.
 * loadCache, load and more store the month, adjust the paging state and call start with the
 * matching id, so onCreate has to run before them. The builders read currentMonthId and offset
 * when they run, and the success handlers advance offset, so which page a request asks for depends
 * on the requests that succeeded before it.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewCarsLaunchPresenter : BasePresenter<NewCarsLaunchInteractor<NewCarsLaunch>>() {
    /**
     * Month sent with every request; each public load method overwrites it before calling start.
     */
    var currentMonthId: Int = 0
    /**
     * Number of items to skip in the next request: 0 for the first page, then raised by limit as
     * pages load.
     */
    private var offset: Int = 0
    /**
     * Set by more and cleared when that request succeeds or fails; it is public, so callers can
     * read it.
     */
    var isLoadMore: Boolean = false

    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    /**
     * Page size sent as limit, and the step by which offset moves.
     */
    private val limit = 20

    private var mService: NewCarsLaunchService = RetrofitManager.retrofit.create(NewCarsLaunchService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createMoreRequest()
    }

    fun loadCache(monthId: Int) {
        this.currentMonthId = monthId
        this.offset = 0
        start(CACHE)
    }

    fun load(monthId: Int) {
        this.currentMonthId = monthId
        this.offset = 0
        start(REFRESH)
    }

    /**
     * Unlike load and loadCache, this keeps offset, so it asks for the page after the last one
     * that loaded. Example: after a refresh and one successful more, offset is 40.
     */
    fun more(monthId: Int) {
        this.currentMonthId = monthId
        this.isLoadMore = true
        start(MORE)
    }

    private fun createCacheRequest() {
        produce<NewCarsLaunch>(
                CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // type 1 with the CACHEQUERY flag set to true; its success moves offset past
                    // the first page, so a more after a failed refresh does not fetch it again.
                    mService.getNewCarsLaunch(1, currentMonthId, offset, limit, true)
                            .map(ResultFunc<NewCarsLaunch>())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { view, result ->
                    if (null != result) {
                        // Only a non-null cached result moves offset, whereas the refresh handler
                        // sets it in every case.
                        this.offset = limit
                        view.onCacheSuccess(result, result.hasMore())
                    }
                },
                { view, throwable ->

                })
    }

    private fun createRefreshRequest() {
        produce<NewCarsLaunch>(
                REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getNewCarsLaunch(1, currentMonthId, offset, limit, false)
                            .map(ResultFunc<NewCarsLaunch>())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { view, result ->
                    // A refresh always asks for the first page, so offset is set past it even when
                    // result is null or the cache already did so. Example: after a refresh offset
                    // is 20, so the next more asks for 20..39.
                    this.offset = limit
                    if (null != result) {
                        view.onRefreshSuccess(result, result.hasMore())
                    }
                },
                { view, throwable ->
                    view.onRefreshFailure(throwable.message ?: "")
                })
    }

    private fun createMoreRequest() {
        produce<NewCarsLaunch>(
                MORE,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // Passes type 0, where the first-page requests pass 1, and the cache flag is
                    // false.
                    mService.getNewCarsLaunch(0, currentMonthId, offset, limit, false)
                            .map(ResultFunc<NewCarsLaunch>())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                { view, result ->
                    this.offset += limit
                    // Cleared on both outcomes, so the flag is false again once the request ends.
                    // By this point offset has already advanced by limit, even when result is
                    // null.
                    this.isLoadMore = false
                    if (null != result) {
                        view.onMoreSuccess(result, result.hasMore())
                    }
                },
                { view, throwable ->
                    this.isLoadMore = false
                    // The view gets a fixed text from resources instead of the throwable's
                    // message, unlike the refresh failure.
                    view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }
}
