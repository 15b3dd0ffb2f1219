/*
 * Drives a paged list of ArticleLiveNotice items plus a per-item notify toggle, registering four
 * requests in onCreate and reporting each outcome to the attached ArticleLiveInteractor. The
 * cache, refresh and next-page requests share offset: their result handlers advance it by limit,
 * and their error handlers leave it as it is. The notify request takes its inputs from fields that
 * dealNotify fills just before starting it. Error handlers pass the exception message, or an empty
 * string when it is null.
 */
package com.dorrorel.activity.ui.articles.live.presenter

import android.os.Bundle
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNotice
import com.dorrorel.activity.ui.articles.live.interactor.ArticleLiveInteractor
import com.dorrorel.activity.ui.articles.live.service.ArticleLiveService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleLiveNoticeListPresenter : BasePresenter<ArticleLiveInteractor<ArticleLiveNotice>>() {

    private val CACHE: Int = -1
    private val REFRESH = -2 // 刷新
    private val MORE = -3 // 加载下页
    /**
     * The only request id whose call does not depend on offset.
     */
    private val NOTIFY = -4 // 打开关闭通知
    private var offset = 0
    private val limit = 20
    var isCacheSuccess = false
    var isLoadMore = false
    private var mService: ArticleLiveService = RetrofitManager.retrofit.create(ArticleLiveService::class.java)
    /**
     * Inputs for the notify request, written by dealNotify and read when the NOTIFY factory and
     * handlers run.
     */
    private var mClientId = ""
    private var mClientTitle = ""
    private var mCurPos = 0
    private var mLiveTime = 1
    private var mOpenNotify = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
        createNotifyRequest()
    }

    // do load cache
    fun loadCache() {
        start(CACHE)
    }

    // do load first page
    fun load() {
        offset = 0
        // Only offset goes back to 0 before the first page, and every request maps with its own
        // new ResultFunc.
        start(REFRESH)
    }

    fun more() {
        isLoadMore =true
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(REFRESH)
        stop(MORE)
    }

    fun dealNotify(pos: Int, id: String, title: String, time: Int, openNotify: Boolean) {
        mClientId = id
        mCurPos = pos
        mClientTitle = title
        mLiveTime = time
        mOpenNotify = openNotify
        // Starts only after all five fields are set, because the factory reads them when it builds
        // the call.
        start(NOTIFY)
    }

    /**
     * The success handler reports mCurPos and mOpenNotify as they are when the result arrives, so
     * a later dealNotify call before delivery changes what is reported.
     */
    private fun createNotifyRequest() {
        produce(NOTIFY, Strategy.DELIVER_ONLY_ONCE, {
            // Example: openNotify true calls openNotify with time widened to Long, and false calls
            // closeNotify, which takes no time.
            if (mOpenNotify) {
                mService.openNotify(mClientId, mClientTitle, mLiveTime.toLong()).map(ResultFunc<Any>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            } else {
                mService.closeNotify(mClientId, mClientTitle).map(ResultFunc<Any>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, { interactor, _ ->
            interactor.onNotifySuccess(mCurPos, mOpenNotify)
        }) { interactor, _ ->
            interactor.onNotifyFailed()
        }
    }

    //create cache request
    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getPreLiveData(offset, limit, true).map(ResultFunc<ArticleLiveNotice>())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, response ->
            if (response != null) {
                isCacheSuccess = true
                interactor.onCacheSuccess(response, response.isFinal)
            }
        }) { _, _ -> }
    }

    //create refresh request
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getPreLiveData(offset, limit, false).map(ResultFunc<ArticleLiveNotice>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { interactor, response ->
            offset += limit
            if (response != null) {
                // Stops the cache request once a network first page arrives; cancelAllRequest does
                // not stop it.
                stop(CACHE)
                interactor.onRefreshSuccess(response, response.isFinal)
            }
        }) { interactor, e ->
            interactor.onRefreshFailure(e.message ?: "")
        }
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                { mService.getPreLiveData(offset, limit, false).map(ResultFunc<ArticleLiveNotice>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, response ->
                    offset += limit
                    // Cleared before the null check, so a null response still ends the pending
                    // next-page state.
                    isLoadMore = false
                    if (response != null) {
                        interactor.onMoreSuccess(response, response.isFinal)
                    }
                }) { interactor, e ->
            isLoadMore = false
            interactor.onMoreFailure(e.message ?: "")
        }
    }
}
