/*
 * Loads one tab of feed items into a LoadMoreInteractor in three modes (a cached first read, a
 * forced refresh and next-page loading), all hitting the same UseCarService endpoint. onCreate
 * registers one request per mode under its id, and loadCache, load and more later trigger those
 * ids through start, so onCreate must run before any of them. The mode, the paging offset and the
 * list-processing function are shared by the requests. Each successful response is converted by
 * convertPostType, handed to the interactor and then has its exposure URLs reported.
 */
package com.dorrorel.activity.ui.usecar.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.usecar.service.UseCarService
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.LabelListResponse
import com.dorrorel.data.model.ArticleEntity
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UseCarPageItemPresenter : BasePresenter<LoadMoreInteractor<LabelListResponse>>() {

    /**
     * Paging cursor for the next request: load resets it to 0 and each refresh or more success
     * adds 10, matching the service's default limit, even when the response is null.
     */
    private var offset = 0

    /**
     * Ids passed to produce, start and stop to pick the request for each mode.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    /**
     * Tab type sent as the type query; more keeps whichever value load or loadCache last set.
     */
    private var mType = 1

    private var mService = RetrofitManager.retrofit.create(UseCarService::class.java)

    var isCacheSuccess = false
    /**
     * Set by more and cleared when that request succeeds or fails, so callers can tell a page load
     * is in flight.
     */
    var isLoadMore = false

    /**
     * Runs the base processing, then sets each item's itemType from its content: type 4 gives 60,
     * and an ArticleEntity with more than two images gives 62, otherwise 61.
     */
    private inner class HandleListFunc : RemoveDuplicateResultFunc<LabelListResponse>() {
        override fun process(t: LabelListResponse): LabelListResponse {
            super.process(t)
            t.list?.forEach {
                if (it.type == 4) {
                    it.itemType = 60
                } else if (it is ArticleEntity) {
                    // A null image list counts as 0, giving 61; three images give 62.
                    val size = it.imageUrlList?.size ?: 0
                    if (size > 2) {
                        it.itemType = 62
                    } else {
                        it.itemType = 61
                    }
                }
            }

            return t
        }
    }

    /**
     * Shared by the refresh and more requests so processing state carries across pages; load
     * resets it before a new page sequence.
     */
    private val mResultFunc = HandleListFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    fun loadCache(type: Int) {
        mType = type
        start(CACHE)
    }

    fun load(type: Int) {
        mType = type
        offset = 0
        // Resets the shared function's state before reading from offset 0.
        mResultFunc.reset()
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        start(MORE)
    }



    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Uses its own HandleListFunc instance, so this read never touches the state
                    // kept by mResultFunc.
                    mService.getUseCarItemData(mType, offset, cache = true)
                            .map(HandleListFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, response ->
                    response?.let {
                        isCacheSuccess = true
                        convertPostType(response.list)

                        // isFinal == true treats a null flag as not final.
                        interactor.onCacheSuccess(response, response.isFinal == true)
                        requestAllExposure(response.list)
                    }
                },
                { interactor, _ -> })

    }

    /**
     * 强刷
     */
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getUseCarItemData(mType, offset)
                            .map(mResultFunc)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, response ->
                    offset += 10
                    response?.let {
                        // Stops the cache request once live data arrives.
                        stop(CACHE)
                        convertPostType(response.list)

                        interactor.onRefreshSuccess(response, it.isFinal == true)
                        requestAllExposure(response.list)
                    }
                },
                { interactor, throwable ->

                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
                })

    }

    /**
     * 下一页
     */
    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.getUseCarItemData(mType, offset)
                            .map(mResultFunc)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, response ->
                    offset += 10
                    isLoadMore = false
                    response?.let {
                        convertPostType(response.list)
                        interactor.onMoreSuccess(response, it.isFinal==true)
                        requestAllExposure(response.list)
                    }
                },
                { interactor, throwable ->
                    isLoadMore = false

                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
                })
    }

    /**
     * Skips null or empty lists and blank URLs; any exception is printed and swallowed so
     * reporting cannot break the success handlers that call it.
     */
    private fun requestAllExposure(list: List<BaseFeedEntity>?) {
        try {
            if (list != null && !list.isEmpty()) {
                for (item in list) {
                    item.exposureUrl?.let { if (it.isNotEmpty()) ExposeExtension.exposeUrls(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
