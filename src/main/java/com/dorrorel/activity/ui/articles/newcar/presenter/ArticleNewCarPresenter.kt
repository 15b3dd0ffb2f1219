/*
 * Drives the new-car feed through three restartable requests: cache, refresh and load-more. Each
 * request is registered once with produce in onCreate and then run or cancelled by id through
 * start and stop. A shared page counter and a shared duplicate filter link the requests. Refresh
 * resets both, and load-more advances the counter and rolls it back on failure. Results reach the
 * view through the interactor callbacks.
 */
package com.dorrorel.activity.ui.articles.newcar.presenter

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.newcar.data.ArticleNewCarListEntity
import com.dorrorel.activity.ui.articles.newcar.interactor.ArticleNewCarInteractor
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class ArticleNewCarPresenter : BasePresenter<ArticleNewCarInteractor<ArticleNewCarListEntity>>() {

    /**
     * These negative ids key the three requests that produce registers and start and stop run.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val mService = RetrofitManager.retrofit.create(AricleNewCarService::class.java)
    private val mFunc = RemoveDuplicateFunc()
    /**
     * This is the offset sent to the service. Refresh sets it to 0 and each more() adds 1. A
     * failed more() undoes its step, for example 0 to 1 and back to 0.
     */
    private var page = 0
    var isCacheSuccess = false
    var isInit = false
    var isLoadMore = false
    var uid = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val map = LoginUtil.getInstance(sGetApplicationContext()).uid
        // An empty login uid leaves uid at 0, and a non-numeric one makes parseInt throw.
        if (!TextUtils.isEmpty(map)) uid = Integer.parseInt(map)
        // The factories read uid and page each time a request starts, not when they are registered
        // here.
        createRequest()
    }

    fun loadCache() {
        start(CACHE)
    }

    fun load() {
        page = 0
        // Clearing the filter lets items seen before the refresh appear again.
        mFunc.reset()
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        page++
        start(MORE)
    }

    fun cancelAllRequest() {
        // The cache request is not stopped here; only a successful refresh stops it.
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {
        // The cache request skips mFunc, so cached items are not recorded as seen, and its error
        // handler ignores failures.
        produce(CACHE, Factory { mService.getNewCarList(uid, type = 1, page = page, limit = 20, cache = true).async().convert() },
                BiConsumer { view, data ->
                    if (data != null) {
                        isCacheSuccess = true
                        convertPostType(data.items)
                        view.onCacheSuccess(handleFeedList(data))
                    }
                }, BiConsumer { view, error -> })

        produce(REFRESH, Factory { mService.getNewCarList(uid, type = 1, page = page, limit = 20).map(mFunc).async() },
                BiConsumer { view, data ->
                    if (data != null) {
                        isInit = true
                        // Once network data arrives, a cache request still in flight is stopped,
                        // so it cannot deliver older items afterwards.
                        stop(CACHE)
                        convertPostType(data.items)
                        view.onRefreshSuccess(handleFeedList(data), data.hasMore)
                    }
                },
                BiConsumer { view, error -> view.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })

        produce(MORE, Factory { mService.getNewCarList(uid, type = 1, page = page, limit = 20).map(mFunc).async() },
                BiConsumer { view, data ->
                    isLoadMore = false
                    if (data != null) {
                        convertPostType(data.items)
                        view.onMoreSuccess(handleFeedList(data), data.hasMore)
                    }
                },
                BiConsumer { view, error ->
                    isLoadMore = false
                    // Rolling back means the next more() retries the same offset.
                    page--
                    view.onMoreFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    /**
     * This returns the same entity after running convertPostType on its items.
     */
    private fun handleFeedList(data: ArticleNewCarListEntity): ArticleNewCarListEntity {
        convertPostType(data.items)
        return data
    }

    /** Drops items already delivered since the last reset. */
    private class RemoveDuplicateFunc : ResultFunc<ArticleNewCarListEntity>() {
        /**
         * The util keeps its state across pages until load() calls reset.
         */
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ArticleNewCarListEntity): ArticleNewCarListEntity {
            // The entity itself is returned, so any filtering depends on the util acting on
            // t.items.
            mRemoveDuplicateUtil.removeDuplicateObjects(t.items)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
