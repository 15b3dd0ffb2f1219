/*
 * Fetches a CarBrandDetail for a bid through CarBrandInfoService and hands it to a
 * CarBrandInfoFragment, either as a refresh or as a cache result. Both requests are registered in
 * onCreate under separate ids. loadCache and getBrandInfo first store the bid in mBid and then
 * start the matching id, so each factory reads the latest bid when it builds its observable. Both
 * use the DELIVER_ONLY_ONCE strategy. A refresh failure shows a generic network-error string,
 * while a cache failure is ignored.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.CarBrandInfoFragment
import com.dorrorel.activity.ui.pub.service.CarBrandInfoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.CarBrandDetail
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class CarBrandInfoPresenter : BasePresenter<CarBrandInfoFragment>() {
    private val CAR_BRAND_REFRESH = 1
    private val CAR_BRAND_CACHE = 2
    /**
     * Read only when a factory runs, so it must be set before start. It is 0 until the first load
     * call.
     */
    private var mBid = 0
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(CarBrandInfoService::class.java)

    fun loadCache(bid: Int) {
        mBid = bid
        start(CAR_BRAND_CACHE)
    }

    fun getBrandInfo(bid: Int) {
        mBid = bid
        start(CAR_BRAND_REFRESH)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers both requests so that later start calls for CAR_BRAND_REFRESH and
        // CAR_BRAND_CACHE have a factory to run.
        createRequest()
    }

    private fun createRequest() {
        // ResultFunc maps the service response to its CarBrandDetail. The work runs on the io
        // scheduler and results arrive on the main thread, where the fragment callbacks are
        // invoked.
        produce(CAR_BRAND_REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<CarBrandDetail>> {
            mService.getBrandInfo(mBid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<CarBrandInfoFragment, CarBrandDetail> { fragment, detail -> fragment.onRefreshSuccess(detail) },
                BiConsumer { fragment, throwable ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    // The throwable is dropped, so the user sees only the generic network-error
                    // text, whatever the cause.
                    fragment.onRefreshFailure(msg)
                })

        produce(CAR_BRAND_CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<CarBrandDetail>> {
            // Same service call with true as its second argument. Any error from it is swallowed
            // by the empty handler below, so the fragment gets no callback when it fails.
            mService.getBrandInfo(mBid, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<CarBrandInfoFragment, CarBrandDetail> { fragment, detail -> fragment.onCacheSuccess(detail) },
                BiConsumer { fragment, throwable -> })
    }

}
