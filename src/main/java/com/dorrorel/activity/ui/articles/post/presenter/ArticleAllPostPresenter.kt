/*
 * Loads one category's post list for an article screen and sends follow or unfollow requests, all
 * through requests registered with the presenter base class. onCreate registers four requests
 * under fixed ids. The public methods first set shared fields such as page, categoryId and the
 * follow parameters, then start the matching request, whose factory reads those fields when it
 * runs. A cached page may be shown first, and network pages pass through a duplicate filter that
 * each full reload clears.
 */
package com.dorrorel.activity.ui.articles.post.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.post.data.ArticlePostListEntity
import com.dorrorel.activity.ui.articles.post.interactor.ArticlePostInteractor
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

/**
 *  文章 - 全部帖子
 */
class ArticleAllPostPresenter : BasePresenter<ArticlePostInteractor<ArticlePostListEntity>>() {
    private val mService = RetrofitManager.retrofit.create(BbsService::class.java)
    /**
     * These ids are passed to produce, start and stop, and each one names a single registered
     * request.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val FOLLOW = -4
    /**
     * This is the next page to request. load() resets it to 1, and it goes up only when a network
     * page arrives, so a failed load-more retries the same page.
     */
    private var page = 1
    var categoryId = 1

    /**
     * REFRESH and MORE share this filter, so duplicates are removed across pages until load()
     * calls reset.
     */
    private val mFunc = RemoveDuplicateFunc()

    var isCacheSuccess = false
    private var mIsInit = false
    var isLoadMore = false
    private var followType = 1
    private var mFollowUserId = 0L
    private var mFollowAction = 1

    /**
     * The requests are registered here, so the start calls in loadCache, load, more and follow
     * depend on onCreate having run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun loadCache() {
        start(CACHE)
    }

    fun load() {
        page = 1
        // Clearing the filter's memory keeps items seen before the reload from being dropped from
        // the new first page.
        mFunc.reset()
        start(REFRESH)
    }

    fun isInit(): Boolean = mIsInit

    fun setInit(init: Boolean) {
        this.mIsInit = init
    }

    fun more() {
        isLoadMore = true
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(REFRESH)
        stop(MORE)
    }


    fun follow(type: Int, userId: Long, followStatus: Int) {
        this.followType = type
        this.mFollowUserId = userId
        // Statuses 0 and 2 map to action 1, and any other status maps to action 2. For example,
        // followStatus 1 sends action 2.
        this.mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(FOLLOW)
    }

    fun setCid(id: Int) {
        categoryId = id
    }

    private fun createRequest() {
        produce(CACHE, Factory<Observable<ArticlePostListEntity>> {
            // The cached request's error handler is empty, so a cache miss or failure only leaves
            // isCacheSuccess false.
            async(mService.getPostList(categoryId, page = page, cache = true))
                    .convert()
        }, BiConsumer { iArticle, data ->
            if (null != data) {
                isCacheSuccess = true
                iArticle.onCacheSuccess(handleFeedList(data))
            }
        }, BiConsumer { iArticle, throwable ->
        })

        produce(REFRESH, Factory<Observable<ArticlePostListEntity>> {
            async(mService.getPostList(categoryId, page = page, cache = false)
                    .map(mFunc)
            )
        }, BiConsumer { iArticle, data ->
            if (data != null) {
                // After the first refresh succeeds, page becomes 2, so the next more() asks for
                // page 2; the cache request is stopped once fresh data is in.
                mIsInit = true
                page++
                stop(CACHE)
                iArticle.onRefreshSuccess(handleFeedList(data), data.hasMore)
            }
        }, BiConsumer { iArticle, throwable ->
            val string = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            iArticle.onRefreshFailure(string)
        })

        produce(MORE, Factory<Observable<ArticlePostListEntity>> {
            async(
                    mService.getPostList(categoryId, page = page, cache = false)
                            .map(mFunc)
            )
        }, BiConsumer { iArticle, data ->
            isLoadMore = false
            // isLoadMore is cleared on both success and failure, so it is true only while a
            // load-more request is pending.
            if (data != null) {
                page++
                iArticle.onMoreSuccess(handleFeedList(data), data.hasMore)
            }
        }, BiConsumer { iArticle, throwable ->
            isLoadMore = false
            val string = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            iArticle.onMoreFailure(string)
        })
        // setFollow reads mFollowAction and mFollowUserId when the request starts, so follow()
        // must assign them before calling start.
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FollowResponse>> {
            async(
                    mService.setFollow(mFollowAction, mFollowUserId)
            )
                    .convert()
        }, BiConsumer { iArticle, response ->
            iArticle.onFollowSuccess(response.errorMsg, response.state)
        }, BiConsumer { iArticle, throwable ->
            val string = sGetApplicationContext().getString(R.string.basicui_text_net_error)
            iArticle.onFollowFailure(string)
        })

    }

    /**
     * Passes the items to convertPostType and returns the same entity, so every success path
     * shares this step.
     */
    private fun handleFeedList(data: ArticlePostListEntity): ArticlePostListEntity {
        convertPostType(data.items)
        return data
    }

    /**
     * This is the mapping step for network pages. It hands t.items to its RemoveDuplicateUtil and
     * returns the same entity, and it keeps its memory between calls until reset.
     */
    private class RemoveDuplicateFunc : ResultFunc<ArticlePostListEntity>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ArticlePostListEntity): ArticlePostListEntity {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.items)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }

    }
}
