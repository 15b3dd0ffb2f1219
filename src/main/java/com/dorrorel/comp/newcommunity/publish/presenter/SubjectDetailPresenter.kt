/*
 * Loads a paged list for one subject and hands each page to the attached SubjectDetailInteractor.
 * getDetail stores flag and id and resets to page 1, while loadMore advances the page. Both fire
 * the single request registered in onCreate, whose factory reads flag, id, page and limit at the
 * moment it runs. Results reach the view on the main thread, and a failed page beyond the first is
 * rolled back.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailBean
import com.dorrorel.comp.newcommunity.publish.interactor.SubjectDetailInteractor
import com.dorrorel.comp.newcommunity.publish.service.SubjectDetailService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SubjectDetailPresenter : BasePresenter<SubjectDetailInteractor>() {
    private val mService: SubjectDetailService

    private val ACTION_CHANNEL_LIST = 101
    var flag = 1
    var page = 1
    var id: Int = 0
    /**
     * Page size sent with every request.
     */
    val limit = 20

    init {
        mService = RetrofitManager.retrofit.create(SubjectDetailService::class.java)
    }


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The request under ACTION_CHANNEL_LIST is registered here, so getDetail and loadMore rely
        // on onCreate having run first.
        createRequestService()
    }

    fun getDetail(flag: Int, id: Int) {
        this.flag = flag
        this.page = 1
        this.id = id
        // The fields are set before start because the factory reads them when it builds the call,
        // so getDetail(1, 7) asks for flag 1, id 7, page 1 and limit 20.
        start(ACTION_CHANNEL_LIST)
    }

    fun loadMore() {
        page++
        start(ACTION_CHANNEL_LIST)
    }

    private fun createRequestService() {
        // Populate information.
        produce(ACTION_CHANNEL_LIST, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SubjectDetailBean>> {
            mService.getSubjectDetail(flag, id, page, limit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<SubjectDetailInteractor, SubjectDetailBean> { subjectDetailInteractor, newChannelInformation ->

            if (page == 1 && flag == 1) {
                // Topics are passed only for the first page with flag 1, so later pages and other
                // flags deliver the list alone.
                subjectDetailInteractor.getSubjectDetailTop(newChannelInformation.topics)
            }
            subjectDetailInteractor.getSubjectDetail(newChannelInformation.list, newChannelInformation.hasMore == 1)


        }, BiConsumer { subjectDetailInteractor, throwable ->
            if (page > 1) {
                // A failed page is requested again on the next load-more.
                page--
            }
            subjectDetailInteractor.getSubjectDetailError("${throwable.message}")


        })
    }

}
