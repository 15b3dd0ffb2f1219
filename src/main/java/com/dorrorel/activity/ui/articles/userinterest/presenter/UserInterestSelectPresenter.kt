/*
 * Loads paged hot-series lists for a chosen level and hands each page to the attached
 * UserInterestInteractor. onCreate registers two requests, REFRESH and MORE, which both call
 * getHotSeriesList with the current level and page fields, run on the io scheduler and deliver on
 * the main thread. load() resets paging and starts REFRESH, more() starts MORE, and onDestroy
 * stops both. Each success advances the shared page counter, so both requests walk one sequence of
 * pages.
 */
package com.dorrorel.activity.ui.articles.userinterest.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCar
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

class UserInterestSelectPresenter : BasePresenter<UserInterestInteractor<UserInterestCar>>() {
    private val REFRESH: Int = -1
    private val MORE: Int = -2
    private var mService: UserInterestService
    /**
     * Next page to request; for example, load(5) fetches page 0 and leaves 1, then more() fetches
     * page 1 and leaves 2.
     */
    private var page: Int = 0
    private var level: Int = 0
    var isCacheSuccess = false
    /**
     * Set by more() and cleared by either MORE callback, so it is true while a load-more is
     * pending.
     */
    var isLoadMore = false
        private set

    init {
        mService = RetrofitManager.retrofit.create(UserInterestService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createMoreRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(REFRESH)
        stop(MORE)
    }

    fun load(id: Int) {
        this.level = id
        this.page = 0
        start(REFRESH)
    }

    fun more() {
        isLoadMore = true
        start(MORE)
    }


    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<UserInterestCar>> {
            // level and page are read when the factory runs, not when it was registered, so load()
            // can set them first.
            mService.getHotSeriesList(level, page)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, t ->
            // next request fetches the following page
            page++
            if (t != null) {
                interactor.onRefreshSuccess(t, t.hasMore())
            }
        }, BiConsumer { interactor, t ->
            interactor.onRefreshFailure(t.message ?: "")
        })
    }

    private fun createMoreRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<UserInterestCar>> {
            mService.getHotSeriesList(level, page)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, t ->
            page++
            isLoadMore = false
            if (t != null) {
                interactor.onMoreSuccess(t, t.hasMore())
            }
        }, BiConsumer { interactor, _ ->
            isLoadMore = false
            // page is not advanced on failure, so the next more() asks for the same page again.
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

}
