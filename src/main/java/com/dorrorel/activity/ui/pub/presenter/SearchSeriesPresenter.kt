/*
 * Loads series search results page by page: load() and loadMore() start two requests registered in
 * onCreate, both calling searchSeries with the encoded keyword, city id, change-error value and
 * page number. Successes update mPage and pass the result with its isHasMore flag to the
 * SearchNewInteractor, while failures pass a network error string. init sets keyword, city and
 * flag before the first load, and the factories read these fields each time they start.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchNewInteractor
import com.dorrorel.activity.ui.pub.service.SearchNewService
import com.dorrorel.activity.ui.pub.util.encode
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.SearchSeries
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class SearchSeriesPresenter : BasePresenter<SearchNewInteractor<SearchSeries>>() {
    private val mService: SearchNewService = sGetConfiguration<Retrofit>("retrofit").create(SearchNewService::class.java)

    private val REFRESH = 1

    private val MORE = 2

    private var mContent = ""
    /**
     * City sent with every search; only init sets it, and setContent keeps the previous value.
     */
    private var mCityId: Long = 0

    /**
     * Last page loaded; refresh asks for page 1, more asks for mPage + 1 and increments on
     * success, giving 1, 2, 3 over successive loads.
     */
    private var mPage = 1
    /**
     * Passed as is with each request; stays 1 until init or setContent supplies a value.
     */
    private var isChangeError = 1


    private var mInit: Boolean = false


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun init(content: String, cityId: Long, isChangeError: Int) {
        this.isChangeError = isChangeError
        mContent = content
        mCityId = cityId
    }

     fun setContent(content: String,isChangeError: Int) {
        this.isChangeError = isChangeError
        mContent = content
    }

     /**
      * Both load and loadMore notify the interactor before starting their request.
      */
     fun load(interactor: SearchNewInteractor<SearchSeries>) {
        interactor.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(interactor: SearchNewInteractor<SearchSeries>) {
        interactor.onMoreStart()
        start(MORE)
    }

    fun isInit() = mInit

    fun setInit(init: Boolean) {
        mInit = init
    }


    private fun makeRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.searchSeries(mContent.encode(), mCityId, isChangeError, 1)
                    .observeOnMainThread()
                    .subscribeOnIO()
                    .convert()
        }, BiConsumer<SearchNewInteractor<SearchSeries>, SearchSeries> { interactor: SearchNewInteractor<SearchSeries>,
                                                                         result: SearchSeries? ->
            mInit = true
            mPage = 1
            // A null result still marks the presenter initialized and resets mPage, but no
            // interactor callback is made.
            if (result != null) {
                interactor.onRefreshSuccess(result, result.isHasMore)
            }
        }, BiConsumer { interactor, e -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // A failed load leaves mPage unchanged, so retrying loadMore asks for the same page
            // again.
            mService.searchSeries(mContent.encode(), mCityId, isChangeError, mPage + 1)
                    .observeOnMainThread()
                    .subscribeOnIO()
                    .convert()
        }, BiConsumer<SearchNewInteractor<SearchSeries>, SearchSeries> { interactor: SearchNewInteractor<SearchSeries>,
                                                                          result: SearchSeries ->
            mPage++
            interactor.onMoreSuccess(result, result.isHasMore)
        }, BiConsumer { interactor, e -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })


    }

}
