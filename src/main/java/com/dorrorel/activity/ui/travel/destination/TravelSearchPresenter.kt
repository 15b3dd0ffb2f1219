/*
 * Loads the travel destination search data for a TravelSearchInteractor view through two
 * restartable requests registered with the base presenter. Both are registered in onCreate, so
 * they exist before load() can start one. REFRESH calls getTravelSearchData(false) and CACHE calls
 * getTravelSearchData(true); each is mapped by ResultFunc, runs on the io scheduler and is
 * delivered on the main thread. A REFRESH result stops CACHE and then reaches onLoadSuccess, while
 * a CACHE result reaches onCacheSuccess.
 */
package com.dorrorel.activity.ui.travel.destination

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchEntity
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class TravelSearchPresenter : BasePresenter<TravelSearchInteractor>() {

    /**
     * Negative ids keep the two restartables apart; CACHE and REFRESH are the only keys passed to
     * produce, start and stop here.
     */
    private val CACHE = -1
    private val REFRESH = -2

    var mService: TravelDestApiService = RetrofitManager.getRetrofit().create(TravelDestApiService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        //网络请求
        createRequest()
    }

    private fun createRequest() {
        //获取数据
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<TravelSearchEntity>> {
                    mService.getTravelSearchData(false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<TravelSearchInteractor, TravelSearchEntity> { view, result ->
                    if (result != null) {
                        // Halts the cache restartable once network data is in hand, before the
                        // view receives that data.
                        stop(CACHE)
                        view.onLoadSuccess(result)
                    }
                },
                BiConsumer<TravelSearchInteractor, Throwable> { view, _ ->
                    view.onLoadFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })

        //读取缓存获取旅游地
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<TravelSearchEntity>> {
                    // Only non-null results reach onCacheSuccess, and errors go to the empty
                    // handler below, so the view is told nothing when this read fails.
                    mService.getTravelSearchData(true)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<TravelSearchInteractor, TravelSearchEntity> { view, result ->
                    if (result != null) {
                        view.onCacheSuccess(result)
                    }
                },
                BiConsumer<TravelSearchInteractor, Throwable> { _, _ ->
                })
    }

    /**
     * Starts only the network request; this method never starts the cache request.
     */
    fun load() {
        start(REFRESH)
    }
}
