/*
 * Loads the activity core list page by page: getActivityList resets to page 1 and loadMore
 * advances it, and both restart the one request registered in onCreate under ACTION_CHANNEL_LIST.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.ActivityCoreInteractor
import com.dorrorel.comp.newcommunity.publish.service.ActivityCoreService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class ActivityCorePresenter : BasePresenter<ActivityCoreInteractor>() {

    private val ACTION_CHANNEL_LIST = 101
    private val mService = sGetConfiguration<Retrofit>("retrofit").create(ActivityCoreService::class.java)

    var page = 1
    val limit = 10


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun getActivityList() {
        page = 1
        start(ACTION_CHANNEL_LIST)
    }

    fun loadMore() {
        page++
        start(ACTION_CHANNEL_LIST)
    }

    private fun createRequest() {
        produce(ACTION_CHANNEL_LIST, Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getActivityCoreList(page, limit).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { interactor, it ->
                    interactor.getActivityCoreList(it.lists, it.hasMore == 1)
                },
                BiConsumer { interactor, it ->
                    interactor.getActivityCoreError(it.message + "")
                }

        )
    }

}
