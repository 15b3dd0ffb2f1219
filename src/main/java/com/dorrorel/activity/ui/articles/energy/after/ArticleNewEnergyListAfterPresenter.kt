/*
 * Loads a paged article list through three requests registered in onCreate: a cache read, a
 * refresh and a next-page load, each calling getEnergyAfter with the shared offset and a page size
 * of 20. loadCache and load set offset to 0, and each successful refresh or more result advances
 * it by 20. Refresh and more pass results through one shared duplicate-removal function that load
 * resets, while the cache path uses a plain ResultFunc. Successful pages get their post types
 * converted, go to the interactor and are handed to an HtmlDownloaderManager; refresh also stops
 * the cache request and sends exposure URLs.
 */
package com.dorrorel.activity.ui.articles.energy.after

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.energy.ArticleNewEnergyListService
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.HtmlDownloaderManager
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.RxPresenter

class ArticleNewEnergyListAfterPresenter : BasePresenter<LoadMoreInteractor<NewEnergyAfterResponse>>() {
    private var mService: ArticleNewEnergyListService = RetrofitManager.retrofit.create(ArticleNewEnergyListService::class.java)
    /**
     * Shared by REFRESH and MORE, so later pages are filtered against what earlier pages returned
     * until load resets it.
     */
    private var mResultFunc = RemoveDuplicateResultFunc<NewEnergyAfterResponse>()
    /**
     * Set after any non-null cache result; nothing here resets it.
     */
    var isCacheSuccess: Boolean = false
    private var isLoadMore: Boolean = false
    private var offset: Int = 0

    override fun onCreate(savedState: Bundle?) {
        //仅在保存状态中包含已请求记录时才恢复
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    fun loadCache(interactor: LoadMoreInteractor<NewEnergyAfterResponse>?) {
        interactor?.onRefreshStart()
        offset = 0
        start(CACHE)
    }

    fun load(interactor: LoadMoreInteractor<NewEnergyAfterResponse>?) {
        interactor?.onRefreshStart()
        offset = 0
        // Only a full refresh resets the duplicate tracking; loadCache leaves it as it is.
        mResultFunc.reset()
        start(REFRESH)
    }

    fun more(interactor: LoadMoreInteractor<NewEnergyAfterResponse>?) {
        interactor?.onMoreStart()
        isLoadMore = true
        start(MORE)
    }

    fun cancelAllRequest() {
        // CACHE is not stopped here, so a pending cache read can still deliver.
        stop(REFRESH)
        stop(MORE)
    }

    private fun createCacheRequest() {
        // The third argument is true only on this path, and the plain ResultFunc keeps cached
        // items out of mResultFunc's tracking.
        produce<NewEnergyAfterResponse>(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getEnergyAfter(offset, limit, true)
                    .map<NewEnergyAfterResponse>(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, NewEnergyAfterResponse> { interactor, articles ->
            if (articles == null) return@BiConsumer
            isCacheSuccess = true
            //转换列表中的帖子类型
            convertPostType(articles.list)
            // Errors on this path are ignored, leaving the view to wait for the refresh result.
            interactor.onCacheSuccess(articles, articles.isFinal)
        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, Throwable> { _, _ ->
            //对于缓存请求，什么都不做
        })
    }

    private fun createRefreshRequest() {
        produce<NewEnergyAfterResponse>(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getEnergyAfter(offset, limit, false)
                    .map<NewEnergyAfterResponse>(mResultFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, NewEnergyAfterResponse> { interactor, articles ->
            offset += limit

            // offset was already advanced, so a null page still moves paging forward, for example
            // from 0 to 20.
            if (articles == null) {
                return@BiConsumer
            }
            // Stops the cache request once network data arrives, so a late cache result is not
            // delivered after the fresh page.
            stop(CACHE)
            //转换列表中的帖子类型
            convertPostType(articles.list)
            interactor.onRefreshSuccess(articles, articles.isFinal)
            // Exposure URLs are sent only for refreshed pages, not for pages loaded by more.
            requestAllExposure(articles)

            articles.list?.let{
                val downloaderManager = HtmlDownloaderManager()
                downloaderManager.buildDownloaderHtmlUrls(it, sGetApplicationContext())
            }

        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, Throwable> { interactor, throwable ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            // Any failure maps to the same network-error text, and offset stays unchanged, so a
            // retry asks for the same page.
            interactor.onRefreshFailure(error)
        })
    }

    private fun requestAllExposure(articles: NewEnergyAfterResponse) {
        try {
            // Copying the list lets focus items be appended without changing articles.list; if
            // list is null, focus items are skipped too.
            val list = articles.list?.toMutableList()
            val focusList = articles.focusList
            if (focusList != null) {
                list?.addAll(focusList)
            }
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    if (!it.exposureUrl.isNullOrEmpty()) {
                        ExposeExtension.exposeUrls(it.exposureUrl)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are caught so a bad exposure URL cannot break refresh handling.
            e.printStackTrace()
        }
    }

    private fun createNextRequest() {
        produce<NewEnergyAfterResponse>(MORE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getEnergyAfter(offset, limit, false)
                    .map<NewEnergyAfterResponse>(mResultFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, NewEnergyAfterResponse> { interactor, articles ->
            offset += limit

            // Cleared before the null check, so a null page still ends the load-more state.
            isLoadMore = false
            if (articles == null) return@BiConsumer
            //转换列表中的帖子类型
            convertPostType(articles.list)
            interactor.onMoreSuccess(articles, articles.isFinal)

            articles.list?.let{
                val downloaderManager = HtmlDownloaderManager()
                downloaderManager.buildDownloaderHtmlUrls(it, sGetApplicationContext())
            }
        }, BiConsumer<LoadMoreInteractor<NewEnergyAfterResponse>, Throwable> { interactor, throwable ->
            isLoadMore = false
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onMoreFailure(error)
        })
    }

    /**
     * Negative ids name the three requests in produce, start and stop and must stay distinct.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    /**
     * Used both as the request size and as the offset step.
     */
    private val limit = 20
}
