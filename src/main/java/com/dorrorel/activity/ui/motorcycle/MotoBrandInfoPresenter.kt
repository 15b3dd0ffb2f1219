/*
 * Loads the detail of one motorcycle brand through a Retrofit service and passes it to the
 * attached fragment. onCreate registers two requests, a refresh and a cached read, each under its
 * own id. loadCache and getBrandInfo store the brand id in mBid and then start the matching id.
 * Each factory reads mBid only when it runs, so the id must be set before start, and a later call
 * replaces the id that any request built afterward will use.
 */
package com.dorrorel.activity.ui.motorcycle

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandDetail
import com.dorrorel.activity.ui.newcar.MotoBrandInfoFragment
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoBrandInfoPresenter : BasePresenter<MotoBrandInfoFragment?>() {
    companion object {
        private val CAR_BRAND_REFRESH = 1
        private val CAR_BRAND_CACHE = 2
    }

    /**
     * The Retrofit instance comes from the shared configuration under the "retrofit" key, and the
     * service is built once per presenter.
     */
    private val mService: MotoService =
        (sGetConfiguration("retrofit") as Retrofit).create(MotoService::class.java)
    private var mBid = 0
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here, so the ids that loadCache and getBrandInfo start are
        // already in place when the view calls them.
        createRequest()
    }

    fun loadCache(bid: Int) {
        mBid = bid
        start(CAR_BRAND_CACHE)
    }

    fun getBrandInfo(bid: Int) {
        mBid = bid
        start(CAR_BRAND_REFRESH)
    }

    private fun createRequest() {
        // The call runs on the IO scheduler and delivers on the main thread, so the fragment
        // callbacks touch views on the UI thread.
        val refresh: Factory<Observable<MotoBrandDetail?>> = Factory {
            mService.getMotoBrandInfo(mBid)
                .map(ResultFunc<MotoBrandDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        produce(
            CAR_BRAND_REFRESH, Strategy.DELIVER_ONLY_ONCE, refresh, BiConsumer<MotoBrandInfoFragment?, MotoBrandDetail?> {
                motoBrandInfoFragment: MotoBrandInfoFragment?, motoBrandDetail: MotoBrandDetail? -> motoBrandInfoFragment!!.onRefreshSuccess(motoBrandDetail!!)
            }) { motoBrandInfoFragment: MotoBrandInfoFragment?, throwable: Throwable? -> motoBrandInfoFragment!!.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }

        val cache: Factory<Observable<MotoBrandDetail?>> = Factory {
            // This is the same endpoint with true as the second argument, used for the cached
            // read.
            mService.getMotoBrandInfo(mBid,true)
                .map(ResultFunc<MotoBrandDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        produce(
            CAR_BRAND_CACHE, Strategy.DELIVER_ONLY_ONCE, cache, BiConsumer<MotoBrandInfoFragment?, MotoBrandDetail?> {
                motoBrandInfoFragment: MotoBrandInfoFragment?, motoBrandDetail: MotoBrandDetail? -> motoBrandInfoFragment!!.onCacheSuccess(motoBrandDetail!!)
            }) { fragment: MotoBrandInfoFragment?, throwable: Throwable? -> }
    }

}
