/*
 * Sends one request that toggles whether a subject is collected for a user. onCreate registers the
 * ACTION_COLLECT factory once. collectionActivity stores tid, uid, uName and the flipped status,
 * then starts that request, and the factory reads those fields when it runs.
 * SubjectCollectionSuccessConsumer checks the response, and failures go to
 * SubjectCollectionErrorConsumer.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.CollectSubjectBean
import com.dorrorel.comp.newcommunity.publish.interactor.SubjectCollectionInteractor
import com.dorrorel.comp.newcommunity.publish.service.SubjectDetailService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SubjectCollectionPresenter : BasePresenter<SubjectCollectionInteractor>() {

    private val mService: SubjectDetailService = RetrofitManager.retrofit.create(SubjectDetailService::class.java)
    var tid: Int = 0
    var uid: Int = 0
    var uName = ""
    var status = 1
    /**
     * Request ID used by both produce and start.
     */
    private val ACTION_COLLECT = 0X0066

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }


    /**
     * 请求收藏专题
     */
    fun collectionActivity(tid: Int, uid: Int, uName: String, status: Int) {
        // The argument is the current state and the flipped value is sent: 1 sends 2, while 2, 0
        // or any other value sends 1.
        this.status = if (status == 1) 2 else 1
        this.tid = tid
        this.uid = uid
        this.uName = uName
        start(ACTION_COLLECT)
    }

    private fun createRequestService() {

        /**
         * 加载收藏专题
         */

        produce(
                ACTION_COLLECT,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<CollectSubjectBean>> {
                    mService!!.collectSubject(tid, uid,uName,status)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, SubjectCollectionSuccessConsumer
                , SubjectCollectionErrorConsumer
        )

    }


}
