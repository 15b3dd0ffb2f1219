/*
 * Fetches one page of a user's list through a single restartable request. On success it passes the
 * items and the more-pages flag to the GreatrInteractor; on failure it calls the interactor's
 * error method. getGreatList stores uid, page and num before starting, because the factory reads
 * those fields when it runs, and onDestroy stops the request.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.GreatrInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class GreatCenterPresenter : BasePresenter<GreatrInteractor>() {
    companion object {
        private const val ACTION_LODIN_INFO = 322
    }

    private var uid: String = ""
    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * page and num stay 0 until getGreatList sets them.
     */
    private var page = 0
    private var num = 0
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        // Registered once in onCreate; each getGreatList call starts it again with the newly
        // stored arguments.
        produce(ACTION_LODIN_INFO,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getGreatList(uid,page,num,1).map(ResultFunc<ListResponse<GreatList>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { t, result ->
                    t.updateGreater(result.list,result.hasMore)
                },
                { t, e -> t.updateGreaterError()})
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun getGreatList(uid: String, page: Int, num: Int) {
        this.uid = uid
        this.page = page
        this.num = num
        start(ACTION_LODIN_INFO)

    }

}
