/*
 * Loads a paged square feed for one category, follows or unfollows users and fetches pushed users,
 * handing each result to a SquarePageInteractor view. onCreate registers five requests under
 * integer action ids with produce, and each public method sets shared fields such as page,
 * categoryId or the follow target before it starts the matching id. The request factories read
 * those fields when they start. Refresh and more pass the feed through a duplicate filter whose
 * memory is cleared on refresh, while the cache load skips it. Every successful feed load converts
 * post types and fires the exposure URLs of its items.
 */
package com.dorrorel.activity.ui.bbs.square.home

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.activity.ui.bbs.square.pagefragment.SquarePageInteractor
import com.dorrorel.activity.ui.user.homepage.origina.mUid
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class SquareHomePresenter : BasePresenter<SquarePageInteractor>() {
    /**
     * Set only by initBundle, and read by all three feed requests.
     */
    var categoryId: Long = 0
        private set
    private var mFollowUserId = 0L
    /**
     * Grows by mIrUserLimit after each successful pushed-user fetch and is never reset here, so
     * fetches ask for offsets 0, 10, 20 and so on.
     */
    private var mIrUserOffset = 0
    private val refreshAction = 1
    private val cacheAction = 2
    private val moreAction = 3
    private val followAction = 4
    private val pushUserAction = 5
    /**
     * Page that the next feed request will ask for. Refresh loads 1 and then sets 2, and more
     * loads 2 and then moves it to 3.
     */
    private var page = 1
    // 1: follow from a feed item, otherwise from the pushed users
    private var followType = 1
    // 1: follow, 2: unfollow
    private var mFollowAction = 1
    private val mIrUserLimit = 10

    private var mService: BbsService = RetrofitManager.retrofit.create(BbsService::class.java)
    /**
     * One instance serves refresh and more, so its memory of seen items spans pages until refresh
     * resets it.
     */
    private val mFunc = RemoveDuplicateFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The action ids must be registered here before more, refresh, cache, follow or
        // refreshIrUser can start them.
        createRefreshRequest()
        createCacheRequest()
        createMoreRequest()
        createFollowRequest()
        createPushUser()
    }

    fun initBundle(bundle: Bundle?) {
        bundle?.run {
            // getLong gives 0 when the key is absent, so categoryId becomes 0 then.
            categoryId = getLong("categoryId")
        }
    }

    fun more() {
        start(moreAction)
    }

    fun refresh() {
        // Page and filter are reset before start, so the factory asks for page 1 and items seen
        // earlier are not dropped from the fresh list.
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
        // A followStatus of 0 or 2 sends action 1 (follow), and any other value sends 2
        // (unfollow), so 1 leads to an unfollow.
        mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(followAction)
    }

    fun getFollowUserId(): Long = mFollowUserId

    fun refreshIrUser() {
        start(pushUserAction)
    }

    /**
     * Called with no argument, it puts paging back to the first page.
     */
    fun setPage(page: Int = 1){
        this.page = page
    }

    private fun createRefreshRequest() {
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SquareListResp>> { mService.squareList(0, categoryId, page).map(mFunc).async() },
                BiConsumer<SquarePageInteractor, SquareListResp> { t, list ->
                    page = 2
                    val feedList = handleFeedList(list)
                    t.onRefreshSuccess(feedList)
                    requestAllExposure(feedList.list)
                },
                BiConsumer<SquarePageInteractor, Throwable> { view, _ ->
                    view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    private fun createCacheRequest() {
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SquareListResp>> { mService.squareList(0, categoryId, page, cache = true).convert().async() },
                BiConsumer<SquarePageInteractor, SquareListResp> { t, list ->
                    page = 2
                    val feedList = handleFeedList(list)
                    t.onCacheSuccess(feedList)
                    requestAllExposure(feedList.list)
                },
                BiConsumer<SquarePageInteractor, Throwable> { _, _ -> })
    }

    private fun createMoreRequest() {
        produce(moreAction, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SquareListResp>> { mService.squareList(0, categoryId, page, cache = false).map(mFunc).async() },
                BiConsumer<SquarePageInteractor, SquareListResp> { t, list ->
                    page++
                    val feedList = handleFeedList(list)
                    t.onMoreSuccess(feedList)
                    requestAllExposure(feedList.list)
                },
                BiConsumer<SquarePageInteractor, Throwable> { view, _ ->
                    view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    private fun createFollowRequest() {
        produce(followAction, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<FollowResponse>> { mService.setFollow(mFollowAction, mFollowUserId).async().convert() },
                BiConsumer<SquarePageInteractor, FollowResponse> { t, l ->
                    if (l.errorCode == 1) {
                        if (followType == 1) {
                            attentionTracker(l.state, mUid.toString())
                            t.onFeedFollowSuccess(l.errorMsg, l.state)
                        } else {
                            attentionTracker(l.state, mUid.toString())
                            t.onPushUserFollowSuccess(l.errorMsg, l.state)
                        }
                    } else {
                        t.onFollowFailure(l.errorMsg)
                    }
                },
                BiConsumer<SquarePageInteractor, Throwable> { t, _ ->
                    t.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    private fun createPushUser() {
        produce(pushUserAction, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<PushUsersResp>> {
                    // Runs on the io scheduler and delivers on the main thread, and ResultFunc
                    // maps the raw response to PushUsersResp.
                    mService.refreshPushUser(mIrUserOffset, mIrUserLimit)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<SquarePageInteractor, PushUsersResp> { t, irUserResp ->
                    mIrUserOffset += mIrUserLimit
                    irUserResp?.let { t.refreshIrUserSuccess(it) }
                },
                BiConsumer<SquarePageInteractor, Throwable> { view, _ ->
                    view.refreshIrUserFailure()
                })
    }

    private fun requestAllExposure(list: List<BaseFeedEntity>?) {
        try{
            list?.let {
                // Exceptions are caught, so a failed exposure call can't reach the request chain
                // after the view already has the list.
                if (list.size > 0){
                    for (baseFeedEntity in list) {
                        baseFeedEntity.exposureUrl?.let {
                            if (it.isNotEmpty()){
                                ExposeExtension.exposeUrls(it)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun handleFeedList(data: SquareListResp): SquareListResp {
        // Returns the same response object after convertPostType has run on its list.
        convertPostType(data.list)
        return data
    }

    /**
     * Overrides ResultFunc.process to strip duplicates from each page's list through one
     * RemoveDuplicateUtil, which keeps its state until reset.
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
