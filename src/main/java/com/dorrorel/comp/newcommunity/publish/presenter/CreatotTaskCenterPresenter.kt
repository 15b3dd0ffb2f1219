/*
 * Loads the creator task list and receives a creator task by id for a CreatotTsakInteractor view.
 * onCreate registers two GreatService requests: ACTION_LODIN_INFO uses getCreatotTaskList and
 * ACTION_RECEIVE uses getCreatorTaskListReceive. Each runs on the IO scheduler with results
 * observed on the main thread. getTaskList starts the load. getTaskListRe first stores the id,
 * which the receive factory reads when invoked, and then starts ACTION_RECEIVE.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreatotTaskCenterPresenter : BasePresenter<CreatotTsakInteractor>() {

    companion object {
        private const val ACTION_LODIN_INFO = 422
        private const val ACTION_RECEIVE = 421
    }

    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * This id is shared between getTaskListRe and the receive factory. It stays "" until
     * getTaskListRe assigns it.
     */
    private var task_id = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
        receive()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE, {
            mService.getCreatotTaskList().map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, CreatotTaskLoadSuccessConsumer, CreatotTaskLoadErrorConsumer)
    }

    private fun receive() {
        produce(ACTION_RECEIVE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getCreatorTaskListReceive(task_id).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, CreatotTaskReceiveSuccessConsumer, CreatotTaskReceiveErrorConsumer)
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)    //主动停止
    }

    fun getTaskList() {
        start(ACTION_LODIN_INFO)
    }

    fun getTaskListRe(task_id: String) {
        // The id must be assigned before start, so that the factory registered in receive sends
        // this id rather than the previous one.
        this.task_id = task_id
        start(ACTION_RECEIVE)
    }

}
