/*
 * Loads recommended users and follows either one user or a batch, reporting each result to a
 * RecommendUserInteractor. The three public methods store their input in fields and start one of
 * three requests registered in onCreate, keyed by the negative codes. Each producer reads its
 * field when it builds the call, runs it on IO and delivers on the main thread.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.user.interactor.RecommendUserInteractor
import com.dorrorel.activity.ui.user.service.RecommendUserService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class RecommendUserPresenter : BasePresenter<RecommendUserInteractor>() {

    private val RECOMMEND_USER_COUNT = 10

    /**
     * Both follow producers send this action value, so this presenter only adds follows and never
     * cancels them.
     */
    private val ACTION_ATTENTION = 1

    private val mService: RecommendUserService = RetrofitManager.getRetrofit().create(RecommendUserService::class.java)
    private val GET_PUSH_USER = -1
    private val GET_FOLLOW_REQUEST = -2
    private val GET_FOLLOW_ALL = -3

    private var mUid: Int = 0  //获取推荐的用户得uid
    private var mFollowUid: Int = 0
    private var mFollowUsers = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createRequestService()
        createFollowRequest()
        createFollowAllRequest()
    }

    /**
     * A null uid returns before getPushUserStart is called, so the interactor gets no start notice
     * without a request. Otherwise the request is launched with a count of 10.
     */
    fun getPushUser(interactor: RecommendUserInteractor, uid: Int?) {
        if (uid == null) return
        interactor.getPushUserStart()
        mUid = uid
        start(GET_PUSH_USER)
    }

    fun follow(uid: Int) {
        mFollowUid = uid
        start(GET_FOLLOW_REQUEST)
    }

    fun followAll(users: String) {
        mFollowUsers = users
        start(GET_FOLLOW_ALL)
    }

    private fun createFollowRequest() {

        produce(GET_FOLLOW_REQUEST, Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.onAddFollowRequest(ACTION_ATTENTION, mFollowUid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { mi, result ->
                    EventBus.getDefault().post(FollowEvent.FollowChangedEvent(mFollowUid.toLong(), result.state))
                    // The FollowChangedEvent for the same uid is posted before the interactor is
                    // notified. On error the interactor gets the throwable's message, or an empty
                    // string when there is none.
                    mi.onFollowSuccess(mFollowUid, result)
                },
                { mi, throwable -> mi.onFollowFailure(mFollowUid, throwable.message ?: "") }
        )
    }

    private fun createRequestService() {
        produce(GET_PUSH_USER, Strategy.DELIVER_ONLY_ONCE, {
            mService.getPushUser(mUid, RECOMMEND_USER_COUNT)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        },
                { mi, bean -> mi.getPushUserSuccess(bean) },
                { mi, throwable -> mi.getPushUserFailure(throwable.message ?: "") })
    }

    private fun createFollowAllRequest() {
        produce(GET_FOLLOW_ALL, Strategy.DELIVER_ONLY_ONCE, {
            // The users string is sent as given. Both outcomes ignore the payload, so the
            // interactor only learns whether the batch succeeded or failed.
            mService.followAll(ACTION_ATTENTION, mFollowUsers)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        },
                { mi, _ -> mi.onFollowAllSuccess() },
                { mi, _ -> mi.onFollowAllFailure() })
    }
}
