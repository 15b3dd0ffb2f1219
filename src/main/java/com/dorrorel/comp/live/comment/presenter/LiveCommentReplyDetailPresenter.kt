/*
 * Drives a reply-detail screen for one comment thread: it loads the parent comment with its
 * replies in pages, toggles likes, posts replies and sends reports, passing each result to an
 * IArticleReplyDetailInteractor view. makeRequests registers each operation with produce under an
 * integer id. The public methods store their inputs in fields and then call start with that id, so
 * the request lambdas read shared state such as mSort, mPraiseData, mData and mContent at the
 * moment they run. init supplies the article, parent and child ids that every request reads.
 * Actions that need a login go through checkLogin, and onActivityResult later restarts the
 * matching ids.
 */
package com.dorrorel.comp.live.comment.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.data.LiveCommentReplyResult
import com.dorrorel.comp.live.comment.service.LiveBroadcastService
import com.dorrorel.comp.live.comment.view.IActivityResult
import com.dorrorel.comp.live.comment.view.IArticleReplyDetailInteractor
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable

import retrofit2.Retrofit

/**
 * Implements IActivityResult so that a login started by checkLogin can resume a pending like or
 * reply.
 */
class LiveCommentReplyDetailPresenter : BasePresenter<IArticleReplyDetailInteractor>(), IActivityResult {
    /**
     * These ids serve both as produce/start keys and as activity request codes; onActivityResult
     * compares requestCode against PRAISE and REPLY, so those two are the values worth passing to
     * checkLogin.
     */
    val REFRESH = 1
    val LOAD_MORE = 2
    val PRAISE = 3
    val PRAISE_CALLBACK = 4
    val REMOVE_PRAISE = 5
    val REPLY_CALLBACK = 6
    val REPLY = 7
    val REPORT = 8

    private val mDataSource: LiveBroadcastService
    /**
     * The third values, "ups" and "time", have the same form as the sort argument that refresh
     * stores in mSort.
     */
    private val mSortData by lazy {
        listOf(
                FloatSortViewData(0, "按热度", "ups"),
                FloatSortViewData(0, "按时间", "time")
        )
    }
    private val LIMIT = 20

    /**
     * Page offset of the last loaded page: refresh resets it to 0, and each successful load-more
     * adds LIMIT, so requests go 0, 20, 40 and so on.
     */
    private var mOffset: Int = 0
    /**
     * Set to false after the first successful refresh, so mChildId is highlighted and scrolled to
     * only once, not on later refreshes or re-sorts.
     */
    private var isHighlightNeed: Boolean = true
    private var mParentId: Long = 0
    private var mChildId: Long = 0
    private var mArticleId: Long = 0
    private var mSort = "time"
    /**
     * The item being replied to or reported; REPLY reads its id, user and content, and
     * REPLY_CALLBACK emits it.
     */
    var mData: LiveCommentReplyDetailItem? = null
    /**
     * The item whose like is being toggled; PRAISE and REMOVE_PRAISE set it back to null when the
     * server call ends, whether it succeeds or fails.
     */
    private var mPraiseData: LiveCommentReplyDetailItem? = null
    private var mContent: String = ""
    private var mReportReason: String = ""

    init {
        mDataSource = (sGetConfiguration("retrofit") as Retrofit).create(LiveBroadcastService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequests()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // On a successful login for PRAISE, the local toggle runs first and then the server
            // call, both using the item already stored by setPraiseData.
            if (requestCode == PRAISE) {
                start(PRAISE_CALLBACK)
                start(PRAISE)
            } else if (requestCode == REPLY) {
                start(REPLY_CALLBACK)
            }
        }
    }

    fun init(articleId: Long, parentId: Long, childId: Long) {
        mArticleId = articleId
        mParentId = parentId
        mChildId = childId
    }

