package com.dorrorel.activity.ui.bbs.focus

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.BbsService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.FocusListResp
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

class FocusPresenter : BasePresenter<FocusInteractor>() {

    private val refreshAction = 1
    private val cacheAction = 2
    private val moreAction = 3
    private val foucsAction = 4
    private val newsAction = 5

    private var followType = 1
    private var isSetFollow = 1
    private var followUserId: Long = 0
    private var offset: Int = 0
    private var uid: Long = 0

    private val mService: BbsService

    init {
        mService = RetrofitManager.retrofit.create(BbsService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createCacheRequest()
        createMoreRequest()
        createFollowRequest()
        createNewsRequest()
    }

    fun initUid() {
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        uid = loginUtil.uidLong
    }

    fun refresh() {
        // Reset before start so the refresh asks for the first page.
        offset = 0
        initUid()
        start(refreshAction)
    }

    fun cache() {
        initUid()
        start(cacheAction)
    }

    fun more() {
        // Uses the uid read by the last refresh or cache. The login state is not read again here.
        start(moreAction)
    }

    fun follow(type: Int, userId: Long, followStatus: Int) {
        // The follow request reads these fields when the action starts, so they must be set before
        // start is called.
        followType = type
        followUserId = userId
        // Status 0 or 2 sends 1; any other status sends 2.
        isSetFollow = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(foucsAction)
    }

    fun news() {
        start(newsAction)
    }

    private fun createFollowRequest() {
        produce(foucsAction,
                Strategy.DELIVER_ONLY_ONCE,
                { convert(async(mService.setFollow(isSetFollow, followUserId))) },
                { view, followResponse ->
                    if (followResponse.errorCode == 1) {
                        // The view is told of success only when errorCode is 1. Type 1 goes to the
                        // feed callback and any other type to the push-user callback.
                        if (followType == 1) {
                            view.onFeedFollowSuccess(followResponse.errorMsg, followResponse.state)
                        } else {
                            view.onPushUserFollowSuccess(followResponse.errorMsg, followResponse.state)
                        }
                    } else {
                        view.onFollowFailure(followResponse.errorMsg)
                    }

                },
                { view, throwable -> view.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
    }

    private fun createRefreshRequest() {
        produce(refreshAction,
                Strategy.DELIVER_ONLY_ONCE,
                { convert(async(mService.focusList(uid, offset))) },
                { view, data ->
                    offset += 20
                    data.let { view.onRefreshSuccess(handleFeedList(data)) }
                },
                { view, throwable ->
                    view.let {
                        val string = sGetApplicationContext().getString(R.string.text_net_error)
                        view.onRefreshFailure(string)
                    }
                }
        )
    }

    /**
     * Reads at the current offset and never moves it. Errors are dropped without telling the view.
     */
    private fun createCacheRequest() {
        produce(cacheAction,
                Strategy.DELIVER_ONLY_ONCE,
                { convert(async(mService.focusList(uid, offset, cache = true))) },
                { view, data ->
                    data.let { view.onCacheSuccess(handleFeedList(data)) }
                },
                { view, throwable -> }
        )
    }

    private fun createMoreRequest() {
        produce(moreAction,
                Strategy.DELIVER_ONLY_ONCE,
                { convert(async(mService.focusList(uid, offset, cache = false))) },
                { view, data ->
                    offset += 20
                    data.let { view.onMoreSuccess(handleFeedList(data)) }
                },
                { view, throwable ->
                    view.let {
                        val string = sGetApplicationContext().getString(R.string.text_net_error)
                        view.onMoreFailure(string)
                    }
                }
        )
    }

    /**
     * Errors are ignored, so the view gets no callback when this request fails.
     */
    private fun createNewsRequest() {
        produce(newsAction,
                Strategy.DELIVER_ONLY_ONCE,
                { convert(async(mService.refreshMsgNum())) },
                { view, data -> view.onNewsSuccess(data) },
                { view, throwable -> }
        )
    }

    // Assigns each feed entry the item type used to pick its list layout.
    private fun handleFeedList(data: FocusListResp): FocusListResp {
        val list = data.list
        // A null list leaves data unchanged. Entities are changed in place and the same object is
        // returned.
        list?.let {
            for (entity in it) {
                // Order matters: operating entries take -2 before any ad check, and an ad of type
                // 4 takes -4 even with three images.
                if (entity.isOperating) {
                    entity.itemType = -2
                } else if (entity.isAd) {
                    if (entity.type == 4) {
                        entity.itemType = -4
                    } else if (entity.imageUrlList != null && entity.imageUrlList!!.size == 3) {
                        entity.itemType = -3
                    } else if (entity.isBigPic) {
                        entity.itemType = -1
                    } else {
                        entity.itemType = -2
                    }
                } else {
                    // Special posts and short videos are matched before images are counted, so
                    // their image lists play no part.
                    if (entity is PostEntity && entity.special == 9) {
                        entity.itemType = 13
                    } else if (entity is ShortVideoEntity) {
                        entity.itemType = 64
                    } else if (entity.imageUrlList == null || entity.imageUrlList!!.isEmpty()) {
                        entity.itemType = 14
                    } else if (entity.imageUrlList != null && entity.imageUrlList!!.size == 1) {
                        if (entity.isBigPic) {
                            entity.itemType = 17
                        } else {
                            entity.itemType = 15
                        }
                    } else if (entity.imageUrlList != null && entity.imageUrlList!!.size > 1) {
                        entity.itemType = 16
                    }
                }
            }
        }
        return data
    }
}
