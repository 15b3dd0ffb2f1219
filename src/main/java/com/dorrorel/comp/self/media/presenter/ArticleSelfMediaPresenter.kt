/*
 * Loads a paged self-media article feed, its label list, follow and unfollow actions and the
 * user's check status, and hands each result to an ArticleSelfMediaInteractor view. Each public
 * entry point sets fields and then calls start with an integer id. makeRequest registers, for
 * every id, a Factory that builds the request from the current field values, plus success and
 * failure consumers. For logged-in users a check request runs first and stores its status and
 * message in the file-level vars, which ArticleSelfMediaFunc copies onto each response it maps.
 */
@file:JvmName("ArticleSelfMediaPresenterKt")

package com.dorrorel.comp.self.media.presenter

import android.os.Bundle
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.comp.self.media.data.SelfMediaUserCheck
import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus
import com.dorrorel.comp.self.media.interactor.ArticleSelfMediaInteractor
import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.HtmlDownloaderManager
import com.dorrorel.core.utils.ad.ExposeExtension
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

/**
 * Written by the check consumers and read by ArticleSelfMediaFunc; stays 0 until a check succeeds.
 */
private var mCheckStatus: Int = 0
/**
 * Null until a check succeeds; ArticleSelfMediaFunc turns null into "".
 */
private var mFailureReason: String? = null

class ArticleSelfMediaPresenter : BasePresenter<ArticleSelfMediaInteractor<SelfMediaData>>() {

    /**
     * Shared by the label, refresh and more requests, so its duplicate-removal state spans pages
     * until refresh resets it; the cache request maps with a fresh instance instead.
     */
    private val mFunc: ArticleSelfMediaFunc = ArticleSelfMediaFunc()
    /**
     * Request ids for start and produce; each value must be distinct because makeRequest registers
     * one request per id.
     */
    private val CACHE = 1
    private val REFRESH = 2
    private val MORE = 3
    private val USERCHECK = 4
    private val FOLLOW = 5
    private val USERCHECK_ONLY = 6
    private val USERCHECK_INIT = 7
    private val REFRESH_FIX_POS = 8
    /**
     * Page size, sent as the limit and added to mOffset after each page, so one refresh plus two
     * more pages leave mOffset at 30.
     */
    private val mLimit: Int = 10
    /**
     * Becomes true after the first successful refresh, or when setInit sets it.
     */
    private var mInit: Boolean = false
    private var mOffset: Int = 0
    /**
     * Paging cursor for the more request, taken from the last media item of the latest page.
     */
    private var mLastId: Int = 0
    private var mLastTime: Int = 0
    private var mIsLoginOrSwitch = false

    private var mFollowUserId: Long = 0
    /**
     * 1 means follow and 2 means unfollow, as set by follow.
     */
    private var mFollowAction: Int = 1
    /**
     * Sent with each refresh, starting at 1 and rising after each successful one; refresh never
     * resets it.
     */
    private var mPullRefreshCount = 1

    private val mService: SelfMediaService = (sGetConfiguration("retrofit") as Retrofit).create(SelfMediaService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the requests so that later start calls find a factory for their id.
        makeRequest()
    }

    fun refreshLabelList() {
        start(REFRESH_FIX_POS)
    }

    fun init(): Boolean {
        return mInit
    }

    fun setLoginOrSwitch(loginOrSwitch: Boolean) {
        this.mIsLoginOrSwitch = loginOrSwitch
    }

    fun setInit(init: Boolean) {
        mInit = init
    }

    // 刷新
    fun startRefresh(interactor: LoadMoreInteractor<SelfMediaData>) {
        interactor.onRefreshStart()
        // Both the success and failure consumers of the check call refresh, so the feed loads
        // whether or not the check works.
        if (LoginUtil.getInstance().checkLogin()) {
            start(USERCHECK)
        } else {
            refresh()
        }

    }

    // 已登录时先校验用户状态，再加载缓存
    fun articleSelfMediaInit() {
        if (LoginUtil.getInstance().checkLogin()) {
            start(USERCHECK_INIT)
        } else {
            loadCache()
        }
    }