    /**
     * sort defaults to "time", so calling refresh without it drops an earlier "ups" choice.
     */
    fun refresh(view: IArticleReplyDetailInteractor, sort: String = "time") {
        mSort = sort
        view.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(view: IArticleReplyDetailInteractor) {
        view.onLoadMoreStart()
        start(LOAD_MORE)
    }

    fun getSortData(): List<FloatSortViewData> {
        return mSortData
    }

    fun setData(data: LiveCommentReplyDetailItem) {
        mData = data
    }

    fun setPraiseData(data: LiveCommentReplyDetailItem) {
        mPraiseData = data
    }

    /**
     * The like is flipped locally first, so the view updates at once; PRAISE then sends it to the
     * server. Both steps read mPraiseData.
     */
    fun addPraise(data: LiveCommentReplyDetailItem) {
        mPraiseData = data
        start(PRAISE_CALLBACK)
        start(PRAISE)
    }

    /**
     * Same local flip as addPraise, which here turns the like off, followed by the server cancel.
     */
    fun removePraise(data: LiveCommentReplyDetailItem) {
        mPraiseData = data
        start(PRAISE_CALLBACK)
        start(REMOVE_PRAISE)
    }

    /**
     * mContent is used both as the request text and for the local item built on success; mData
     * must already hold the target through setData.
     */
    fun reply(view: IArticleReplyDetailInteractor, content: String) {
        this.mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.live_comment_text_sending))
        start(REPLY)
    }

    fun report(view: IArticleReplyDetailInteractor, data: LiveCommentReplyDetailItem, reason: String) {
        this.mData = data
        this.mReportReason = reason
        view.showProgress()
        start(REPORT)
    }

    private fun makeRequests() {
        produce(REFRESH, {
            mDataSource.getReplyDetailList(mArticleId, mParentId, mSort, 0, LIMIT)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, commentReplyDetail ->
            mOffset = 0
            // The list holds the parent first (type 1, status 0), then the children in server
            // order. For example, if mChildId matches allData[3], that item is highlighted and the
            // view scrolls to position 3. If no id matches, the list is shown without scrolling.
            val allData = ArrayList<LiveCommentReplyDetailItem>()
            commentReplyDetail.parent.type = 1
            commentReplyDetail.parent.status = 0
            allData.add(commentReplyDetail.parent)
            allData.addAll(commentReplyDetail.children)
            var position: Int = -1;
            if (isHighlightNeed) {
                for (i in allData.indices) {
                    if (allData[i].id == mChildId) {
                        allData[i].isHighlight = true
                        position = i
                        break
                    }
                }
                isHighlightNeed = false
            }
            interactor.onRefreshSuccess(allData, commentReplyDetail.hasMore)
            if (position != -1) interactor.toPosition(position)
        }, { interactor, throwable ->
            val exception = throwable as? ResultResponseException
            interactor.onRefreshError(exception?.message
                    ?: sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })

        produce(LOAD_MORE, {
            // After a refresh mOffset is 0, so this asks for offset 20. The success handler then
            // sets mOffset to 20, and the next call asks for 40. A failure leaves mOffset
            // unchanged, so a retry asks for the same page again.
            mDataSource.getReplyDetailList(mArticleId, mParentId, mSort, mOffset + LIMIT, LIMIT)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, commentReplyDetail ->
            mOffset += LIMIT
            // Only the children are appended; the parent row comes from refresh alone.
            interactor.onLoadMoreSuccess(commentReplyDetail.children, commentReplyDetail.hasMore)
        }, { interactor, throwable ->
            val exception = throwable as? ResultResponseException
            interactor.onLoadMoreError(exception?.message
                    ?: sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })

        produce(PRAISE_CALLBACK, {
            // Local toggle: a comment that is not liked and has 5 likes becomes liked with 6, and
            // liking it again turns it back to not liked with 5. Errors from this step are
            // ignored.
            Observable.create<LiveCommentReplyDetailItem> {
                mPraiseData!!.isPraised = !mPraiseData!!.isPraised
                if (mPraiseData!!.isPraised) {
                    mPraiseData!!.praiseCount += 1
                } else {
                    mPraiseData!!.praiseCount -= 1
                }
                it.onNext(mPraiseData!!)
                it.onComplete()
            }
        }, { interactor, item ->
            interactor.onPraiseSuccess(item)
        }, { iArticleReplyDetailInteractor, throwable -> })

        produce(PRAISE, {
            mDataSource.praiseComment(mArticleId, mPraiseData!!.id)
                    .async()
                    .convert()
        }, { iArticleReplyDetailInteractor, response ->
            mPraiseData = null
        }, { iArticleReplyDetailInteractor, throwable ->
            mPraiseData = null
        })
        // cancelSupport takes the comment id first and the article id second, the reverse of
        // praiseComment.
        produce(REMOVE_PRAISE, {
            mDataSource.cancelSupport(mPraiseData!!.id, mArticleId)
                    .async()
                    .convert()
        }, { iArticleReplyDetailInteractor, response ->
            mPraiseData = null
        }, { iArticleReplyDetailInteractor, throwable ->
            mPraiseData = null
        })

        produce(REPLY_CALLBACK, {
            // Re-emits mData so the view can open the reply input for that item once login has
            // succeeded.
            Observable.create<LiveCommentReplyDetailItem> {
                it.onNext(mData!!)
                it.onComplete()
            }
        }, { interactor, item ->
            interactor.onReply(item)
        })

        produce(REPLY, {
            // Sends the new text together with the target item's user id, user name, id and
            // content.
            mDataSource.addComment(mArticleId, mContent, mData!!.userId, mData!!.userName, mData!!.id, mData!!.content)
                    .async()
                    .convert()
        }, { interactor, response: LiveCommentReplyResult ->
            val item = LiveCommentReplyDetailItem(response.id, mContent, "", 0, LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, LoginUtil.getInstance().icon, "1秒前", false, 0, LoginUtil.getInstance().isVip)
            // When the reply answers a child instead of the parent, the child's author is recorded
            // as the one being replied to; a direct reply to the parent leaves these fields unset.
            if (mData!!.id != mParentId) {
                item.parentUserId = mData!!.userId
                item.parentUserName = mData!!.userName
            }
            // Type 2 and isLocal mark the row as a reply that was added on the device.
            item.type = 2
            item.isLocal = true
            interactor.hideProgress()
            interactor.onReplySuccess(item)
            // A reply can also complete a mission, and the view then shows the award and its
            // description.
            if (response.isMissionCompleted) {
                interactor.onMissionComplete(response.award, response.description)
            }
        }, { interactor, throwable ->
            interactor.hideProgress()
            val exception = throwable as? ResultResponseException
            interactor.showMessage(exception?.message
                    ?: sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })

        produce(REPORT, {
            mDataSource.subReport(mData!!.id, mReportReason)
                    .async()
                    .convert()
        }, { interactor, response ->
            interactor.hideProgress()
            // Even on success, the server's errorMsg field is the text shown to the user.
            interactor.showMessage(response.errorMsg)
        }, { interactor, throwable ->
            interactor.hideProgress()
            val exception = throwable as? ResultResponseException
            interactor.showMessage(exception?.message
                    ?: sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }

    /**
     * Returns the current login state. When the user is not logged in, it starts the login flow
     * with requestCode and returns false, so the caller stops. onActivityResult then resumes the
     * action only when requestCode is PRAISE or REPLY.
     */
    fun checkLogin(context: Context, requestCode: Int): Boolean {
        val hasLogin = LoginUtil.getInstance().checkLogin()
        if (!hasLogin) {
            context.login(requestCode)
        }
        return hasLogin
    }
}
