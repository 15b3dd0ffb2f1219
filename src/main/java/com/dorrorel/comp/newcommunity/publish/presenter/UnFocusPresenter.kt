/*
 * Loads recommended friends and follows a chosen user on behalf of an UnFocusInteractor view. Both
 * requests are registered in onCreate and fired by getRecommend and setFollow, running on the io
 * scheduler and delivering on the main thread. setFollow stores the uid before starting, because
 * the follow factory reads followUid when it builds the call and the success callback reads it
 * again when the result arrives. A recommend failure is dropped without telling the view, while a
 * follow failure shows its message as a toast.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend
import com.dorrorel.comp.newcommunity.publish.interactor.UnFocusInteractor
import com.dorrorel.comp.newcommunity.publish.service.ClientService
import com.dorrorel.comp.newcommunity.publish.service.XBBRecommendService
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

class UnFocusPresenter : BasePresenter<UnFocusInteractor>() {

    private val mService: XBBRecommendService
    private val clientService: ClientService

    /**
     * Holds -1 until setFollow is first called.
     */
    private var followUid: Long = -1

    init {
        mService = RetrofitManager.retrofit.create(XBBRecommendService::class.java)
        clientService = RetrofitManager.retrofit.create(ClientService::class.java)

    }


    companion object {
        private const val ACTION_RECOMMEND_LIST = 111
        private const val ACTION_FOLLOW = 113

    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()

    }


    fun getRecommend() {
        start(ACTION_RECOMMEND_LIST)
    }


    fun setFollow(uid: Long) {
        followUid = uid
        start(ACTION_FOLLOW)
    }

    private fun createRequestService() {
        // 推荐列表
        produce(
            ACTION_RECOMMEND_LIST,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<ListResponse<RecomFriend>>> {
                // A null list in the response is delivered as an empty list, so the view gets a
                // non-null list on success.
                mService.recommendFriends()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<UnFocusInteractor, ListResponse<RecomFriend>> { unFocusInteractor, listResponse ->
                unFocusInteractor.getRecommendList(listResponse.list ?: emptyList())
            }, BiConsumer { _: UnFocusInteractor, _: Throwable ->

            })

        // 关注
        produce(
            ACTION_FOLLOW,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<FollowResult>> {
                clientService.setFollow(1, followUid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<UnFocusInteractor, FollowResult> { unFocusInteractor, followResult ->
                ToastUtil.toastShortMessage(followResult.errorMsg)
                // The server's errorMsg is shown even on success, and then the view receives the
                // uid read from followUid at delivery time together with the whole result.
                unFocusInteractor.followSuccess(
                    followUid,
                    followResult
                )

            }, BiConsumer { _: UnFocusInteractor, throwable: Throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
            })

    }

}
