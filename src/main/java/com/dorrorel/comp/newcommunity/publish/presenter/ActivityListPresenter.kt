/*
 * Loads the activity list page by page for a flag: getActivityList stores the flag and resets to
 * page 1, loadMore advances the page, and both restart the one request registered in onCreate.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.ActivityListInteractor
import com.dorrorel.comp.newcommunity.publish.service.ActivityService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class ActivityListPresenter : BasePresenter<ActivityListInteractor>() {

    private val ACTION_CHANNEL_LIST = 101
    private val mService: ActivityService = RetrofitManager.retrofit.create(ActivityService::class.java)
    var flag = 1
    var page = 1
    val limit = 10


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun getActivityList(flag: Int) {
        this.flag = flag
        this.page = 1
        start(ACTION_CHANNEL_LIST)
    }

    fun loadMore() {
        page++
        start(ACTION_CHANNEL_LIST)
    }

    private fun createRequestService() {
        produce(ACTION_CHANNEL_LIST, Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getActivityList(flag, page, limit).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { interactor, it ->
                    interactor.getActivityList(it.list, it.hasMore == 1)
                },
                BiConsumer { interactor, it ->
                    if (page > 1) page--
                    interactor.getActivityListError(it.message + "")
                }
        )
    }

}
