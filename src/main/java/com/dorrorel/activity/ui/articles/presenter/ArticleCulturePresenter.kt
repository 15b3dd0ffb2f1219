/*
 * Loads a paged feed of culture articles through a Retrofit service and sends follow requests,
 * passing each result to an ArticleCultureInteractor. onCreate registers a request factory with
 * success and error handlers under each of four ids. The public methods set any parameters the
 * factory reads and then start that id. The handlers keep the paging offset, the isLoadMore flag
 * and isInit, and call the interactor back.
 */
package com.dorrorel.activity.ui.articles.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureInteractor
import com.dorrorel.activity.ui.articles.service.ArticleCultureService
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.HtmlDownloaderManager
import com.dorrorel.data.entity.Cultures
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory
import nucleus5.presenter.RxPresenter

import retrofit2.Retrofit

class ArticleCulturePresenter : BasePresenter<ArticleCultureInteractor>() {
    var isLoadMore = false
        private set
    var isInit = false

    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(ArticleCultureService::class.java)
    private val mRemoveDuplicate: RemoveDuplicateResultFunc<Cultures> = RemoveDuplicateResultFunc()
    private val CACHE_REQUEST: Int = 1
    private val REFRESH_REQUEST: Int = 2
    private val MORE_REQUEST: Int = 3
    private val FOLLOW_ACTION: Int = 4
    private var offset: Int = 0
    private val limit = 20
    private var mFollowUserId: Long = 0
    private var mFollowAction = 1
    override fun onCreate(savedState: Bundle?) {
        // super.onCreate runs only when the saved bundle holds the requested-id list under
        // RxPresenter's key; otherwise it is skipped.
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }
        // Registers the handlers for the cache, refresh and more ids first, then for the follow
        // id.
        makeRequest()
        createFollowRequest()
    }

    fun loadCache() {
        start(CACHE_REQUEST)
    }

    fun load(interactor: ArticleCultureInteractor) {
        // The same filter object is mapped over both refresh and more results, so it is reset
        // whenever a new first page is requested.
        mRemoveDuplicate.reset()
        interactor.onRefreshStart()
        start(REFRESH_REQUEST)
    }

    fun more() {
        isLoadMore = true
        start(MORE_REQUEST)
    }

    fun follow(userId: Long, followStatus: Int) {
        mFollowUserId = userId
        // Status 0 or 2 becomes action 1, and any other status becomes action 2; for example,
        // follow(42, 2) later sends setFollow(1, 42).
        mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(FOLLOW_ACTION)
    }

    /**
     * The follow request is not stopped here.
     */
    fun cancelRequest() {
        stop(CACHE_REQUEST)
        stop(REFRESH_REQUEST)
        stop(MORE_REQUEST)
    }

    private fun createFollowRequest() {
        // The factory reads mFollowAction and mFollowUserId when the request starts, so follow()
        // must assign them before calling start.
        produce(FOLLOW_ACTION, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FollowResponse>> { mService.setFollow(mFollowAction, mFollowUserId).async().convert() },
                BiConsumer<ArticleCultureInteractor, FollowResponse> { interactor, response ->
                    if (response.errorCode == 1) {
                        // Only errorCode 1 counts as success; any other code passes errorMsg to
                        // the failure callback.
                        interactor.onFeedFollowSuccess(response.errorMsg, response.getState())
                    } else {
                        interactor.onFollowFailure(response.errorMsg)
                    }
                },
                BiConsumer<ArticleCultureInteractor, Throwable> { interactor, _ ->
                    interactor.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    /**
     * The cache request is the only one that passes true as the last getData argument, and its
     * errors are ignored.
     */
    private fun makeRequest() {
        //缓存数据
        produce(CACHE_REQUEST, Factory<Observable<Cultures>> { mService.getData(0, limit, 0, 0, true).subscribeOnIO().observeOnMainThread().convert() },
                BiConsumer<ArticleCultureInteractor, Cultures> { interactor, t ->
                    interactor.onMoreFinal(t.isHasMore)
                    interactor.onCacheSuccess(t)
                },
                BiConsumer<ArticleCultureInteractor, Throwable> { _, _ -> })
        //第一页数据
        produce(REFRESH_REQUEST, Factory<Observable<Cultures>> { mService.getData(0, limit, 0, 0, false).map(mRemoveDuplicate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer<ArticleCultureInteractor, Cultures> { interactor, t ->
                    offset = 0
                    // Resetting offset to 0 means the next more request asks from 0 + 20 = 20.
                    isInit = true
                    interactor.onMoreFinal(t.isHasMore)
                    interactor.onRefreshSuccess(t)
                    exposeAll(t)
                    // HTML downloads are built for refresh and more pages, but not for cached
                    // data.
                    HtmlDownloaderManager().buildDownloaderHtmlUrls(t.feed, sGetApplicationContext()) // build Multi HtmlDownloader
                },
                BiConsumer<ArticleCultureInteractor, Throwable> { interactor, _ ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
        //更多数据
        produce(MORE_REQUEST, Factory<Observable<Cultures>> { mService.getData(offset + limit, limit, 0, 0, false).map(mRemoveDuplicate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer<ArticleCultureInteractor, Cultures> { interactor, t ->
                    if (t.feed.size > 0) {
                        // Offset advances only on a non-empty page; for example, from 0 a more
                        // request asks from 20, and success sets offset to 20, so the next request
                        // asks from 40.
                        offset += limit
                        isLoadMore = false
                        interactor.onMoreFinal(t.isHasMore)
                        interactor.onMoreSuccess(t)
                        HtmlDownloaderManager().buildDownloaderHtmlUrls(t.feed, sGetApplicationContext()) // build Multi HtmlDownloader
                    } else {
                        isLoadMore = false
                        // An empty page reports no more data, whatever its isHasMore says, and
                        // leaves offset unchanged.
                        interactor.onMoreFinal(false)
                    }
                },
                BiConsumer<ArticleCultureInteractor, Throwable> { interactor, _ ->
                    isLoadMore = false
                    // Every outcome of the more request clears isLoadMore.
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                }
        )
    }

    /**
     * Sends the exposure URLs of every banner and feed item, but it is called only for refresh
     * results, not for more pages.
     */
    private fun exposeAll(data: Cultures) {
        for (b in data.banner) {
            ExposeExtension.exposeUrls(b.exposureUrl)
        }
        for (s in data.feed) {
            ExposeExtension.exposeUrls(s.exposureUrl)
        }
    }
}
