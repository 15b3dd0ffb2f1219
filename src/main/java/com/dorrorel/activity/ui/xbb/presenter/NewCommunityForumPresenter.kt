/*
 * Loads the square list from the network or from cache and hands each result to a
 * NewCommunityForumInteractor. onCreate registers both requests with BasePresenter.produce under
 * fixed action ids, and refresh() and cache() start them by those same ids, so onCreate must run
 * first. Each public entry point sets its loading flag before starting. The matching success or
 * failure handler delivers to the interactor and then clears that flag. Both flags are exposed
 * read-only.
 */
package com.dorrorel.activity.ui.xbb.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.xbb.interactor.NewCommunityForumInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

class NewCommunityForumPresenter : BasePresenter<NewCommunityForumInteractor>() {

    /**
     * True from refresh() until the refresh success or failure handler runs; only this presenter
     * can set it.
     */
    var isRefreshLoading = false
        private set
    /**
     * Page number passed to squareList by both requests.
     */
    private var page = 1
    /**
     * Action ids that link each produce() registration to its start() call, so the two values must
     * differ.
     */
    private val refreshAction = 1
    private val cacheAction = 2

    var isCacheLoading = false
        private set

    private var mService: BbsService = RetrofitManager.retrofit.create(BbsService::class.java)
    /**
     * Category id passed to squareList by both requests.
     */
    private var categoryId: Long = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here so later refresh() and cache() calls can start them by
        // id.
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

    private fun createRefreshRequest() {
        // The lambda reads categoryId and page each time it runs, not when it is registered, so
        // values changed later are used by the next start.
        produce(refreshAction,
            Strategy.DELIVER_ONLY_ONCE,
            { mService.squareList(1, categoryId, page).convert().async() },
            BiConsumer<NewCommunityForumInteractor, SquareListResp> { interactor, resp ->
                interactor.onRefreshSuccess(resp)
                isRefreshLoading = false
            },
            BiConsumer { interactor, throwable ->
                val errorString = sGetApplicationContext().getString(R.string.text_net_error)
                // Failure reports a fixed localized network-error text and ignores the throwable's
                // own message.
                interactor.onRefreshFailure(errorString)
                isRefreshLoading = false
            })
    }

    private fun createCacheRequest() {
        // Same query as the refresh request but with cache = true, and results go to the cache
        // callbacks.
        produce(cacheAction,
            Strategy.DELIVER_ONLY_ONCE,
            { mService.squareList(1, categoryId, page, cache = true).convert().async() },
            BiConsumer<NewCommunityForumInteractor, SquareListResp> { interactor, response ->
                interactor.onCacheSuccess(response)
                isCacheLoading = false
            },
            BiConsumer { interactor, throwable ->
                interactor.onCacheFailure()
                isCacheLoading = false
            })
    }

}
