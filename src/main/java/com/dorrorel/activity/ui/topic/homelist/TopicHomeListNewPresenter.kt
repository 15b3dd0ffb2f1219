/*
 * Loads a topic's home feed page by page and sends a follow action for a user, handing every
 * result to the screen's interactor. onCreate registers four requests under negative ids with
 * produce. loadCache, load, next and follow set the fields those requests read and then start them
 * by id. A single page counter drives paging: load and loadCache reset it to 1, and each
 * successful refresh or next advances it. Fresh pages pass through a duplicate filter that
 * persists across pages and is reset on each load, while cached results bypass it.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.topic.TopicService
import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class TopicHomeListNewPresenter : BasePresenter<TopicHomeListNewInteractor>() {
    private val REFRESH = -1
    private val CACHE = -2
    private val MORE = -3
    private val FOLLOW = -4
    private val mService: TopicService
    private var limit = 20
    private var page = 1
    private var mTopicId: Int = 0
    private var mType = 2
    private var mUid: Long = 0
    val id: Long
        get() = mUid
    private var mAction = 0
    /**
     * Shared by the refresh and next requests, so an item already delivered on an earlier page is
     * dropped from later ones. load() resets it.
     */
    private val mFunc = RemoveDuplicateFunc()
    private var mCachesucceed = false
    val isCachesucceed: Boolean
        get() = mCachesucceed

    init {
        mService = sGetConfiguration<Retrofit>("retrofit").create(TopicService::class.java)
    }

    private class RemoveDuplicateFunc : ResultFunc<TopicHomeListResp>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: TopicHomeListResp): TopicHomeListResp {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createFollowRequest()
        createNextRequest()
    }

    private fun createNextRequest() {
        // page is incremented only on success, so after a failure next() requests the same page
        // again. After load() succeeds page is 2, so the first next() fetches page 2 and then
        // moves page to 3.
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, { mService.getHomeTopiclist(mTopicId, mType, page, limit, 0, false).map(mFunc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }, { interactor, resp ->
            page++
            interactor.onMoreSuccess(resp, resp.hasMore())
        }, { interactor, _ -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error)) })
    }

    private fun createFollowRequest() {
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, { mService.setFollow(mAction, mUid).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }, { interactor, response ->
            attentionTracker(response.getState(), mUid.toString())
            interactor.onFollowSuccess(response.getErrorMsg(), response.getState())
        }, { interactor, _ ->
            interactor.onFollowFailed(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    private fun createCacheRequest() {
        // Same query as refresh but with the last flag set to true and a plain ResultFunc, so no
        // duplicate filtering is applied. There is no failure handler, and success leaves page
        // unchanged, so a later load() still starts from page 1.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, { mService.getHomeTopiclist(mTopicId, mType, page, limit, 0, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
            { interactor, topicHomeListResp ->
                mCachesucceed = true
                interactor.onCacheSuccess(topicHomeListResp, topicHomeListResp.hasMore())
                // The header is rendered from the cached theme info and count, and refresh renders
                // it again from fresh data.
                interactor.renderHeaderData(topicHomeListResp.themeInfo, topicHomeListResp.count)
            })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, { mService.getHomeTopiclist(mTopicId, mType, page, limit, 0, false).map(mFunc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
            { interactor, resp ->
                page++
                interactor.onRefreshSuccess(resp, resp.hasMore())
                interactor.renderHeaderData(resp.themeInfo, resp.count)
            }, { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }

    /**
     * Call this before loading. Every list request reads mTopicId and mType when its lambda runs,
     * and mType defaults to 2.
     */
    fun setDataFromForIntent(topicId: Int, type: Int) {
        mTopicId = topicId
        mType = type
    }
    fun loadCache() {
        page = 1
        start(CACHE)
    }
    fun load() {
        // Resetting the filter first lets items from the previous load appear again in the
        // refreshed list.
        mFunc.reset()
        page = 1
        start(REFRESH)
    }

    operator fun next() {
        start(MORE)
    }

    fun follow(uid: Long, followStatus: Int) {
        mUid = uid
        // A followStatus of 0 or 2 sends action 1; any other value, for example 1, sends action 2.
        mAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(FOLLOW)
    }

    /**
     * Returns the topic id, whereas the id property returns the uid last passed to follow().
     */
    fun getId():Int{
        return mTopicId;
    }
}
