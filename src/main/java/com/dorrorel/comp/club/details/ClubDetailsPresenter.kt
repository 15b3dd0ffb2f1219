/*
 * Drives the club details screen through three keyed requests that createRequest registers with
 * produce and that load, joinGroup and quitOut fire with start. The request lambdas read the
 * presenter's fields, so clubId and the other inputs must be set before the matching start.
 * Results reach the ClubDetailsIteractor on the main thread, and a details response with club info
 * also caches it for the getters.
 */
package com.dorrorel.comp.club.details

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.entity.ClubInfo
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClubDetailsPresenter : BasePresenter<ClubDetailsIteractor>() {
    var clubId: Int = 0
        private set
    private var clubInfo: ClubInfo? = null
    /**
     * Identity from the last details response that carried club info; it stays 0 until then.
     */
    private var identity: Int = 0
    private val DETAILS = 1
    private val QUITOUT = 2
    private val JOIN = 3

    private var mService = RetrofitManager.retrofit.create(ClubApiService::class.java)
    var type: Int = 0
    private var inviteCode: String = ""
    var instructions: String = ""
    var mobile: String = ""
    fun getIdentity(): Int = identity

    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registering here means every request exists before load, quitOut or joinGroup can start
        // it.
        createRequest()
    }

    fun setParam(clubId: Int, inviteCode: String) {
        this.clubId = clubId
        this.inviteCode = inviteCode
    }

    fun load() {
        start(DETAILS)
    }

    fun quitOut() {
        start(QUITOUT)
    }

    /**
     * The default empty inviteCode and mobile overwrite earlier values, so a call without them
     * drops the invite code that setParam stored.
     */
    fun joinGroup(clubId: Int, instructions: String, type: Int, inviteCode: String = "", mobile: String = "") {
        this.clubId = clubId
        this.instructions = instructions
        this.type = type
        this.inviteCode = inviteCode
        this.mobile = mobile
        start(JOIN)
    }

    fun createRequest() {
        produce(DETAILS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getDetailsData(clubId, inviteCode)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { iteractor, resp ->
            if (!TextUtils.isEmpty(resp.errorMsg)) {
                // error code 19010 asks the view to close
                iteractor.onShowError(resp.errorMsg, resp.errorCode == 19010)
            } else if (resp.clubInfo != null) {
                // Reached only when errorMsg is empty; a response with neither a message nor club
                // info produces no callback at all.
                identity = resp.identity
                clubInfo = resp.clubInfo
                iteractor.onHeaderData(resp.clubInfo)
            }
        }, { iteractor, _ ->
            iteractor.onShowFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        produce(JOIN, Strategy.DELIVER_ONLY_ONCE, {
            mService.joinGroup(clubId.toLong(), instructions, type, inviteCode, mobile)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { iteractor, result ->
            result?.apply {
                // error code -100 marks a successful join
                if (errorCode == -100) {
                    // For a non-null result, code -100 reports the server message as a success,
                    // and any other code, say 0, reports it as a failure.
                    iteractor.onJoinSuccess(errorMsg)
                } else {
                    iteractor.onJoinFailure(errorMsg)
                }
            } ?: run {
                iteractor.onJoinFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
            }
        }, { iteractor, e ->
            iteractor.onJoinFailure((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        produce(QUITOUT, Strategy.DELIVER_ONLY_ONCE, {
            // The response body is ignored, so any value emitted counts as a successful quit.
            mService.quitOutGroup(clubId, 1, 0)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { iteractor, _ ->
            iteractor.onQuitOutGroupSucceed()
        }, { iteractor, e ->
            iteractor.onQuitOutGroupFailure((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })
    }

    /**
     * These getters return an empty string until a details load has cached club info.
     */
    val wxname: String
        get() = clubInfo?.wxname ?: ""

    fun getInviteCode(): String = clubInfo?.inviteCode ?: ""

    val qname: String
        get() = clubInfo?.qname ?: ""
}
