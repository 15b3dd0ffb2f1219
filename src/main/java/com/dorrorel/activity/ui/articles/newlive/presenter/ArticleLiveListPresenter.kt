/*
 * Loads a paged live-article feed through three restartable requests, CACHE, REFRESH and MORE,
 * which onCreate registers with produce. loadCache, load and more start them. The CACHE request
 * passes true to the service's second parameter and ignores its errors. REFRESH and MORE share the
 * offset cursor and one RemoveDuplicateResultFunc, and load resets both of these before fetching
 * again. After each successful page, offset advances to the last item's start_time. Each result
 * goes to the interactor's refresh, more or cache callbacks and then to onMoreFinal.
 */
package com.dorrorel.activity.ui.articles.newlive.presenter

import android.os.Bundle

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.dorrorel.activity.ui.articles.newlive.data.ArticleLive
import com.dorrorel.activity.ui.articles.newlive.service.ArticleLiveService
import com.dorrorel.activity.util.GsonUtils
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.util.RefreshAndMoreInteractor
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory
import nucleus5.presenter.RxPresenter

class ArticleLiveListPresenter : BasePresenter<RefreshAndMoreInteractor<ArticleLive>>() {
    var isCacheSuccess = false
    var isLoadMore = false
    /**
     * Request ids used with produce, start and stop. Each must be registered in onCreate before
     * start is called with it.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    /**
     * The paging cursor read by all three request factories. load clears it, and successful
     * REFRESH or MORE results advance it.
     */
    private var offset: String = ""
    private val limit = 20
    private var mService: ArticleLiveService = RetrofitManager.retrofit.create(ArticleLiveService::class.java)
    /**
     * One instance is shared by REFRESH and MORE, so any state it keeps spans pages until load
     * calls reset.
     */
    private val mResultFunc = RemoveDuplicateResultFunc<ArticleLive>()
    override fun onCreate(savedState: Bundle?) {
        // Restore the base presenter state only when saved requests exist
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }
        // Registration order does not matter, but all three must happen here, before any load,
        // more or loadCache call.
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    fun loadCache() {
        start(CACHE)
    }

    fun load() {
        offset = ""
        // The filter state is reset before the first page is requested again, so items from the
        // earlier list do not carry over.
        mResultFunc.reset()
        start(REFRESH)
    }

    fun more() {
        // Set true here and cleared when MORE either succeeds or fails.
        isLoadMore = true
        start(MORE)
    }

    fun cancelAllRequest() {
        // CACHE is not stopped here. It is stopped only when a refresh succeeds.
        stop(REFRESH)
        stop(MORE)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Uses a plain ResultFunc instead of the shared mResultFunc, so cached data does not
            // change the duplicate filter's state.
            mService.getLiveData(offset, true)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, newsComment: ArticleLive? ->
            if (newsComment != null) {
                // Only ever set to true in this class and never cleared.
                isCacheSuccess = true
                interactor.onCacheSuccess(newsComment)
                interactor.onMoreFinal(newsComment.isFinal())
            }
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, throwable: Throwable? ->
            // ignore
        })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getLiveData(offset, false)
                .map(mResultFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, newsComment: ArticleLive ->
            GsonUtils.objToJson(newsComment)
            if (newsComment.getLiveItemList() != null && newsComment.getLiveItemList().size > 0) {
                // Example: if a page has 20 items, offset becomes the start_time of the item at
                // index 19. An empty page leaves offset unchanged.
                offset = newsComment.getLiveItemList().get(newsComment.getLiveItemList().size - 1).start_time
            }
            // Stops the cache request once fresh data has arrived, so a later cache result cannot
            // be delivered over it.
            stop(CACHE)
            interactor.onRefreshSuccess(newsComment)
            interactor.onMoreFinal(newsComment.isFinal())
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, throwable: Throwable? -> interactor.onRefreshFailure() })
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getLiveData(offset, false)
                .map(mResultFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, newsComment: ArticleLive ->
            TUIKitLog.i("加载结果",GsonUtils.objToJson(newsComment))
            if (newsComment.getLiveItemList() != null && newsComment.getLiveItemList().size > 0) {
                offset = newsComment.getLiveItemList().get(newsComment.getLiveItemList().size - 1).start_time
            }
            // Cleared on both success and failure, so isLoadMore stays true only while a MORE
            // request is pending.
            isLoadMore = false
            interactor.onMoreSuccess(newsComment)
            interactor.onMoreFinal(newsComment.isFinal())
        }, { interactor: RefreshAndMoreInteractor<ArticleLive>, throwable: Throwable? ->
            isLoadMore = false
            // offset is left unchanged on failure, so calling more again asks for the same page.
            interactor.onMoreFailure()
        })
    }
}
