/*
 * Drives the detail screen of a self-media article: it keeps the loaded article result, the
 * author's follow state, the reply target and report data, and turns user actions into network
 * requests. onCreate registers one produce block per request id. Each public action stores its
 * inputs in fields and calls start with an id. The matching block then reads those fields, calls
 * SelfMediaDetailDataSource off the main thread, and hands the result or error to the view on the
 * main thread. Because blocks read shared mutable fields when they run, callers must set state
 * such as init, setResult or setParentItem before starting an action.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.detail.data.SelfMediaFollowResult
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult
import com.dorrorel.comp.self.media.detail.data.SelfMediaPraiseResult
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItemList
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyResult
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

/**
 * Every action is identified by an Int id that links a start call to the produce block registered
 * for it, so ids must stay distinct.
 */
class SelfMediaDetailPresenter : BasePresenter<ISelfMediaDetailInteractor>() {
    /**
     * Derived ids: ADD_FAVORITE is 220, REMOVE_FAVORITE is 230 and REPORT is 250, so none of them
     * collides with REPLY or the private ids below.
     */
    val REPLY = 210
    val ADD_FAVORITE = REPLY + 10
    val REMOVE_FAVORITE = REPLY + 20
    val REPORT = REPLY + 40
    private val ADD_PRAISE = 20003
    private val REMOVE_PRAISE = 20004
    private val ARTICLE_FOLLOW = 20007 //关注
    private val REFRESH_REPLY = -1

    private var mSelfMediaId: Long = 0
    private var mLink = ""
    private var mContent = ""
    private var mReportId: Long = 0
    private var mReportReason = ""
    private var mAuthorId: Long = 0
    /**
     * Action sent to postSelfMediaFollow: 1 while the author's followState is 0 or 2, otherwise 2.
     * It starts at 1 until a result or follow response changes it.
     */
    private var mAction = 1
    private var mActivity: FragmentActivity? = null
    /**
     * Built from the configured Retrofit instance when the presenter is constructed, so that
     * configuration entry must already exist.
     */
    private val mDataSource: SelfMediaDetailDataSource = (sGetConfiguration("retrofit") as Retrofit).create(SelfMediaDetailDataSource::class.java)

    private var mSelfMediaJsResult: SelfMediaJsResult? = null
    /**
     * Paging offset for the reply list. It grows by LIMIT (200) after each successful refresh, and
     * initOffset puts it back to 0.
     */
    private var mOffset: Int = 0
    private var LIMIT = 200

