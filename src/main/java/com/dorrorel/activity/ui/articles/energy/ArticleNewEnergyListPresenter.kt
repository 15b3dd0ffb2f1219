/*
 * Drives the three network requests behind the new energy list: a cached first page, a refresh and
 * a next page. Each is registered once in onCreate and started by id from loadCache, load and
 * more. Results are delivered once, on the main thread, to the attached LoadMoreInteractor after
 * convertPostType has run on the list. offset is shared by refresh and paging: load and loadCache
 * reset it to 0 and every successful refresh or page adds limit. So load followed by more asks for
 * offsets 0 and then 20.
 */
package com.dorrorel.activity.ui.articles.energy

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.data.NewEnergyResponse
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.HtmlDownloaderManager
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory
import nucleus5.presenter.RxPresenter

class ArticleNewEnergyListPresenter : BasePresenter<LoadMoreInteractor<NewEnergyResponse>>() {

    /**
     * Request ids passed to produce, start and stop.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private var isLoadMore = false
    /**
     * Set when a cached response arrives; the fragment saves and restores it with the tab state.
     */
    var isCacheSuccess = false

    private val limit = 20
    private var offset = 0

    private var mService: ArticleNewEnergyListService = RetrofitManager.retrofit.create(ArticleNewEnergyListService::class.java)
    /**
     * Shared by the refresh and paging requests and reset only by load, so any state it keeps
     * carries across the pages of one refresh.
     */
    private var mResultFunc: RemoveDuplicateResultFunc<NewEnergyResponse> = RemoveDuplicateResultFunc()

    override fun onCreate(savedState: Bundle?) {
        // super.onCreate runs only when the saved state holds the requested-ids list under the
        // RxPresenter key. The three requests are registered either way.
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }

        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    fun loadCache(interactor: LoadMoreInteractor<NewEnergyResponse>?) {
        interactor?.onRefreshStart()
        offset = 0
        // offset is reset before start because the request factory reads it when the request
        // starts.
        start(CACHE)
    }

    fun load(interactor: LoadMoreInteractor<NewEnergyResponse>?) {
        interactor?.onRefreshStart()
        offset = 0
        mResultFunc.reset()
        start(REFRESH)
    }

    fun more(interactor: LoadMoreInteractor<NewEnergyResponse>?) {
        interactor?.onMoreStart()
        isLoadMore = true
        // offset is not reset, so the next page continues from the last successful request.
        start(MORE)
    }

    fun cancelAllRequest() {
        // CACHE is left running here; a successful refresh stops it itself.
        stop(REFRESH)
        stop(MORE)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<NewEnergyResponse>> {
                    // Uses the plain ResultFunc instead of mResultFunc and sends CACHEQUERY true.
                    // A cached success does not advance offset.
                    mService.getEnergy(offset, limit, true)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<LoadMoreInteractor<NewEnergyResponse>, NewEnergyResponse> { interactor, response: NewEnergyResponse? ->
                    if (response != null) {
                        isCacheSuccess = true

                        convertPostType(response.list)

                        interactor.onCacheSuccess(response, response.isFinal)

                    }
                },
                // cache failures are ignored
                BiConsumer { _: LoadMoreInteractor<NewEnergyResponse>, _: Throwable ->
                })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<NewEnergyResponse>> {
                    mService.getEnergy(offset, limit, false)
                            .map(mResultFunc)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<LoadMoreInteractor<NewEnergyResponse>, NewEnergyResponse> { interactor, response: NewEnergyResponse? ->
                    offset += limit
                    // offset has already advanced by limit at this point, even when response is
                    // null.
                    if (response != null) {
                        // Stopping CACHE keeps a cached response that is still pending from being
                        // delivered over the fresh list.
                        stop(CACHE)

                        convertPostType(response.list)
                        interactor.onRefreshSuccess(response, response.isFinal)

                        //请求所有有效的曝光接口
                        requestAllExposure(response)

                        // 提交详情页
                        response.list?.run {
                            HtmlDownloaderManager().buildDownloaderHtmlUrls(this, sGetApplicationContext())
                        }
                    }
                },
                BiConsumer { interactor: LoadMoreInteractor<NewEnergyResponse>, throwable: Throwable ->
                    val message = sGetApplicationContext().getString(R.string.text_net_error)
                    // The throwable is dropped; the view always gets the generic network error
                    // text.
                    interactor.onRefreshFailure(message)
                })
    }

    /**
     * Reports feed items and focus items that have a non-empty exposureUrl. Focus items are added
     * only when the feed list is non-null, and any exception is caught and printed.
     */
    private fun requestAllExposure(articles: NewEnergyResponse) {
        try {
            var list: MutableList<BaseFeedEntity>? = null
            if (articles.list != null)
                list = articles.list!!.toMutableList()

            val focusList = articles.focusList
            if (focusList != null && list != null) {
                list.addAll(focusList)
            }

            if (list != null && !list.isEmpty())
                list.filter { it -> it.exposureUrl != null && !it.exposureUrl!!.isEmpty() }.forEach { it ->
                    ExposeExtension.exposeUrls(it.exposureUrl)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<NewEnergyResponse>> {
                    mService.getEnergy(offset, limit, false)
                            .map(mResultFunc)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor: LoadMoreInteractor<NewEnergyResponse>, articles: NewEnergyResponse? ->
                    offset += limit
                    // isLoadMore is cleared on both success and failure.
                    isLoadMore = false
                    if (articles != null) {
                        convertPostType(articles.list)
                        interactor.onMoreSuccess(articles, articles.isFinal)

                        // 提交详情页
                        articles.list?.run {
                            HtmlDownloaderManager().buildDownloaderHtmlUrls(this, sGetApplicationContext())
                        }

                    }
                },
                BiConsumer { interactor: LoadMoreInteractor<NewEnergyResponse>, throwable: Throwable ->
                    isLoadMore = false
                    // offset is not advanced on failure, so a retry asks for the same page.
                    val message = sGetApplicationContext().getString(R.string.text_net_error)

                    interactor.onMoreFailure(message)
                })
    }


}
