/*
 * Loads the square category list for SquareFragment through two restartable requests registered
 * under separate ids in onCreate: one reads the cached response and one goes to the network.
 * cache() and refresh() each set a loading flag and start their request. Each result is delivered
 * once to the view, and the flag is cleared only after the view callback returns. The fragment
 * checks the other request's flag to decide whether a failure should show the retry view.
 */
package com.dorrorel.activity.ui.bbs.square

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

/**
 * 话题的圈子的P层
 * 下面的categoryId是本接口需要的参数之一
 */
class SquarePresenter : BasePresenter<SquareInteractor>() {

    /**
     * Ids that link start() calls to the requests registered with produce().
     */
    private val refreshAction = 1
    private val cacheAction = 2

    /**
     * page and categoryId are never changed in this class, so both requests always ask for page 1
     * of category 0.
     */
    private var page = 1
    private var categoryId: Long = 0
    var isRefreshLoading = false
        private set
    var isCacheLoading = false
        private set
    private var mService: BbsService = RetrofitManager.retrofit.create(BbsService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createCacheRequest()
    }

    fun refresh() {
        isRefreshLoading = true
        start(refreshAction)
    }

    fun cache() {
        isCacheLoading = true
        start(cacheAction)
    }

    /**
     * 创建网络请求
     */
    private fun createRefreshRequest() {
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.squareList(1, categoryId, page)
                            .convert().async()
                }, BiConsumer { `interface`, resp ->
            `interface`.onRefreshSuccess(resp)
            isRefreshLoading = false
        }, BiConsumer { `interface`, throwable ->
            val msg = sGetApplicationContext().getString(R.string.text_net_error)
            `interface`.onRefreshFailure(msg)
            isRefreshLoading = false
        })
    }

    private fun createCacheRequest() {
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.squareList(1, categoryId, page, cache = true)
                            .convert().async()
                }, BiConsumer { `interface`, resp ->
            `interface`.onCacheSuccess(resp)
            isCacheLoading = false
        }, BiConsumer { `interface`, throwable ->
            `interface`.onCacheFailure()
            isCacheLoading = false
        })
    }
}
