/*
 * Presents the personal center by registering four request pipelines with the base presenter on
 * create, each keyed by an action id. Public methods store their parameters in fields, then start
 * the matching id. Factories and callbacks read those fields when they run, so the last value set
 * wins. Only the network user info request reports failure to the interactor.
 */
package com.dorrorel.activity.ui.personal.home

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.PersonalService
import com.dorrorel.comp.account.AccountManager
import com.dorrorel.comp.account.presenter.LoginStatusFetcher
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.data.entity.PromotionRecommendEntities
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory

class PersonalCenterPresenter : BasePresenter<PersonalCenterInteractor>() {
    /**
     * When true, a failed network user info request is dropped without notifying the interactor.
     */
    private var isSilence = false
    private var uid: Long = 0
    /**
     * Action ids passed to produce, start and stop; each must differ from the others.
     */
    private val userInfoAction = 2020
    private val userInfoCacheAction = 2021
    private val newsAction = 2022
    private val promotionAction = 2023
    /**
     * Picks the callback for the message count: 'a' news, 'b' orders, anything else delivers
     * nothing.
     */
    private var newsType: Char = 'a'

    private val mService by lazy { RetrofitManager.retrofit.create(PersonalService::class.java) }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun getUserInfo(uid: Long, isSilence: Boolean = false) {
        this.uid = uid
        // Stored because the error callback reads it later, when the result arrives.
        this.isSilence = isSilence
        start(userInfoAction)
    }

    fun getUserInfoCache(uid: Long) {
        this.uid = uid
        start(userInfoCacheAction)
    }

    fun getNewsNumber(type: Char = 'a') {
        this.newsType = type
        start(newsAction)
    }

    fun getPromotionData() {
        start(promotionAction)
    }

    fun cancelAllRequest() {
        stop(userInfoCacheAction)
        stop(userInfoAction)
        stop(newsAction)
        stop(promotionAction)
    }

    /**
     * 更新自媒体信息
     */
    fun updateSelfMediaInfo(info: PersonalInfo) {
        try {
            if (LoginUtil.getInstance().checkLogin()) {
                // Nothing is written when name and media level both match, even if the icon
                // differs.
                if (LoginUtil.getInstance().uname == info.userName && LoginUtil.getInstance().selfMediaLevel == info.mediaLevel) return
                LoginUtil.getInstance().uname = info.userName
                LoginUtil.getInstance().setUicon(info.icon)
                LoginUtil.getInstance().selfMediaLevel = info.mediaLevel
                AccountManager.update(LoginUtil.obtainAccount(LoginUtil.getInstance().loginEntity))

            }
        } catch (e: Exception) {
            // Any exception here is printed and swallowed, so callers see no failure.
            e.printStackTrace()
        }

    }

    private fun createRequest() {
        produce(userInfoAction, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PersonalInfo>> {
            mService.getUserInfo(uid, cacheFirst = false)
                    .async().convert()
        }, BiConsumer { splashInteractor, item ->
            splashInteractor.onUserInfoSuccess(item)
            // Only the network path pushes uid, name and icon to the login status fetcher.
            LoginStatusFetcher.getInstance().updateUserInfo2(uid.toString(), item.userName, item.icon)

        }, BiConsumer { splashInteractor, _ ->
            if (!isSilence)
                splashInteractor.onUserInfoFail(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Same endpoint with cacheFirst true; its errors never reach the view.
        produce(userInfoCacheAction, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PersonalInfo>> {
            mService.getUserInfo(uid, cacheFirst = true)
                    .async().convert()
        }, BiConsumer { splashInteractor, item ->
            splashInteractor.onUserInfoSuccess(item)
        }, { _, _ -> })

        // newsType is read at delivery, so a type changed before the response arrives selects the
        // later callback.
        produce(newsAction, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PersonalCenterMsgNumber>> {
            mService.refreshMsgNum()
                    .async().convert()
        }, BiConsumer { splashInteractor, item ->
            when (newsType) {
                'a' -> splashInteractor.onNewsSuccess(item)
                'b' -> splashInteractor.onOrderNumSuccess(item)
            }

        }, { _, _ -> })

        produce(promotionAction, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PromotionRecommendEntities>> {
            mService.getRecommend()
                    .async().convert()
        }, BiConsumer { splashInteractor, item ->
            splashInteractor.onPromotionDataSuccess(item)
        }, { _, _ -> })

    }

    /**
     * The uid last passed to getUserInfo or getUserInfoCache, or "0" before either.
     */
    fun getUid(): String {
        return uid.toString()
    }
}

/**
 * Public names for the newsType values getNewsNumber accepts.
 */
const val NEWS_TYPE = 'a'
const val GOGO_ORDER_TYPE = 'b'
