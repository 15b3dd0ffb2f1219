/*
 * Fetches the recommended forums and sends the result to a CommunityForumInteractor. The request
 * is registered under id FORUM in onCreate, and getCommonForum starts it again. Results go to the
 * attached view with the DELIVER_ONLY_ONCE strategy.
 */
package com.dorrorel.activity.ui.community.forum.presenter

import android.os.Bundle
import com.dorrorel.activity.ui.community.forum.interactor.CommunityForumInteractor
import com.dorrorel.activity.ui.community.forum.service.CommunityForumListService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.data.entity.RecommondForumResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityForumPresenter : BasePresenter<CommunityForumInteractor<List<ForumResp>>>() {
    private val mService: CommunityForumListService
    /**
     * Request id shared by produce and start; both must use the same value.
     */
    private val FORUM = 5

    init {
        mService = RetrofitManager.retrofit.create(CommunityForumListService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Only registers the request so that start can run it; nothing is fetched until
        // getCommonForum is called.
        makeRequests()
    }

    fun getCommonForum() {
        start(FORUM)
    }

    private fun makeRequests() {
        // The response is unwrapped by ResultFunc on an io thread and delivered on the main
        // thread.
        produce(FORUM, Strategy.DELIVER_ONLY_ONCE, { mService.recommendForum().map(ResultFunc<RecommondForumResp>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }, { interactor, resp ->
            if (resp != null) {
                // A non-empty often-used list takes priority and is sent with isCommon true. For
                // example, three often-used entries give onSuccess(oftenList, true). Otherwise the
                // plain list is sent with false, unless the data is marked broken, which calls
                // onFailure. A null response calls nothing.
                if ((resp.getOftenList()?.size ?: 0) > 0) {
                    interactor.onSuccess(resp.getOftenList(), true)
                } else if (!resp.isBrokenNetData()) {
                    interactor.onSuccess(resp.getList(), false)
                } else {
                    interactor.onFailure()
                }
            }
        }) { interactor, _ ->
            RecommondForumResp(true)
            // Every stream error ends in onFailure.
            interactor.onFailure()
        }
    }
}
