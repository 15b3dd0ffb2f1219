/*
 * Fetches one UserInterest from the service's getCarLevel call and reports it to the attached
 * UserInterestInteractor. onCreate registers the request under REFRESH, load() starts it and
 * onDestroy stops it, so load() relies on onCreate having run. The call runs on the io scheduler
 * and delivers on the main thread. On success it calls onRefreshSuccess with the result and its
 * hasMore flag; on error it ignores the throwable and passes a fixed network-error string.
 */
package com.dorrorel.activity.ui.articles.userinterest.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterest
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor
import com.dorrorel.activity.ui.articles.userinterest.service.UserInterestService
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

class UserInterestNextPresenter : BasePresenter<UserInterestInteractor<UserInterest>>() {
    /**
     * Id under which the single request is registered, started and stopped.
     */
    private val REFRESH: Int = -1
    private var mService: UserInterestService
    var isCacheSuccess = false
    private var isLoadMore = false

    init {
        mService = RetrofitManager.retrofit.create(UserInterestService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(REFRESH)
    }

    fun load() {
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<UserInterest>> {
            mService.getCarLevel().map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, t ->
            if (t != null) {
                // A null result triggers no callback, so the view hears neither success nor
                // failure.
                interactor.onRefreshSuccess(t, t.hasMore())
            }
        }, BiConsumer { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
