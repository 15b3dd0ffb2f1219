/*
 * Loads the sub-forum list of one forum through a request registered once in onCreate. refresh
 * records the forum id and starts that request only when none is already running, with isRefresh
 * as the guard. Both the success and failure handlers clear the flag before calling the
 * interactor, so each finished request allows the next refresh.
 */
package com.dorrorel.activity.ui.discovery.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.discovery.ApiService.PostApiService
import com.dorrorel.activity.ui.discovery.interactor.SubForumListInteractor
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.SubForumList
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubForumListPresenter : BasePresenter<SubForumListInteractor<SubForumList>>() {
    /**
     * Id under which the refresh request is registered with produce and later started with start.
     */
    private val REFRESH_DATA = 1
    /**
     * Read inside the request lambda, so the request uses whatever id the most recent refresh
     * stored.
     */
    private var forumId: Long = 0

    private val mService = RetrofitManager.getRetrofit().create(PostApiService::class.java)

    var isRefresh = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the request here so that later refresh calls can start it by REFRESH_DATA.
        createRefreshRequest()
    }

    fun refresh(forumId: Long) {
        // Stored even when a refresh is already in flight; in that case no new request is started
        // for this id.
        this.forumId = forumId
        if (!isRefresh) {
            isRefresh = true
            start(REFRESH_DATA)
        }
    }

    private fun createRefreshRequest() {
        produce(REFRESH_DATA, Strategy.DELIVER_ONLY_ONCE,
                {
                    // forumId is read when this lambda runs, not when it is registered, so each
                    // start picks up the current value.
                    mService.getSubForumList(forumId)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, list ->
                    isRefresh = false
                    // The flag is cleared before the callback so the interactor can call refresh
                    // again from inside onRefreshSuccess.
                    interactor.onRefreshSuccess(list)
                },
                { interactor, throwable ->
                    isRefresh = false
                    // Clearing the flag on failure too keeps a failed request from blocking every
                    // later refresh.
                    interactor.onRefreshFailure()
                })
    }
}
