/*
 * Drives a paged list of ArticleLive items through three registered requests: a cache read, a
 * first-page refresh and a next-page load, each handing its result to the attached
 * RefreshAndMoreInteractor. All three share offset, which the refresh and next-page result
 * handlers each advance by limit, so a refresh followed by two next-page loads reads offsets 0, 20
 * and 40.
 */
package com.dorrorel.activity.ui.articles.live.presenter

import android.os.Bundle
import com.dorrorel.activity.ui.articles.live.data.ArticleLive
import com.dorrorel.activity.ui.articles.live.service.ArticleLiveService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.util.RefreshAndMoreInteractor
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.RxPresenter

class ArticleLiveListPresenter : BasePresenter<RefreshAndMoreInteractor<ArticleLive>>() {
    private val CACHE: Int = -1
    private val REFRESH = -2 // 刷新
    private val MORE = -3 // 加载下页
    /**
     * Shared by all three requests; load() puts it back to 0, and only the refresh and next-page
     * result handlers advance it, so a failed request leaves it unchanged and the same page is
     * asked for again.
     */
    private var offset = 0
    private val limit = 20
    var isCacheSuccess = false
    /**
     * Set by more() and cleared in both the next-page result handler and the next-page error
     * handler.
     */
    var isLoadMore = false
    private var mService: ArticleLiveService = RetrofitManager.retrofit.create(ArticleLiveService::class.java)
    /**
     * One instance maps both refresh and next-page results, so whatever it keeps carries over from
     * page to page until load() resets it.
     */
    private val mResultFunc = RemoveDuplicateResultFunc<ArticleLive>()

    override fun onCreate(savedState: Bundle?) {
        // only restore the presenter state when requests were saved
        if (savedState?.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }
        // The requests are registered on every creation, whether or not saved state was restored
        // above.
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }
    // do load cache
    fun loadCache() {
        start(CACHE)
    }

    // do load first page
    fun load() {
        offset = 0
        mResultFunc.reset()
        start(REFRESH)
    }

    fun more() {
        isLoadMore =true
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(REFRESH)
        stop(MORE)
    }

    //create cache request
    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            // Unlike the other two requests, this one maps with a new ResultFunc rather than the
            // shared mResultFunc, and passes true as the third argument of getLiveData.
            mService.getLiveData(offset,limit,true).map(ResultFunc<ArticleLive>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    if (response != null) {
                        isCacheSuccess = true
                        interactor.onCacheSuccess(response)
                        interactor.onMoreFinal(response.isFinal)
                    }
                }) { _, _ -> }
    }
    //create refresh request
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getLiveData(offset,limit,false).map(mResultFunc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    offset += limit
                    if (response != null) {
                        // The refresh result is where CACHE is stopped, because cancelAllRequest
                        // stops only REFRESH and MORE.
                        stop(CACHE)
                        interactor.onRefreshSuccess(response)
                        interactor.onMoreFinal(response.isFinal)
                    }
                }) { interactor, _ -> interactor.onRefreshFailure() }
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                { mService.getLiveData(offset,limit,false).map(mResultFunc).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    offset += limit
                    isLoadMore = false
                    if (response != null) {
                        interactor.onMoreSuccess(response)
                        interactor.onMoreFinal(response.isFinal)
                    }
                }) { interactor, _ ->
            isLoadMore = false
            interactor.onMoreFailure()
        }
    }
}
