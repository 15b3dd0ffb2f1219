/*
 * Loads the items returned by queryCollectTopics one page at a time into a list view, with
 * refresh, load-more and page-state display. onCreate registers a single request under
 * ACTION_REFRESH_CONTENT. Its factory reads uid, page and num when start runs it, so setUId must
 * be called first and the page counter is moved before each start. The success and error handlers
 * share page and pageState with refreshContent and loadMoreContent: page == 1 means the result
 * replaces the list, and any other page appends to it.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.GambitData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.CollectGambitInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CollectGambitPresenter : BasePresenter<CollectGambitInteractor>() {

    private val mService: UserCenterService

    private var isSelf: Boolean = false
    /**
     * Stays -1 until setUId supplies the user whose items are queried.
     */
    private var uid: Long = -1
    private var page = 1

    /**
     * Page size sent with every query.
     */
    private var num = 20

    // 0 content shown, 2 error, 3 empty; 1 while the first page is pending
    private var pageState = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setUId(uid: Long, isSelf: Boolean) {
        this.uid = uid
        this.isSelf = isSelf
    }

    init {
        mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    }

    fun refreshContent() {
        page = 1
        // Skips the loading state when content is already shown, so a refresh does not blank the
        // list.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }

        start(ACTION_REFRESH_CONTENT)
    }

    fun loadMoreContent() {
        page++
        start(ACTION_REFRESH_CONTENT)
    }

    private fun createRequestService() {
        // The factory builds a new Observable on each start, so each call picks up the current
        // page.
        produce(
                ACTION_REFRESH_CONTENT,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<GambitData>>> {
                    override fun create(): Observable<ListResponse<GambitData>> {
                        return mService.queryCollectTopics(uid, page, num)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { interactor, data ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // An empty or null first page gives state 3, otherwise 0; for example, 20
                        // items give state 0 and refreshList receives all of them.
                        pageState = if (data.list.isNullOrEmpty()) 3
                        else 0
                        interactor.updatePageState(pageState)
                        interactor.refreshList(data.list ?: emptyList())
                    } else {
                        // An empty later page calls loadMoreEnd, and the list append still runs
                        // with no items.
                        if (data.list.isNullOrEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(data.list ?: emptyList())
                    }
                },
                BiConsumer { interactor, throwable ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // The state changes only when nothing is on screen yet; once content has
                        // been shown, a failed refresh just ends the refresh indicator.
                        if (pageState == 1) {
                            pageState = if (throwable is ResultResponseException) 3 else 2
                            interactor.updatePageState(pageState)
                        }
                    } else {
                        // A ResultResponseException is treated as no more data and keeps page as
                        // it is. Other errors move page back by one so the next loadMoreContent
                        // retries it: if page 2 fails, the next load asks for page 2 again.
                        if (throwable is ResultResponseException) {
                            interactor.loadMoreEnd()
                        } else {
                            page--
                            interactor.loadMoreFailed()
                        }
                    }
                }
        )
    }

    companion object {
        private const val ACTION_REFRESH_CONTENT = 1231
    }
}
