/*
 * Loads one dealer's info from MotoService either as a refresh, whose failure reaches the view as
 * a network-error message, or as a cache request, whose failure is ignored. onCreate registers
 * both requests under integer ids, initData stores the dealer and brand ids they read when they
 * run, and refresh or cache starts one. Call initData first, or both ids stay 0.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerInfoResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

class MotoDealerDetailPagePresenter: BasePresenter<MotoDealerDetailPageInteractor>() {

    /**
     * These ids link refresh() and cache() to the requests registered in onCreate, so the two must
     * stay distinct.
     */
    private val refreshAction: Int = 1

    private val cacheAction: Int = 2

    private var mService: MotoService = RetrofitManager.retrofit.create(MotoService::class.java)

    var dealerId: Long = 0
        private set
    private var brandId: Long = 0

    private val mFunc: HandleListFunc = HandleListFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createCacheRequest()
    }

    fun initData(dealerId: Long, brandId: Long) {
        this.dealerId = dealerId
        this.brandId = brandId
    }

    fun refresh() {
        start(refreshAction)
    }

    fun cache() {
        start(cacheAction)
    }

    private fun createRefreshRequest() {
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE,
        {
            return@produce mService.dealerInfo(dealerId, brandId)
                            .map(mFunc).async()
        },
        { view, it: MotoDealerInfoResp ->
            view.onRefreshSuccess(it)
        },
        { view, it: Throwable ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createCacheRequest() {
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE,
        {
            // This is the same call as the refresh request plus an extra true argument, and its
            // success goes to onCacheSuccess.
            return@produce mService.dealerInfo(dealerId, brandId, true)
                .map(mFunc).async()
        },
        { view, it: MotoDealerInfoResp ->
            view.onCacheSuccess(it)
        },
        { _, _ ->

        })
    }

    /**
     * Passes the response through unchanged.
     */
    private class HandleListFunc : ResultFunc<MotoDealerInfoResp>() {
        override fun process(t: MotoDealerInfoResp): MotoDealerInfoResp {
            return t
        }
    }
}
