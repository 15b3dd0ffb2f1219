/*
 * Loads a camping brand's detail by id in two chained requests, both registered in onCreate and
 * run by id through start. The CACHE request calls the service with true as its second argument;
 * when it yields non-null data the presenter marks itself initialized and delivers it as cached,
 * and on success or error it then starts LOAD. The LOAD request calls the service without that
 * flag, delivers its data only if no cached data was delivered, and reports a network error string
 * on failure.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.camping.list.ArticleCampingService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CampingBrandDetailPresenter : BasePresenter<CampingBrandDetailInteractor>() {
    /**
     * Ids that tie start calls to the two requests registered in createRequest.
     */
    private val LOAD = -1
    private val CACHE = -2
    /**
     * Set only when the cache request delivers non-null data; it both answers isInit and blocks
     * the later load result.
     */
    private var mInit = false
    private var bid: Int = 0
    private var mService: ArticleCampingService = RetrofitManager.getRetrofit()
            .create(ArticleCampingService::class.java)

    fun isInit(): Boolean {
        return mInit
    }

    /**
     * The request factories read bid when they run, so this must be called before load or
     * loadCache.
     */
    fun setBId(bid: Int) {
        this.bid = bid
    }

    fun load() {
        start(LOAD)
    }

    fun loadCache() {
        start(CACHE)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {
        // Both the success and error callbacks start LOAD, so loadCache alone runs the two
        // requests in turn.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getCampingDetail(bid, true)
                    .map(ResultFunc<CampingDetailData>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<CampingBrandDetailInteractor, CampingDetailData> { view, data ->
            data?.let {
                mInit = true
                view.onCacheSuccess(it)
            }
            start(LOAD)
        }, BiConsumer<CampingBrandDetailInteractor, Throwable> { view, throwable ->
            start(LOAD)
        })

        produce(LOAD, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getCampingDetail(bid)
                            .map(ResultFunc<CampingDetailData>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer<CampingBrandDetailInteractor, CampingDetailData> { view, data ->
            data?.let {
                // Once cached data has reached the view, the fresh result is dropped and the
                // cached copy stays shown.
                if (!mInit)
                    view.onLoadSuccess(it)
            }
        }, BiConsumer<CampingBrandDetailInteractor, Throwable> { view, throwable ->
            view.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
