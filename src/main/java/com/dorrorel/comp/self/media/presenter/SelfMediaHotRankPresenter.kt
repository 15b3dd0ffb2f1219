/*
 * Drives a paged ranking list and a follow toggle through four restartable requests registered in
 * onCreate, each keyed by a negative id and delivered once to the interactor. load zeroes the
 * offset and starts either the cached read or the network refresh, and next starts the following
 * page. The factories read mEndDate, mOffset and mLimit when started, and mOffset grows by mLimit
 * after each refresh or more result. A successful refresh stops the cache request so that cached
 * data cannot arrive after it. follow stores the user and action before starting its request,
 * whose result is split on errorCode.
 */
package com.dorrorel.comp.self.media.presenter

import android.os.Bundle

import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaRank
import com.dorrorel.comp.self.media.interactor.SelfMediaRankInteractor
import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SelfMediaHotRankPresenter : BasePresenter<SelfMediaRankInteractor<SelfMediaRank>>() {

    //是否加载更多
    var isLoadMore = false
    /**
     * Set only when a cached page is delivered; nothing in this class resets it.
     */
    var isCacheSuccess = false

    private var mEndDate: Long = 0
    private var mFollowUserId: Long = 0
    /**
     * Start of the next page. load zeroes it, and each refresh or more result adds mLimit, so with
     * mLimit 20 a refresh followed by one next leaves it at 40.
     */
    private var mOffset = 0
    /**
     * Ids passed to produce, start and stop; they must stay distinct so that each request keeps
     * its own handlers.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val FOLLOW_ACTION = -4
    private var mLimit = 20

    var mService: SelfMediaService = RetrofitManager.getRetrofit().create(SelfMediaService::class.java)
    private var mFollowAction: Int = 1

    fun setEndDate(endDate: Long) {
        mEndDate = endDate
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
        createFollowRequest()

    }

    // 发送数据请求
    fun load(hasCache: Boolean) {
        mOffset = 0
        // With a cache, only the cached read is started here, not the network refresh.
        start(if (hasCache) CACHE else REFRESH)
    }

    fun next() {
        isLoadMore = true
        start(MORE)
    }

    fun cancelAll() {
        // FOLLOW_ACTION is not stopped either.
        stop(REFRESH)  //不终止缓存请求
        stop(MORE)
    }

    fun follow(userId: Long, followStatus: Int) {
        mFollowUserId = userId
        // Status 0 or 2 maps to action 1, and any other value, e.g. 1, maps to action 2. The
        // factory reads this value when the request starts.
        mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(FOLLOW_ACTION)
    }


    private fun createFollowRequest() {
        produce(FOLLOW_ACTION,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<FollowResponse>> { mService.setFollow(mFollowAction, mFollowUserId).async().convert() },
                BiConsumer { interactor, response ->
                    if (response.errorCode == 1) {
                        // Only errorCode 1 counts as success. Any other code reports the server's
                        // errorMsg, while a thrown error reports the generic network-error string.
                        interactor.onFollowSuccess(response.errorMsg, response.state)
                    } else {
                        interactor.onFollowFailure(response.errorMsg)
                    }
                },
                BiConsumer { interactor, _ ->
                    interactor.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    // 创建Retrofit数据请求和回调
    private fun createRequest() {
        produce(REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SelfMediaRank>> {
                    mService.getSelfMediaRankingList(mEndDate, mOffset, mLimit, false)
                            .map(ResultFunc<SelfMediaRank>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer { interactor, data ->
            mOffset += mLimit
            // mOffset was already advanced above, so a null result still moves the next page on by
            // mLimit.
            if (data != null) {
                stop(CACHE) //忽略缓存数据
                interactor.onRefreshSuccess(data, data.hasMore == 1)
            }
        }, BiConsumer { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })

        produce(CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SelfMediaRank>> {
                    // The true flag is the only difference from the refresh call. The empty error
                    // handler drops failures of this read.
                    mService.getSelfMediaRankingList(mEndDate, mOffset, mLimit, true)
                            .map(ResultFunc<SelfMediaRank>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer { interactor, data ->
            if (data != null) {
                isCacheSuccess = true
                interactor.onCacheSuccess(data, data.hasMore == 1)
            }
        }, BiConsumer { _, _ ->
        })

        produce(MORE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SelfMediaRank>> {
                    mService.getSelfMediaRankingList(mEndDate, mOffset, mLimit, false)
                            .map(ResultFunc<SelfMediaRank>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer { interactor, data ->
            mOffset += mLimit
            isLoadMore = false  //加载更多结束
            if (data != null) {
                interactor.onMoreSuccess(data, if (data.hasMore == 1) true else false)
            }
        }, BiConsumer { interactor, throwable ->
            isLoadMore = false
            // A throwable without a message passes an empty string.
            interactor.onMoreFailure(throwable.message ?: "")
        })
    }

}
