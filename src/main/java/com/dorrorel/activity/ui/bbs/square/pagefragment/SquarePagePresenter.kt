/*
 * Loads a paged square feed for one category, follows or unfollows users, and pages through
 * pushed-user suggestions. onCreate registers five requests with produce, each keyed by an action
 * id. The public methods set shared fields (page, category, follow target and type, drawer offset)
 * and then start the matching id, so each request's Factory reads those fields when it runs.
 * Refresh and load-more responses pass through one shared duplicate filter, which refresh resets,
 * while the cache request skips it. Results and failures go to the interactor.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.user.homepage.origina.mUid
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SquarePagePresenter : BasePresenter<SquarePageInteractor>() {

    var categoryId: Long = 0//参数区分板块内容
        private set

    private var mFollowUserId: Long = 0//被关注的用户id

    val followUserId: Long
        get() = mFollowUserId

    /**
     * Request ids shared by produce in onCreate and start in the public methods; they must stay
     * distinct so each start runs its own request.
     */
    private val refreshAction = 1
    private val cacheAction = 2
    private val moreAction = 3
    private val followAction = 4
    private val pushUserAction = 5
    /**
     * Next page to request: a refresh or cache success sets it to 2, and each load-more success
     * adds one.
     */
    private var page = 1
    private var followType = 1//follow类型     1-->关注feed  2-->关注抽屉

    /**
     * Sent as the first argument of setFollow; follow() sets it to 1 or 2.
     */
    private var mFollowAction = 1//关注操作类型

    /**
     * Grows by the limit after each successful drawer load (0, 10, 20, ...) and is never reset
     * here.
     */
    private var mIrUserOffset = 0//抽屉偏移量
    private val mIrUserLimit = 10//抽屉表单限制

    private var mService: BbsService = RetrofitManager.retrofit.create(BbsService::class.java)

    private val mFunc = RemoveDuplicateFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Every request must be registered here before any public method calls start with its id.
        createRefreshRequest()
        createCacheRequest()
        createMoreRequest()
        createFollowRequest()
        createPushUser()
    }

    /**
     * A null bundle leaves categoryId unchanged, and a missing key reads as 0 through
     * Bundle.getLong.
     */
    fun initBundle(bundle: Bundle?) {
        bundle?.let {
            categoryId = it.getLong("categoryId")
        }
    }

    fun more() {
        start(moreAction)
    }

    fun refresh() {
        // Going back to page 1 and clearing the filter's state keeps the new first page from being
        // filtered against items from earlier pages.
        page = 1
        mFunc.reset()
        start(refreshAction)
    }


    fun cache() {
        start(cacheAction)
    }

    fun follow(type: Int, userId: Long, followStatus: Int) {
        followType = type
        mFollowUserId = userId
        // A followStatus of 0 or 2 gives action 1; any other value, such as 1, gives action 2.
        mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(followAction)
    }

    fun refreshIrUser() {
        start(pushUserAction)
    }

    fun setPage(page: Int = 1) {
        this.page = page
    }

    private fun createRefreshRequest() {
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.squareList(1, categoryId, page).map(mFunc).async()
        }, BiConsumer { interactor, squareList ->
            this.page = 2
            interactor.onRefreshSuccess(handleFeedList(squareList))
        }, BiConsumer { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createCacheRequest() {
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Uses convert instead of mFunc, so cached data leaves the duplicate filter untouched;
            // a failure here is ignored without notifying the interactor.
            mService.squareList(1, categoryId, page, 0, true).convert().async()
        }, BiConsumer { interactor, feedPageList: SquareListResp ->
            this.page = 2
            interactor.onCacheSuccess(handleFeedList(feedPageList))
        }, BiConsumer { _, _ -> })
    }


    private fun createMoreRequest() {
        produce(moreAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.squareList(1, categoryId, page, 0, false).map(mFunc).async()
        }, BiConsumer { interactor, feedPageList: SquareListResp ->
            page++
            interactor.onMoreSuccess(handleFeedList(feedPageList))
        }, BiConsumer { interactor, _ ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createFollowRequest() {
        produce(followAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.setFollow(mFollowAction, mFollowUserId).async().convert()
        }, BiConsumer { interactor, response: FollowResponse ->
            if (response.errorCode == 1) {
                if (followType == 1) {
                    attentionTracker(response.state, mUid.toString())
                    interactor.onFeedFollowSuccess(response.errorMsg, response.state)
                } else {
                    attentionTracker(response.state, mUid.toString())
                    interactor.onPushUserFollowSuccess(response.errorMsg, response.state)
                }
            } else {
                interactor.onFollowFailure(response.errorMsg)
            }
        }, BiConsumer { interactor, _ ->
            interactor.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    private fun createPushUser() {
        produce(pushUserAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Unwraps with a plain ResultFunc and sets threads explicitly rather than through
            // async.
            mService.refreshPushUser(mIrUserOffset, mIrUserLimit).map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor, pushUserResp: PushUsersResp? ->
            mIrUserOffset += mIrUserLimit
            // A null response still advances the offset but does not notify the interactor.
            pushUserResp?.let {
                interactor.refreshIrUserSuccess(pushUserResp)
            }
        }, BiConsumer { interactor, _ ->
            interactor.refreshIrUserFailure()
        })
    }

    /**
     * 处理非有效类型
     */
    fun handleFeedList(data: SquareListResp): SquareListResp {
        // Changes the list through convertPostType and returns the same response object.
        convertPostType(data.list)
        return data
    }

    /**
     * Keeps one RemoveDuplicateUtil across calls, so duplicates are filtered across pages until
     * reset is called.
     */
    private class RemoveDuplicateFunc : ResultFunc<SquareListResp>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: SquareListResp): SquareListResp {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

}
