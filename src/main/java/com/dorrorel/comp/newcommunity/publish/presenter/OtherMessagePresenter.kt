/*
 * Fetches a paged list of system messages, ten per page, and hands either the list or the error
 * text to the attached OtherMessageInteractor. getSystemList resets page to 1, while loadMore
 * advances it. Both then start the one action id that onCreate registers. The request lambda reads
 * page when it runs, so page is set before start. A failed load steps page back, so the next
 * loadMore asks for the same page again.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.OtherSystemMessageBean
import com.dorrorel.comp.newcommunity.publish.interactor.OtherMessageInteractor
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

class OtherMessagePresenter : BasePresenter<OtherMessageInteractor>(){
    private val mService: GreatService = RetrofitManager.retrofit.create(GreatService::class.java)
    var page = 1
    val limit = 10

    companion object {
        private const val ACTION_LODIN_INFO = 422
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the request under ACTION_LODIN_INFO, which is the id that loadMore and
        // getSystemList start and that onDestroy stops.
        createRequestService()
    }

    private fun createRequestService() {
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ALL_EACH_ATTACH, {
            mService.getSystemMessagelist(
                    page, limit
                    ).map(ResultFunc<ListResponse<OtherSystemMessageBean>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, object : BiConsumer<OtherMessageInteractor, ListResponse<OtherSystemMessageBean>> {
            override fun accept(t1: OtherMessageInteractor, t2: ListResponse<OtherSystemMessageBean>) {
                t1.updateSuccess(t2.list)
            }
        }, object : BiConsumer<OtherMessageInteractor, Throwable> {
            override fun accept(t1: OtherMessageInteractor, t2: Throwable) {
                // Undoes the increment from loadMore: if page 3 fails, page goes back to 2, so the
                // next loadMore requests 3 again. Page 1 is never lowered.
                if (page > 1) page--
                t1.updateError("${t2?.message}")

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun loadMore() {
        page++
        start(ACTION_LODIN_INFO)
    }

    fun getSystemList(){
        page = 1
        start(ACTION_LODIN_INFO)
    }

}
