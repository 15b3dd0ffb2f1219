/*
 * Presenter for a club's member list that registers four requests in onCreate, each under its own
 * integer id, and runs them through start(). Loading, refreshing and paging share the offset
 * cursor. Quitting a member and transferring the chairman role both read memberItem, which is
 * stored just before start. Call setParam before load, because each factory reads clubId when it
 * runs, not when it is registered.
 */
package com.dorrorel.comp.club.details.clubmember

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubmember.entity.ClubMenberResp
import com.dorrorel.comp.club.details.clubmember.entity.MemberItem
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class ClubMemberPresenter : BasePresenter<ClubMemberInteractor>() {

    /**
     * These ids are the keys passed to both produce and start, so each of the four must be
     * distinct.
     */
    private val MEMBER = 1
    private val MORE = -2
    private val QUITOUT = -3
    private val CHAIRMANTRANSFER = -4
    /**
     * Paging cursor: refreshLoad resets it to 0, a successful refresh sets it to limit, and each
     * successful more() adds limit, so refresh then more gives 20 and then 40.
     */
    private var offset: Int = 0
    private var clubId : Int = 0
    /**
     * Target of the next quit-out or transfer; a later call overwrites it before an earlier
     * response arrives, and the success callback reads the newer item.
     */
    private var memberItem: MemberItem? = null

    var identityType : Int = 0

    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)

    /**
     * Requests are registered here, so start() is only called after creation.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private var limit: Int = 20

    fun setParam(clubId: Int, identityType: Int) {
        this.clubId = clubId
        this.identityType = identityType
    }

    /**
     * Unlike refreshLoad, this leaves offset as it is, so after paging it fetches from the current
     * offset.
     */
    fun load() {
        start(MEMBER)
    }

    /** 刷新加载 */
    fun refreshLoad() {
        this.offset = 0
        start(MEMBER)
    }

    /** 加载更多数据  */
    fun more() {
        start(MORE)
    }

    fun quitOut(item: MemberItem) {
        memberItem = item
        start(QUITOUT)
    }

    fun chairmanTransfer(item: MemberItem) {
        memberItem = item
        start(CHAIRMANTRANSFER)
    }

    fun createRequest() {
        //刷新加载
        produce(MEMBER, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ClubMenberResp>> {
            mService.getMemberData(clubId, offset, limit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, resp ->
            this@ClubMemberPresenter.offset = limit
            // Assigned rather than added because a refresh always starts at 0, so the next page
            // begins at limit.
            interactor.onRefreshSuccess(resp.list, resp.hasMore)
        }, BiConsumer { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        //加载更多
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ClubMenberResp>> {
            mService.getMemberData(clubId, offset, limit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, resp ->
            this@ClubMemberPresenter.offset += limit
            // The offset grows only on success, so a failed more() asks for the same page again.
            interactor.onMoreSuccess(resp.list, resp.hasMore)
        }, BiConsumer { interactor, throwable ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        //退出会员
        produce(QUITOUT, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<Response>> {
            // With no stored item the uid falls back to 0.
            mService.quitOutGroup(clubId, 2, memberItem?.uid?:0)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, response ->
            if (response.errorCode != 1 && !TextUtils.isEmpty(response.errorMsg)){
                // Failure is reported only when errorCode is not 1 and a message is present; a
                // non-1 code with an empty message falls through to success.
                interactor.onQuitOutGroupFailure(response.errorMsg)
            }else{
                // Returns the same item that was sent with the request.
                interactor.onQuitOutGroupSucceed(memberItem)
            }

        }, BiConsumer { interactor, throwable ->
            val message = (throwable as? ResultResponseException)?.message
            // Only a ResultResponseException's message reaches the user; any other error shows the
            // generic network string.
            interactor.onQuitOutGroupFailure(message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        //队长权限转移
        produce(CHAIRMANTRANSFER, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<Response>> {
            mService.chairmanTransfer(clubId, memberItem?.uid?:0)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, response ->
            response.errorMsg?.takeIf { response.errorCode != 1 && it.isNotEmpty() }?.let {
                // Uses the same failure rule as quit-out.
                interactor.onChairmanTransferFailure(it)
                // Returning here skips the success call below.
                return@BiConsumer
            }
            interactor.onChairmanTransferSucceed()
        }, BiConsumer { interactor, throwable ->
            val message = (throwable as? ResultResponseException)?.message
            interactor.onChairmanTransferFailure(message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })
    }
}
