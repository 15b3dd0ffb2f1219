/*
 * Sends follow toggles: setFollow stores the opposite action and the uid, then starts the one
 * request registered in onCreate, whose result reaches onFeedFollowSuccess or onFollowFailure.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import android.widget.ProgressBar

import com.dorrorel.comp.newcommunity.publish.bean.FollowBean
import com.dorrorel.comp.newcommunity.publish.interactor.ActivityDetailListInteractor
import com.dorrorel.comp.newcommunity.publish.service.ActivityService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class ActivityDetailPresenter : BasePresenter<ActivityDetailListInteractor>() {
    private val SET_FOLLOW = 1
    private val mService = sGetConfiguration<Retrofit>("retrofit").create(ActivityService::class.java)
    /**
     * Holds the action value sent with the next request; it starts at 0 and setFollow only sets 1
     * or 2.
     */
    private var action: Int = 0
    private var uid: Int = 0
    private var mProgress: ProgressBar? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun setFollow(action: Int, uid: Int) {
        this.apply {
            // Inverts the incoming action: 1 sends 2, and 0, 2 or any other value sends 1.
            if (action == 1) {
                this.action = 2
            } else {
                this.action = 1
            }
            this.uid = uid
            start(SET_FOLLOW)
        }
    }

    private fun createRequest() {
        produce<FollowBean>(SET_FOLLOW,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The factory reads action and uid when the request starts, so both must be
                    // set before start, as setFollow does.
                    mService.setFollow(action,uid)
                            .subscribeOn(Schedulers.io())
                            .async()
                            .convert()
                },
                BiConsumer { interactor, bean ->
                    interactor.onFeedFollowSuccess(bean.errorMsg,bean.followStatus)
                },

                BiConsumer { interactor, e ->
                    interactor.onFollowFailure(e.message)
                }
        )

    }
}