    fun loadCache() {
        start(CACHE)
    }

    fun refresh() {
        // Paging restarts at offset 0 and duplicate removal is cleared, so the new first page is
        // not filtered against items seen before.
        mOffset = 0
        mFunc.reset()
        start(REFRESH)
    }

    fun more(interactor: LoadMoreInteractor<SelfMediaData>) {
        interactor.onMoreStart()
        start(MORE)
    }

    fun follow(userId: Long, followStatus: Int) {
        mFollowUserId = userId
        // followStatus 0 或 2 时关注 (1)，否则取消关注 (2)
        mFollowAction = if (followStatus == 0 || followStatus == 2) {
            1
        } else {
            2
        }

        start(FOLLOW)
    }

    fun userCheckOnly() {
        start(USERCHECK_ONLY)
    }

    fun getFollowUserId(): Long {
        return mFollowUserId
    }

    private fun makeRequest() {

        // A label list is delivered only when non-empty, and errors are ignored; the response also
        // passes through mFunc's shared duplicate removal.
        produce(REFRESH_FIX_POS, Strategy.DELIVER_ONLY_ONCE, Factory {
            async(mService.getLabelList()).map(mFunc)
        }, BiConsumer { interactor, t ->
            val labelList = t?.labelList
            if (labelList != null && labelList.isNotEmpty()) {
                interactor.onRefreshLabelListSuccess(labelList)
            }
        }, BiConsumer { t1, t2 ->
            //ignore
        })

        produce(USERCHECK, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    convert(async(mService.selfMediaUserCheck()))
                },
                BiConsumer { interactor, t ->
                    mCheckStatus = t.status
                    mFailureReason = t.msg
                    // On failure the previously stored status and message stay in place for the
                    // feed mapping.
                    refresh()
                },
                BiConsumer { interactor, throwable ->
                    refresh()
                })

