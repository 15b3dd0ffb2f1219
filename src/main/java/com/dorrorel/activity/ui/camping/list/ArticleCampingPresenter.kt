/*
 * Loads a paged list of camping articles and passes each page to a load-more view. onCreate
 * registers three requests, one for cached data and two for network pages, under the ids that
 * start and stop later use. All three share the offset cursor: loadCache and refresh reset it to
 * zero, and each successful network page moves it forward by limit. Cache results never move the
 * offset, so the next refresh or more request still starts where the network left off.
 */
package com.dorrorel.activity.ui.camping.list

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleCampingPresenter : BasePresenter<LoadMoreInteractor<CampingData?>>() {
    /**
     * Request ids used by produce, start and stop to tell the three requests apart.
     */
    private val CACHE: Int = -1
    private val REFRESH: Int = -2
    private val MORE: Int = -3

    private val limit = 10
    /**
     * Index of the next item to request, e.g. after a successful refresh and two successful
     * loadMore calls with limit 10 it is 30.
     */
    private var offset = 0
    /**
     * Becomes true only after the first successful refresh, and nothing here sets it back.
     */
    var isInit: Boolean = false
        private set

    private var mService: ArticleCampingService
    init {
        mService = RetrofitManager.getRetrofit().create(ArticleCampingService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createRequest()
    }

    fun loadCache() {
        offset = 0
        start(CACHE)
    }

    fun refresh() {
        offset = 0
        start(REFRESH)
    }

    /**
     * Offset is not reset here, so this continues from the last page that succeeded.
     */
    fun loadMore() {
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            // Passing true sets the CACHEQUERY flag, which asks for the cached variant of the
            // list.
            mService.getArticleCampingList(offset, limit, true).map(ResultFunc<CampingData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { view, data ->
            data?.let { view.onCacheSuccess(data, data.hasMore()) }
        }, { _, _ ->
            // a failed cache load is ignored
        })

        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getArticleCampingList(offset, limit, false).map(ResultFunc<CampingData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { view, data ->
            data?.let {
                // The offset moves forward before the view is told, so a loadMore started from the
                // callback asks for the next page.
                offset += limit
                isInit = true
                view.onRefreshSuccess(data, data.hasMore())
            }
        }, { view, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            view.onRefreshFailure(error)
        })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getArticleCampingList(offset, limit, false).map(ResultFunc<CampingData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { view, data ->
            data?.let {
                offset += limit
                view.onMoreSuccess(data, data.hasMore())
            }
        }, { view, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            view.onMoreFailure(error)
        })
    }
}
