/*
 * Loads a list for a given uid and hands the result to the interactor. getContList stores the uid
 * and starts a single registered request. That request reads the uid, fetches on the IO scheduler
 * and delivers on the main thread. Success passes the response list to updateListSuccess, and
 * failure calls updateListError. The request is stopped when the presenter is destroyed.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.ContListBean
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.ContListtInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class ContListtPresenter : BasePresenter<ContListtInteractor>() {
    companion object {
        private const val ACTION_LODIN_INFO = 922
    }

    private val mService: GreatService =
        RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * Empty until getContList sets it. The request factory reads this field each time the request
     * starts.
     */
    private var uid: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<ListResponse<ContListBean>>> {
                // Any exception thrown in this chain, including one from the ResultFunc map,
                // reaches the error consumer below.
                mService.getContList(uid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer { interactor: ContListtInteractor, response: ListResponse<ContListBean> ->
                LogUtils.e("加载成功 " + response + "===")
                interactor.updateListSuccess(response.list)
            },
            BiConsumer { interactor: ContListtInteractor, e: Throwable ->
                LogUtils.e("加载失败 " + e.localizedMessage)
                interactor.updateListError()
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the registered request so a reply that arrives after destruction is not delivered
        // to an interactor.
        stop(ACTION_LODIN_INFO)
    }

    fun getContList(uid: String) {
        // The uid is assigned before start because the factory reads the field when the request
        // begins.
        this.uid = uid
        start(ACTION_LODIN_INFO)
    }
}