        produce(USERCHECK_INIT, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    convert(async(mService.selfMediaUserCheck()))
                },
                BiConsumer { interactor, t ->
                    mCheckStatus = t.status
                    mFailureReason = t.msg
                    // Same pattern as USERCHECK, except it ends in the cache load instead of a
                    // refresh.
                    loadCache()
                },
                BiConsumer { interactor, throwable ->
                    loadCache()
                })

        // remark:cache
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Always the first page with a refresh count of 0; this is the only call that
                    // passes true as the last argument.
                    async(mService.articleSelfMedia(0, mLimit, 0, 0, 0, true))
                            .map(ArticleSelfMediaFunc())
                },
                BiConsumer { interactor, t ->
                    interactor.onCacheSuccess(t)
                    requestAllExposure(t!!.bannerList)
                },
                BiConsumer<ArticleSelfMediaInteractor<SelfMediaData>, Throwable> { interactor, throwable ->
                    //ignore
                })
        // remark:refresh
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    async(mService.articleSelfMedia(0, mLimit, 0, 0, mPullRefreshCount, false))
                            .map(mFunc)
                },
                BiConsumer { interactor, t ->
                    mInit = true
                    // After refresh reset it to 0, this sets mOffset to 10, so the next more
                    // request starts there.
                    mOffset += mLimit
                    mPullRefreshCount += 1
                    // A hasMore of 1 tells the view that further pages exist; any other value ends
                    // paging.
                    interactor.onRefreshSuccess(t, t.hasMore == 1)
                    if (t!!.mediaList != null && t.mediaList!!.size > 0) {
                        // The last item's time and id become the cursor; the id is truncated to
                        // Int.
                        mLastTime = t.mediaList!![t.mediaList!!.size - 1].putTimeInt
                        mLastId = t.mediaList!![t.mediaList!!.size - 1].id.toInt()
                        HtmlDownloaderManager().buildDownloaderHtmlUrls(t.mediaList!!, sGetApplicationContext())
                        // Banner exposures are only requested when the page has media items.
                        requestAllExposure(t!!.bannerList)
                    }
                },
                BiConsumer<ArticleSelfMediaInteractor<SelfMediaData>, Throwable> { interactor, throwable -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
        // remark:more
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Sends both offset and the time and id cursor, with a refresh count of 0.
                    async(mService.articleSelfMedia(mOffset, mLimit, mLastTime, mLastId, 0, false))
                            .map(mFunc)
                },
                BiConsumer { interactor, t ->
                    mOffset += mLimit
                    interactor.onMoreSuccess(t, t.hasMore == 1)

                    if (t.mediaList != null && t.mediaList!!.size > 0) {
                        mLastTime = t.mediaList!![t.mediaList!!.size - 1].putTimeInt
                        mLastId = t.mediaList!![t.mediaList!!.size - 1].id.toInt()
                        HtmlDownloaderManager().buildDownloaderHtmlUrls(t.mediaList!!, sGetApplicationContext())
                        requestAllExposure(t!!.bannerList)
                    }
                },
                BiConsumer<ArticleSelfMediaInteractor<SelfMediaData>, Throwable> { interactor, throwable -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
        // 关注,取消关注
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    convert(async(mService.selfMediaFollow(mFollowAction, mFollowUserId)))
                },
                BiConsumer { interactor, t ->
                    attentionTracker(t.state, mFollowUserId.toString())
                    val msg = t.errorMsg
                    interactor.onFollowSuccess(msg, t.state)
                },
                BiConsumer<ArticleSelfMediaInteractor<SelfMediaData>, Throwable> { interactor, throwable -> interactor.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })

        // remark:userCheckOnly
        produce(USERCHECK_ONLY,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    convert(async(mService.selfMediaUserCheck()))
                },
                BiConsumer { interactor, t ->
                    mCheckStatus = t.status
                    mFailureReason = t!!.msg
                    // Of the three check requests, only this one reports the result to the view;
                    // its failures are silent.
                    interactor.onUserCheckSuccess(mCheckStatus, mFailureReason!!)
                },
                BiConsumer { interactor, throwable ->

                })
    }

    /**
     * Sends each banner's non-empty exposureUrl to ExposeExtension.exposeUrls; an exception is
     * printed and stops the loop, leaving later banners unsent, but never reaches the calling
     * consumer.
     */
    private fun requestAllExposure(beans: List<BaseFeedEntity>?) {
        try {
            if (beans != null && beans.isNotEmpty()) {
                for (bean in beans) {
                    if (null != bean.exposureUrl && bean.exposureUrl!!.isNotEmpty()) {
                        ExposeExtension.exposeUrls(bean.exposureUrl!!)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Maps each response by stamping the check result onto it and then dropping items this
     * instance has already seen.
     */
    private class ArticleSelfMediaFunc : ResultFunc<SelfMediaData>() {
        private val mRemoveDuplicateUtil: RemoveDuplicateUtil
        override fun process(t: SelfMediaData): SelfMediaData {
            // When logged out the stored status is ignored and UNKONW is used instead.
            if (LoginUtil.getInstance().checkLogin()) {
                t.userCheckStatus = mCheckStatus
            } else {
                t.userCheckStatus = SelfMediaUserCheckStatus.UNKONW.status
            }
            t.failureReason = mFailureReason ?: ""
            t.setFinal(t.isOriginalFinal())
            // Works on the list from t.getItems(), so duplicates across pages are removed until
            // reset is called.
            mRemoveDuplicateUtil.removeDuplicateObjects(t.getItems())
            return t
        }

        /**
         * Clears only the duplicate-removal state; the stored check status and message are left as
         * they are.
         */
        fun reset() {
            mRemoveDuplicateUtil.reset()
        }

        init {
            mRemoveDuplicateUtil = RemoveDuplicateUtil()
        }
    }
}

/**
 * ArticleSelfMedia check 结果
 */
@JvmField
var userCheckStatus = SelfMediaUserCheckStatus.UNKONW.status

/**
 * ArticleSelfMedia check 失败信息
 */
@JvmField
var userCheckMessage = ""
