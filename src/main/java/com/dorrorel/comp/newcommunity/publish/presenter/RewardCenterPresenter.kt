/*
 * Loads one page of a user's reward list and passes the items and the hasMore flag to the attached
 * RewardrInteractor, or calls its error callback on failure. getGreatList stores uid, page and num
 * in fields and then starts the action that onCreate registers. The request lambda reads those
 * fields when it runs, so they are set before start. The caller supplies the page number on every
 * call; nothing here advances or rolls it back.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.RewardList
import com.dorrorel.comp.newcommunity.publish.interactor.RewardrInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

class RewardCenterPresenter : BasePresenter<RewardrInteractor>() {
    private val mService: GreatService = RetrofitManager.retrofit.create(GreatService::class.java)
    /**
     * Empty until getGreatList sets it. The request sends whatever these three fields hold at the
     * moment it runs.
     */
    private var uid: String = ""
    private var page: Int = 0
    private var num: Int = 0

    companion object {
        private const val ACTION_LODIN_INFO = 322
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE, {
            mService.getRewardList(uid, page, num)
                    .map(ResultFunc<ListResponse<RewardList>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, object : BiConsumer<RewardrInteractor, ListResponse<RewardList>> {
            override fun accept(t1: RewardrInteractor, t2: ListResponse<RewardList>) {
                // hasMore comes straight from the response, so the caller learns from the server
                // whether to ask for another page.
                t1.updateGreater(t2.list, t2.hasMore)
            }
        }, object : BiConsumer<RewardrInteractor, Throwable> {
            override fun accept(t1: RewardrInteractor, t2: Throwable) {
                // Only the failure itself is reported; the Throwable and its message are not
                // passed on.
                t1.updateGreaterError()
            }
        })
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
