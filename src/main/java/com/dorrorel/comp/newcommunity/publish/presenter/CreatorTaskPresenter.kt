/*
 * Loads a task list and receives a task by id for a TsakInteractor view. onCreate registers two
 * request factories on GreatService: ACTION_LODIN_INFO calls getTaskList and ACTION_RECEIVE calls
 * getTaskListReceive. Each runs on the IO scheduler and is observed on the main thread.
 * getTaskList and getTaskListRe start these actions. The receive factory reads task_id when it is
 * invoked, so getTaskListRe must store the id before it starts the action.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreatorTaskPresenter : BasePresenter<TsakInteractor>() {

    companion object {
        private const val ACTION_LODIN_INFO = 422
        private const val ACTION_RECEIVE = 421
    }

    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * Written by getTaskListRe and read by the receive factory; it is empty until the first
     * getTaskListRe call, so a receive started before then sends "".
     */
    private var task_id = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
        receive()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTaskList().map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, TaskLoadSuccessConsumer, TaskLoadErrorConsumer)
    }

    private fun receive() {
        produce(ACTION_RECEIVE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTaskListReceive(task_id).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, TaskReceiveSuccessConsumer, TaskReceiveErrorConsumer)
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)    //主动停止
    }

    fun getTaskList() {
        start(ACTION_LODIN_INFO)
    }

    fun getTaskListRe(task_id: String) {

        this.task_id = task_id
        start(ACTION_RECEIVE)
    }

}
