/*
 * Sends a club join request through Retrofit and turns the reply into a call on the view's
 * ClubJoinInteractor. onCreate registers one restartable request under the JOIN ID. joinGroup
 * copies its arguments into fields and then starts that request. The request's factory reads those
 * fields when it runs, so they must be set before start(JOIN). The reply's error code, or any
 * thrown error, is reduced to a message for onJoinSuccess or onJoinFailure.
 */
package com.dorrorel.comp.club.join

import android.os.Bundle
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.data.ClubResultData
import com.dorrorel.configuration.sGetApplicationContext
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

class ClubJoinPresenter : BasePresenter<ClubJoinInteractor>() {
    var clubId: Long = 0
    var type: Int = 0
    var uid: Long = 0
    private var mService: ClubApiService

    init {
        mService = RetrofitManager.retrofit.create(ClubApiService::class.java)
    }

    private val JOIN = 1

    var mobile: String = ""
    var instructions: String = ""
    var inviteCode: String = ""


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registering here is what allows joinGroup to later start the JOIN request by its ID.
        createRequest()
    }

    /**
     * inviteCode and mobile default to empty strings when a caller leaves them out.
     */
    fun joinGroup(clubId: Long, instructions: String, type: Int, inviteCode: String = "", mobile: String = "") {
        this.clubId = clubId
        this.instructions = instructions
        this.type = type
        this.inviteCode = inviteCode
        this.mobile = mobile
        start(JOIN)
    }

    fun createRequest() {

        produce<ClubResultData>(JOIN, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubResultData>> {
                    // ResultFunc maps the response to ClubResultData. The call runs on an IO
                    // thread and its result is delivered on the main thread.
                    mService.joinGroup(clubId, instructions, type, inviteCode, mobile)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<ClubJoinInteractor, ClubResultData> { view, result ->
                    if (null != result) {
                        when (result.errorCode) {
                            // -100 marks a successful join
                            -100 -> {
                                view.onJoinSuccess(result.errorMsg)
                            }
                            else ->
                                view.onJoinFailure(result.errorMsg)
                        }
                    } else {
                        // A null result is reported with the generic network error text.
                        view.onJoinFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
                    }
                },
                BiConsumer<ClubJoinInteractor, Throwable> { view, error ->
                    var message = sGetApplicationContext().getString(R.string.club_text_net_error)
                    // Only a ResultResponseException passes its own message on. Any other error,
                    // or one with a null message, shows the generic network error text.
                    if (error is ResultResponseException) {
                        message = error.message ?: message
                    }
                    view.onJoinFailure(message)
                }
        )
    }


}
