/*
 * Reports a share of a goods item to the server. reportShare stores the item id and starts the
 * single request that onCreate registered. The reply is passed through ResultFunc and runs on the
 * IO scheduler, and its result is delivered on the Android main thread. The WebViewFragment acting
 * as interactor gets onRefreshSuccess when it works, or the generic network-error text when it
 * fails.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.service.WebviewService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class WebviewPresenter : BasePresenter<WebViewFragment>() {

    private val CAR_BRAND_REFRESH = 1

    private val mService: WebviewService = (sGetConfiguration("retrofit") as Retrofit).create(WebviewService::class.java)
    /**
     * This value is read when the request lambda runs, which is why reportShare sets it before
     * calling start.
     */
    private var mGoodsId = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun reportShare(goodsId: Int) {
        mGoodsId = goodsId
        start(CAR_BRAND_REFRESH)
    }

    private fun createRequest() {
        produce(CAR_BRAND_REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            // The Response value is ignored on success, so only the fact that the report finished
            // reaches the fragment.
            mService.goodsShareReport(mGoodsId)
                    .map(ResultFunc<Response>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: WebViewFragment, _: Response? ->
            interactor.onRefreshSuccess()
        }, { interactor: WebViewFragment, _: Throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
