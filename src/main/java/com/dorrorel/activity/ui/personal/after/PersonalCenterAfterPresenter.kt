/*
 * Drives the after-login personal center screen: it registers requests against PersonalService
 * when created and hands their results to a PersonalCenterInteractorAfter. Public methods store
 * uid and a silence flag, then start a registered request by its action id, and the request
 * lambdas read those fields when they run. createRequest therefore runs in onCreate, before any
 * start call, and cancelAllRequest stops both user-info requests.
 */
package com.dorrorel.activity.ui.personal.after

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.PersonalService
import com.dorrorel.comp.account.presenter.LoginStatusFetcher
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

/**
 * 个人中心Presenter
 */
class PersonalCenterAfterPresenter : BasePresenter<PersonalCenterInteractorAfter>() {

    /**
     * Built on first access, which happens inside a running request lambda.
     */
    private val mService by lazy {
        RetrofitManager.retrofit.create(PersonalService::class.java)
    }
    /**
     * Shared by both user-info requests; it is set before start so that the request lambda reads
     * the new value.
     */
    var uid: Long = 0
    /**
     * Separate ids keep the network and cache-first user-info requests apart in produce, start and
     * stop.
     */
    private val userInfoAction = 2020
    private val userInfoCacheAction = 2021

    private val REQUEST_CACHE_TOOLS = 2030
    private val REQUEST_REFRESH_TOOLS = 2031

    private var newsType = NEWS_TYPE
    /**
     * When true, a failed network user-info request is not reported to the interactor.
     */
    private var isSilence: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }


    //获取个人详细信息
    fun getUserInfo(uid: Long, isSilence: Boolean = false) {
        this.uid = uid
        // Stored before start because the failure callback reads it later.
        this.isSilence = isSilence
        start(userInfoAction)
    }

    /**
     * Uses the same endpoint with cacheFirst = true, and its failures are dropped.
     */
    fun getUserInfoCache(uid: Long) {
        this.uid = uid
        start(userInfoCacheAction)
    }

    /**
     * 获取消息数
     *
     * @param type 消息类型
     */
    fun getNewsNumber(type: Char = NEWS_TYPE) {
        newsType = type
    }

    /**
     * 更新自媒体信息
     */
    fun updateSelfMediaInfo(info: PersonalInfoAfter) {

        try {
            LoginUtil.getInstance().checkLogin()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun cancelAllRequest() {
        stop(userInfoCacheAction)
        stop(userInfoAction)
    }

    /**
     * Registers each request with Strategy.DELIVER_ONLY_ONCE; none of them runs until start is
     * called with its id.
     */
    private fun createRequest() {

        produce(REQUEST_CACHE_TOOLS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTools(true)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, returnData ->
            interactor!!.onRefreshToolsSuccess(returnData)
        }, { _, _ ->
        })

        // On success, the network tools request stops the cache-first one before delivering its
        // own result.
        produce(REQUEST_REFRESH_TOOLS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTools(false)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, returnData ->
            stop(REQUEST_CACHE_TOOLS)
            interactor!!.onRefreshToolsSuccess(returnData)
        }, { _, _ ->
        })

        produce(userInfoAction, Strategy.DELIVER_ONLY_ONCE, {
            mService.userCenterInfo(uid, cacheFirst = false)
                    .async()
                    .convert()
        }, { interactor, it ->
            interactor!!.onUserInfoSuccess(it)
            // After the view has the data, the login status gets the uid, user name and avatar;
            // userBaseInfo is assumed present.
            LoginStatusFetcher.getInstance().updateUserInfo2(uid.toString(), it.userBaseInfo!!.userName, it.userBaseInfo!!.avatar)

        },

                { interactor, _ ->
                    if (!isSilence) {
                        interactor!!.onUserInfoFail(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                })

        // Cache-first variant: its success reaches the view the same way, but it does not update
        // the login status.
        produce(userInfoCacheAction, Strategy.DELIVER_ONLY_ONCE, {
            mService.userCenterInfo(uid, cacheFirst = true)

                    .async()

                    .convert()
        }, { interactor, returnData -> interactor!!.onUserInfoSuccess(returnData) }, { _, _ -> })
    }

    /**
     * 获取个人中心弹出框数据
     */
    fun getPromotionData() {

    }

    fun getUid(): String {
        return uid.toString()
    }

}

/**
 * Default value stored by getNewsNumber.
 */
const val NEWS_TYPE = 'a'
const val GOGO_ORDER_TYPE = 'b'
