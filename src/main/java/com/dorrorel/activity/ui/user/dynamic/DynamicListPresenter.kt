/*
 * Loads a user's home-page feed one page at a time and sends follow or unfollow requests,
 * reporting results to a DynamicListInteractor. onCreate registers three deliver-once producers
 * keyed by negative ids, and load, next and follow start them. Request parameters sit in mutable
 * fields that the request lambdas read when they run. So offset, source and the follow target must
 * be set before start is called.
 */
package com.dorrorel.activity.ui.user.dynamic

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.activity.ui.personal.PersonalService
import com.dorrorel.activity.ui.personal.homepagelist.utils.buildHomePageListType
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE

import retrofit2.Retrofit

class DynamicListPresenter : BasePresenter<DynamicListInteractor>() {

    /**
     * Ids that tie each start call to the producer registered in onCreate; they must match
     * exactly.
     */
    private val REFRESH = -1
    private val MORE = -2
    private val FOLLOW = -3
    private val mService: PersonalService =sGetConfiguration<Retrofit>("retrofit").create(PersonalService::class.java)
    private var mBbService: BbsService = RetrofitManager.getRetrofit().create(BbsService::class.java)
    private var uid = 0L
    private var classId = 1
    private var offset = 0
    private var limit = 50
    private var pushUser = 0
    private var mFollowUserId = 0 //被关注的用户ID
    private var source = 2
    private var mFollowAction = 1     //关注的动作
    /**
     * The producers must be registered here before load, next or follow can start them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createNextRequest()
        createFollowRequest()
    }

    fun load() {
        // A refresh always asks for the first page, whatever pages were loaded before.
        offset = 0
        start(REFRESH)
    }
    fun next() {
        start(MORE)
    }
    private fun createRefreshRequest() {
        produce(REFRESH, DELIVER_ONLY_ONCE, {
            mService.getHomePageList(uid,classId,offset,limit,source,pushUser,0,false).convert().async()
        }, { interactor, resp ->
            offset = limit
            interactor.onRefreshSuccess(buildHomePageListType(resp!!.list),resp.recommendUser,resp.isHasMore)
        }, { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }
    private fun createNextRequest() {
        produce(MORE, DELIVER_ONLY_ONCE, {
            mService.getHomePageList(uid,classId,offset,limit,source,pushUser,0,false).convert().async()
        }, { interactor, resp ->
            if (resp?.list != null){
                offset += limit
                interactor.onMoreSuccess(buildHomePageListType(resp.list),resp.isHasMore)
            }
        }, { interactor, _ ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }
    /**
     * 设置关注和取消关注
     * @param userId 目标uid
     */
    fun follow(userId: Int, followStatus: Int) {
        mFollowUserId = userId
        // Status 0 or 2 sends action 1 and any other status sends 2, so the caller passes the
        // current status, not the action it wants.
        mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2 // 1 :关注，2：取消关注
        start(FOLLOW)
    }

    private fun createFollowRequest() {
        produce(FOLLOW, DELIVER_ONLY_ONCE, {
            mBbService.setFollow(mFollowAction, mFollowUserId.toLong()).async().convert()
        }, { interactor, response ->
            if (response.errorCode == 1) { //操作成功
                interactor.onPushUserFollowSuccess(response.errorMsg,response.state)
            } else {
                interactor.onFollowFailure(response.errorMsg)
            }
        }, { interactor, _ ->
            interactor.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }
    /**
     * The id from the latest follow call, which lets the view find the item that a follow result
     * belongs to.
     */
    fun getFollowUserId(): Int {
        return mFollowUserId
    }

    /**
     * Only changes the source and resets paging; it starts no request, so load must be called
     * afterwards.
     */
    fun setIndex(index: Int) {
        source = index
        offset = 0
    }
}
