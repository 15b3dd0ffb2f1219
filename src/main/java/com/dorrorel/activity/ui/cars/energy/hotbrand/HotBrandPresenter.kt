/*
 * Fetches hot-brand series data for a brand id and delivers it to a LoadMoreInteractor view.
 * onCreate registers two requests under the CACHE and REFRESH ids. loadCache and load store the id
 * and start the matching request, and onDestroy stops both. Both factories read mPbid when they
 * run, so the id is assigned before start is called.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import android.os.Bundle

import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class HotBrandPresenter : BasePresenter<LoadMoreInteractor<HotBrand>>() {

    /**
     * These negative ids are the keys shared by produce, start and stop, so each request needs its
     * own distinct value.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private var mService = RetrofitManager.retrofit.create(HotBrandService::class.java)

    /**
     * Holds -1 until loadCache or load sets the brand id that the next request sends.
     */
    private var mPbid = -1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // loadCache and load only call start, so they depend on these registrations made here.
        createCacheRequest()
        createRefreshRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(CACHE)
        stop(REFRESH)
    }

    fun loadCache(pbid: Int) {
        mPbid = pbid
        start(CACHE)
    }

    fun load(pbid: Int) {
        mPbid = pbid
        start(REFRESH)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<HotBrand>> {
            // Passing true sends CACHEQUERY=true, which marks this call as the cache read and not
            // the network refresh.
            mService.getHotBrand(mPbid, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<HotBrand>, HotBrand> { mvpView, bannerResult ->
            if (bannerResult != null)
                // Null results are dropped. The cache error handler below does nothing, so a
                // failed cache read produces no view callback.
                mvpView.onCacheSuccess(bannerResult, false)
        }, BiConsumer<LoadMoreInteractor<HotBrand>, Throwable> { _, _ -> })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<HotBrand>> {
            mService.getHotBrand(mPbid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<HotBrand>, HotBrand> { mvpView, bannerResult ->
            if (bannerResult != null)
                // On failure, the throwable's message, or an empty string when it has none, is
                // passed to onRefreshFailure.
                mvpView.onRefreshSuccess(bannerResult, false)
        }, BiConsumer<LoadMoreInteractor<HotBrand>, Throwable> { mvpView, t ->
            mvpView.onRefreshFailure(t.message ?: "")
        })
    }
}
