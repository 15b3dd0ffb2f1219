/*
 * Loads self-media search results page by page: load() and loadMore() start two requests
 * registered in onCreate, both calling searchSelfMedia with the encoded keyword, a page number and
 * the change-error value. Each request runs on the IO scheduler and is observed on the main
 * thread. Successes update mPage and pass the result and its hasMore() flag to the
 * LoadMoreInteractor, while failures pass a network error string.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.service.SearchNewService
import com.dorrorel.activity.ui.pub.util.encode
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.SearchSelfMediaResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class SearchSelfMediaResultPresenter : BasePresenter<LoadMoreInteractor<SearchSelfMediaResult>>() {
    private val REFRESH = 1
    private val MORE = 2
    private val mService: SearchNewService = sGetConfiguration<Retrofit>("retrofit").create(SearchNewService::class.java)

    private var mContent = ""

    /**
     * Last page loaded; refresh always asks for page 1 and resets this to 1, while more asks for
     * mPage + 1, e.g. 2 then 3, incrementing only on success.
     */
    private var mPage = 1

    private var mInit: Boolean = false

    /**
     * Passed to the service as given; stays 1 unless init supplies another value.
     */
    private var isChangeError = 1

    fun init(content: String, isChangeError: Int) {
        this.isChangeError = isChangeError
        mContent = content
    }

    fun isInit(): Boolean {
        return mInit
    }

    fun setInit(init: Boolean) {
        mInit = init
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    /**
     * Tells the interactor a refresh began before starting it; loadMore sends no such start
     * signal.
     */
    fun load(interactor: LoadMoreInteractor<SearchSelfMediaResult>) {
        interactor.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore() {
        start(MORE)
    }

    private fun createRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The keyword is encoded on each request, so a later init changes what the
                    // next load searches for.
                    mService.searchSelfMedia(mContent.encode(),1, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                BiConsumer<LoadMoreInteractor<SearchSelfMediaResult>, SearchSelfMediaResult> { interactor, result ->
                    mInit = true
                    // A successful refresh marks the presenter initialized and resets paging, so
                    // the following loadMore asks for page 2; failures leave both mInit and mPage
                    // as they were.
                    mPage = 1
                    interactor.onRefreshSuccess(result, result.hasMore())
                },
                BiConsumer { interactor, e -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.searchSelfMedia(mContent.encode(),mPage + 1, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                BiConsumer<LoadMoreInteractor<SearchSelfMediaResult>, SearchSelfMediaResult> { interactor, result ->
                    mPage++
                    interactor.onMoreSuccess(result, result.hasMore())
                },
                BiConsumer { interactor, e -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
    }

}
