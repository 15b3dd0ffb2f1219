/*
 * Sends a follow or unfollow request for one user and reports the outcome to a MyFriendInteractor.
 * onFollow records the action, user id, current status and source in fields, then starts the
 * request that onCreate registered. The producer and both callbacks read those fields when they
 * run.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.user.interactor.MyFriendInteractor
import com.dorrorel.activity.ui.user.service.MyFriendService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class MyFriendPresenter : BasePresenter<MyFriendInteractor>() {
    private var mService: MyFriendService = RetrofitManager.getRetrofit().create(MyFriendService::class.java)

    private val ON_FOLLOW_REQUEST = 1

    private var mAction: Int = 0
    private var mFansId: Int = 0
    /**
     * Used only on the failure path, which hands this pre-request status back to the interactor.
     */
    private var mCurrentFollowStatus: Int = 0
    private var mFrom: Int = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        onCreateFollowRequest()
    }

    fun onFollow(action: Int, uid: Int, currentFollowStatus: Int, from: Int) {
        mAction = action
        mFansId = uid
        mCurrentFollowStatus = currentFollowStatus
        mFrom = from
        start(ON_FOLLOW_REQUEST)
    }

    private fun onCreateFollowRequest() {

        produce(ON_FOLLOW_REQUEST, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.onAddOrCancelFollowRequest(mAction, mFansId)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { mi, result ->
                    EventBus.getDefault().post(FollowEvent.FollowChangedEvent(mFansId.toLong(), result.state))
                    // This runs after a FollowChangedEvent is posted. The event carries the id
                    // widened to Long and the state from the server result, and the same state is
                    // then passed to the interactor along with the source value stored by
                    // onFollow.
                    mi.onFollowSuccess(mFansId, result.state, mFrom, result)
                },
                { mi, throwable ->
                    mi.onFollowFailure(mFansId, mCurrentFollowStatus)
                }
        )
    }
}
