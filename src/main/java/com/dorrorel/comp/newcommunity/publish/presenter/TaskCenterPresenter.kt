/*
 * Drives two task requests for a TsakInteractor view: fetching the task list and claiming one
 * task. Both are registered in onCreate and fired by getTaskList and getTaskListRe, each running
 * its service call on the io scheduler and delivering on the main thread. The claim call reads
 * task_id when the request is built, so getTaskListRe stores the id first. A list success passes
 * its list to updateGreater and a failure calls updateGreaterError, while a claim success calls
 * linSuccess and a claim failure only shows a toast.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.data.TaskTestList
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class TaskCenterPresenter : BasePresenter<TsakInteractor>() {
    private val mService: GreatService

    /**
     * Set by getTaskListRe and read both by the claim request and by its success log, and empty
     * until the first claim.
     */
    private var task_id: String = ""


    init {
        mService = RetrofitManager.retrofit.create(GreatService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
        receive()
    }


    private fun createRequestService() {
        // Populate information.
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ALL_EACH_ATTACH, Factory<Observable<ListResponse<TaskList>>> {
            mService.getTaskList()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<TsakInteractor, ListResponse<TaskList>> { tsakInteractor, taskList ->
            LogUtils.e("加载成功 $taskList")
            tsakInteractor.updateGreater(taskList.list)
        }, BiConsumer { greaterInteractor, t ->
            LogUtils.e("加载失败 ${t.localizedMessage}")
            greaterInteractor.updateGreaterError()
        })
    }

    private fun receive() {
        produce(ACTION_RECEIVE, Strategy.DELIVER_ALL_EACH_ATTACH, Factory<Observable<TaskTestList>> {
            mService.getTaskListReceive(task_id)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<TsakInteractor, TaskTestList> { tsakInteractor, taskList ->
            LogUtils.e("加载成功123 ${taskList.msg}===$task_id")
            tsakInteractor.linSuccess()
        }, BiConsumer { greaterInteractor, t ->
            LogUtils.e("加载失败3453 ${t.localizedMessage}")
            ToastUtil.toastShortMessage("领取失败")
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only the list request is stopped here, and the claim request is not.
        stop(ACTION_LODIN_INFO)
    }


    fun getTaskList() {
        start(ACTION_LODIN_INFO)
    }

    fun getTaskListRe(task_id: String) {
        this.task_id = task_id
        // The id is stored before start so that the factory builds the call with this task and not
        // a previous one.
        start(ACTION_RECEIVE)
    }

    companion object {
        private const val ACTION_LODIN_INFO = 422
        private const val ACTION_RECEIVE = 421
    }

}