    /**
     * A non-null parent turns the next reply into a child reply. mChildParentItem then chooses
     * which item's user, id and content are quoted.
     */
    private var mParentItem: SelfMediaReplyItem? = null
    private var mChildParentItem: SelfMediaChildReplyItem? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Every produce block must be registered here before any start call can reach it.
        makeRequests()
    }

    fun setActivity(activity: FragmentActivity) {
        this.mActivity = activity
    }

    /**
     * A null link leaves the previous mLink untouched, while the default "" clears it.
     */
    fun init(id: Long, link: String? = "") {
        mSelfMediaId = id
        if (link != null) {
            mLink = link
        }
    }

    fun initOffset() {
        mOffset = 0
    }

    fun getOffset(): Int {
        return mOffset
    }

    /**
     * Overwrites mLink with the result's webLink, or "" when there is none, even if init supplied
     * a link. With an author whose followState is 2, mAction becomes 1; with followState 1 it
     * becomes 2. If the author is null, mAuthorId and mAction keep their old values.
     */
    fun setResult(result: SelfMediaJsResult?) {
        mSelfMediaJsResult = result
        mLink = result?.webLink ?: ""
        val selfMediaAuthor = mSelfMediaJsResult?.selfMediaAuthor
        if (selfMediaAuthor != null) {
            mAuthorId = selfMediaAuthor.userId
            val followStatus = selfMediaAuthor.followState
            if (followStatus == 0 || followStatus == 2) { //0 、2未关注 ornull
                this.mAction = 1
            } else {
                this.mAction = 2
            }
        }
    }

    /**
     * Reads the id from the loaded result, not from mAuthorId, so it can differ after
     * addOrRemoveFollow has been called with another user id. Returns 0 when nothing is loaded.
     */
    fun getAuthorId(): Long {
        var authorId = 0.toLong()
        val selfMediaAuthor = mSelfMediaJsResult?.selfMediaAuthor
        if (null != selfMediaAuthor) {
            authorId = selfMediaAuthor.userId
        }
        return authorId
    }

    fun getFollowAction(): Int {
        return mAction
    }

    fun getAuthorName(): String {
        var authorName = ""
        val selfMediaAuthor = mSelfMediaJsResult?.selfMediaAuthor
        if (null != selfMediaAuthor) {
            authorName = selfMediaAuthor.userName
        }
        return authorName
    }

    /**
     * Applies a server follow status to the stored author and recomputes mAction with the same 0/2
     * rule as setResult. It does nothing when no author is loaded.
     */
    fun setFollowAction(followStatus: Int) {
        val selfMediaAuthor = mSelfMediaJsResult?.selfMediaAuthor
        if (null != selfMediaAuthor) {
            selfMediaAuthor.followState = followStatus
            if (followStatus == 0 || followStatus == 2) { //0 、2未关注 ornull
                this.mAction = 1
            } else {
                this.mAction = 2
            }
        }

    }

    fun getSelfMediaJsResult(): SelfMediaJsResult? {
        return mSelfMediaJsResult
    }

    /**
     * Does nothing until setResult has stored a result.
     */
    fun setFavorite(isFavorite: Boolean) {
        if (mSelfMediaJsResult != null) {
            mSelfMediaJsResult!!.isFavorite = isFavorite
        }
    }

    fun setPraised(isPraise: Boolean) {
        if (mSelfMediaJsResult != null) {
            mSelfMediaJsResult!!.isPraised = isPraise
        }
    }

    fun setParentItem(parent: SelfMediaReplyItem?) {
        mParentItem = parent
    }

    fun setChildParentItem(child: SelfMediaChildReplyItem?) {
        mChildParentItem = child
    }

    fun getParentItem(): SelfMediaReplyItem? {
        return mParentItem
    }

    fun getChildParentItem(): SelfMediaChildReplyItem? {
        return mChildParentItem
    }

    /**
     * False when no result is loaded, so addOrRemoveFavorite then sends an add request.
     */
    fun isFavorite(): Boolean {
        return if (mSelfMediaJsResult != null) {
            mSelfMediaJsResult!!.isFavorite
        } else false
    }

    fun isPraised(): Boolean {
        return if (mSelfMediaJsResult != null) {
            mSelfMediaJsResult!!.isPraised
        } else false
    }

    /**
     * Resets only the reply draft and its targets. Report fields and the paging offset are kept.
     */
    fun clear() {
        mContent = ""
        mParentItem = null
        mChildParentItem = null
    }

    /**
     * Returns true when the user is logged in. Otherwise it launches login with requestCode and
     * returns false, so the caller should stop the action.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        }
        context.login(requestCode)
        return false
    }

    /**
     * Picks the request from the current local flag. The flag flips only after the server reports
     * success, so a failed call leaves it unchanged.
     */
    fun addOrRemoveFavorite() {
        if (isFavorite()) {
            start(REMOVE_FAVORITE)
        } else {
            start(ADD_FAVORITE)
        }
    }

    fun addOrRemovePraised() {
        if (isPraised()) {
            start(REMOVE_PRAISE)
        } else {
            start(ADD_PRAISE)
        }
    }

    /**
     * Whether this follows or unfollows is decided by mAction, not by this call.
     */
    fun addOrRemoveFollow(userId: Long) {//关注或取消关注
        mAuthorId = userId
        start(ARTICLE_FOLLOW)
    }

    fun startReplyRefresh() {
        this.start(REFRESH_REPLY)
    }

    /**
     * This tracking event fires right away, before the server answers. The produce success and
     * error handlers send a second comment event with the outcome.
     */
    fun reply(view: ISelfMediaDetailInteractor, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.self_media_text_sending))
        start(REPLY)

        //统计
        val map = HashMap<String, Any>()
        map["comment_type"] = "news"
        map["commentId"] = mSelfMediaId.toString()
        map["action_source"] = "articaldetail"
        Tracker.trackEvent("comment", map)

        //内容消费
        trackEventContentConsume("评论", mSelfMediaId.toString())
    }

    /**
     * Both report overloads share mReportId and mReportReason. A second report started before the
     * first request reads them replaces the first one's data.
     */
    fun report(view: ISelfMediaDetailInteractor, item: SelfMediaReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    fun report(view: ISelfMediaDetailInteractor, childItem: SelfMediaChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    private fun makeRequests() {
        produce<SelfMediaReplyResult>(REPLY, {
                    // With no parent, a top-level reply is posted. With a parent, a child reply is
                    // posted, quoting the child item if one is set and the parent otherwise.
                    val observable = if (mParentItem != null) {
                        if (mChildParentItem != null) {
                            mDataSource.postChildReply(mSelfMediaId, mContent, mLink, mChildParentItem!!.userId, mChildParentItem!!.userName, mChildParentItem!!.id, mChildParentItem!!.content)
                        } else {
                            mDataSource.postChildReply(mSelfMediaId, mContent, mLink, mParentItem!!.userId, mParentItem!!.userName, mParentItem!!.id, mParentItem!!.content)
                        }
                    } else {
                        mDataSource.postReply(mSelfMediaId, mContent, mLink)
                    }

                    observable.subscribeOnIO().observeOnMainThread().convert()
                }, { view, result ->
            view.hideProgress()
            // On success a local child item is built from the logged-in user and prepended to a
            // copy of the parent's children, and childCount goes up by one. For example, a parent
            // with 3 children and childCount 3 ends with 4 children, the new one first, and
            // childCount 4.
            if (mParentItem != null) {
                val item = SelfMediaChildReplyItem(result.id, mContent!!, LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname, result.ip_place, 0, "")
                item.isLocal = true
                item.articleId = mSelfMediaId
                item.parentId = mParentItem!!.articleId
                item.isSupport = 0
                item.praiseCount = 0
                item.time = "1秒前"
                if (mChildParentItem != null) {
                    item.parentUserId = mChildParentItem!!.userId
                    item.parentUserName = mChildParentItem!!.userName
                }

                val childItems = ArrayList<SelfMediaChildReplyItem>()
                mParentItem?.childItems?.let { childItems.addAll(it) }
                childItems.add(0, item)
                mParentItem!!.childItems = childItems
                mParentItem!!.childCount = mParentItem!!.childCount + 1
                view.onChildReplySuccess(mParentItem!!)
                //诺诺弹框
                if (mActivity != null) {
                    showNotificationDialog(mActivity!!)
                }
            } else {
                // A top-level reply is rebuilt locally from the login data with an empty child
                // list and marked isLocal, so the view can show it without reloading the list.
                val item = SelfMediaReplyItem(result.id, mContent!!, "", LoginUtil.getInstance().uidLong,
                    LoginUtil.getInstance().uname, result.ip_place, LoginUtil.getInstance().icon,
                    "1秒前", false, 0, LoginUtil.getInstance().isVip, 2, 0, ArrayList())
                item.mediaType = LoginUtil.getInstance().getSelfMediaLevel()
                item.isLocal = true
                view.onReplySuccess(item)
                //诺诺弹框
                if (mActivity != null) {
                    showNotificationDialog(mActivity!!)
                }
            }
            view.showMessage(result.result)
            //任务提示
            if (result.isMissionCompleted) {
                val award = result.award
                val description = result.description
                view.onMissionComplete(award, description)
            }

            val map = HashMap<String, Any>()
            map["comment_type"] = "news"
            map["commentId"] = mSelfMediaId.toString()
            map["comment_state"] = "1"
            map["isXbb"] = "1"
            // With no parent this records the string "null", because toString on a null value
            // gives that text.
            map["commentId2"] = (mParentItem?.id ?: null).toString()
            map["comment_way"] = if (mParentItem != null) 2 else 1
            map["action_source"] = "commentlist"
            Tracker.trackEvent("comment", map)

            // Clearing only after success lets the next reply default to top-level. The error path
            // skips this, so content and targets stay for a retry.
            clear()
        }, { view, e ->
            view.hideProgress()
            // A server-side ResultResponseException supplies its own message; any other error
            // shows the generic network error text.
            val message = (e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error)
            view.onReplyError(message)
            if (sIsDevelop()) {
                Log.w(sTag(), "发评论失败，message = $e")
            }

            val map = HashMap<String, Any>()
            map["comment_type"] = "news"
            map["commentId"] = mSelfMediaId.toString()
            map["comment_state"] = "0"
            map["isXbb"] = "1"
            map["commentId2"] = (mParentItem?.id ?: null).toString()
            map["comment_way"] = if (mParentItem != null) 2 else 1
            map["action_source"] = "commentlist"
            Tracker.trackEvent("comment", map)
        })

        /*收藏*/
        produce<RequestResult>(ADD_FAVORITE, {
                // The local favorite flag and the bottom bar change only when result.isSuccess is
                // true, but the server message is shown in both cases.
                mDataSource.postAddFavorite(mSelfMediaId.toString()).subscribeOnIO().observeOnMainThread().convert() }, { view, result ->
            if (result.isSuccess) {
                setFavorite(true)
                view.onBottomFavoriteClicked(true)
                if (mActivity != null) {
                    showNotificationDialog(mActivity!!)
                }
            }
            view.showMessage(result.message)
        }, { view, e ->
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        })

        produce<RequestResult>(REMOVE_FAVORITE, {
                mDataSource.postRemoveFavorite(mSelfMediaId.toString()).subscribeOnIO().observeOnMainThread().convert() }, { view, result ->
            if (result.isSuccess) {
                setFavorite(false)
                view.onBottomFavoriteClicked(false)
            }
            view.showMessage(result.message)
        }, { view, e ->
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        })

        /*举报*/
        produce<RequestResult>(REPORT, {
                mDataSource.postSelfMediaReplyReport(mReportId, mReportReason).subscribeOnIO().observeOnMainThread().convert() }, { view, result ->
            view.hideProgress()
            view.showMessage(result.message)
        }, { view, e ->
            view.hideProgress()
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        })


        /*点赞*/
        produce<SelfMediaPraiseResult>(ADD_PRAISE, Strategy.DELIVER_ONLY_ONCE, { mDataSource.postSelfMediaPraise(mSelfMediaId, "add")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).convert() }, { view, result ->
            if (result.isSuccess) {
                // Both praise requests send the same endpoint with "add" or "del" and pass the
                // server's praiseCount to the view.
                setPraised(true)
                view.onPraised(true, result.praiseCount)
            }
            view.showMessage(result.message)
        }, { view, e ->
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        })

        produce<SelfMediaPraiseResult>(REMOVE_PRAISE, Strategy.DELIVER_ONLY_ONCE, { mDataSource.postSelfMediaPraise(mSelfMediaId, "del")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).convert() }, { view, result ->
            if (result.isSuccess) {
                setPraised(false)
                view.onPraised(false, result.praiseCount)
                // On a failed result no message is shown here, unlike add praise, which always
                // shows result.message.
                view.showMessage(sGetApplicationContext().getString(R.string.self_media_cancel_praise_success))
            }
        }, { view, e ->
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        })

        /*关注*/
        produce<SelfMediaFollowResult>(ARTICLE_FOLLOW, {
                // Reads mAuthorId and mAction when the request runs, so both must be set before
                // start(ARTICLE_FOLLOW).
                mDataSource.postSelfMediaFollow(mAuthorId, mAction).subscribeOnIO().observeOnMainThread().convert() }, { view, result ->
            if (result.isSuccess) {
                // The server's followStatus, not the requested action, updates the local state.
                // The notification dialog is shown only for status 1 or 3.
                setFollowAction(result.followStatus)
                view.addOrRemoveFollowSuccess(result.followStatus)
                //关注与取消关注统计
                attentionTracker(result.followStatus, LoginUtil.getInstance().getUid())

                //诺诺弹框
                if (result.followStatus == 1 || result.followStatus == 3) {
                    if (mActivity != null) {
                        showNotificationDialog(mActivity!!)
                    }
                }
            } else {
                view.addOrRemoveFollowFailure()
            }
            view.showMessage(result.message)
        }, { view, e ->
            view.showMessage((e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
            // Both a failed result and a thrown error call addOrRemoveFollowFailure, so the view
            // can restore its button.
            view.addOrRemoveFollowFailure()
        })

        produce<SelfMediaReplyItemList>(REFRESH_REPLY, Strategy.DELIVER_ONLY_ONCE, {
            // ReplyListFunc runs in map before the result reaches the main thread and stamps ids
            // onto every comment.
            mDataSource.getReplyList(mSelfMediaId, mOffset, "ups")
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, res ->
            mOffset += LIMIT
            // The offset has already moved past this page. A first load at offset 0 leaves mOffset
            // at 200 for the next call.
            val commentList = res.items
            val items = ArrayList<String>()
            for (comment in commentList!!) {
                if (!TextUtils.isEmpty(comment.content)) {
                    // Content longer than 20 characters is cut to its first 20 and wrapped in the
                    // ellipsis resource. This replaces comment.content on the item itself, and
                    // empty contents are left out of the list.
                    if (comment.content!!.length > 20) {
                        comment.content = sGetApplicationContext().getString(R.string.self_media_text_barrage_ellipsis, comment.content!!.substring(0, 20))
                    }

                    items.add(comment.content!!)
                }
            }
            if (view != null) view.onReplyLoadSuccess(items, res.hasMore)
        }, { view, _ ->
            if (view != null) {
                view.onReplyFailure(sGetApplicationContext().getString(R.string.self_media_text_net_error))
            }
                })
    }

    /**
     * For each comment it sets articleId, and for each child it sets articleId and parentId to the
     * comment's id. It then hands the list to ResultFunc.process for its own handling.
     */
    private inner class ReplyListFunc : ResultFunc<SelfMediaReplyItemList>() {
        override fun process(t: SelfMediaReplyItemList): SelfMediaReplyItemList {
            for (comment in t.items) {
                comment.articleId = mSelfMediaId
                val childItems = comment.childItems
                if (childItems != null) {
                    for (man in childItems) {
                        man.articleId = mSelfMediaId
                        man.parentId = comment.id
                    }
                }
            }
            return super.process(t)
        }
    }
}
