/*
 * Presenter for a reply-detail screen that loads one parent reply and its child replies, and
 * handles praise, reply and report actions against ArticleReplyDataSource. Public methods store
 * their inputs in fields and call start with one of the integer request ids. Each id has a
 * matching produce block in makeRequests that reads those fields, builds the request, and sends
 * success or error to the view. Login-gated actions reuse the PRAISE and REPLY ids as activity
 * request codes, so onActivityResult can resume them after login.
 */
package com.dorrorel.comp.articles.reply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
import com.dorrorel.comp.articles.reply.data.remote.ArticleReplyDataSource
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

class ArticleReplyDetailPresenter :
        BasePresenter<IArticleReplyDetailInteractor>(),
        IActivityResult {
    /**
     * These ids both select a produce block and serve as activity request codes, so each value
     * must stay distinct.
     */
    val REFRESH = 1
    val LOAD_MORE = 2
    val PRAISE = 3
    val PRAISE_CALLBACK = 4
    val REMOVE_PRAISE = 5
    val REPLY_CALLBACK = 6
    val REPLY = 7
    val REPORT = 8

    /**
     * Page size for every list request; it is also the step mOffset advances by.
     */
    private val LIMIT = 20

    private var mArticleId: Long = 0
    private var mParentId: Long = 0
    private var mChildId: Long = 0
    private var mCtype: Int = 0
    private var mOffset = 0
    private var isHighlightNeed = true
    /**
     * Sort key passed to the list endpoint; "ups" and "time" are the keys offered in mSortData.
     */
    private var mSort: String = "ups"
    private val mSortData by lazy {
        listOf(
                FloatSortViewData(0, "按热度", "ups"),
                FloatSortViewData(0, "按时间", "time"))
    }
    /**
     * Built when the presenter is constructed; the !! throws if no "retrofit" configuration is
     * registered.
     */
    private val mDataSource =
            sGetConfiguration<Retrofit>("retrofit")!!.create(ArticleReplyDataSource::class.java)
    /**
     * Target item shared by the praise, reply and report flows; every produce block that uses it
     * dereferences it with !!, so it must be set before start.
     */
    internal var mData: ArticleReplyDetailItem? = null
    private var mContent = ""
    private var mReportReason = ""

    fun getSortData() = mSortData

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequests()
    }

    /**
     * Only RESULT_OK resumes an action, so a cancelled login drops it. A returning PRAISE code
     * always runs the add path, never REMOVE_PRAISE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PRAISE -> {
                    start(PRAISE_CALLBACK)
                    start(PRAISE)
                }
                REPLY -> {
                    start(REPLY_CALLBACK)
                }
            }
        }
    }

    /**
     * The request lambdas read these fields when they run, so init must be called before onCreate
     * triggers makeRequests.
     */
    fun init(articleId: Long, parentId: Long, childId: Long, ctype: Int) {
        mArticleId = articleId
        mParentId = parentId
        mChildId = childId
        mCtype = ctype
    }

    fun getCType(): Int = mCtype

    /**
     * Stores the sort before starting, so the REFRESH request and every later LOAD_MORE use the
     * new key.
     */
    fun refresh(view: IArticleReplyDetailInteractor, sort: String = "ups") {
        mSort = sort
        view.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(view: IArticleReplyDetailInteractor) {
        view.onLoadMoreStart()
        start(LOAD_MORE)
    }

    fun setData(data: ArticleReplyDetailItem) {
        this@ArticleReplyDetailPresenter.mData = data
    }

    /**
     * PRAISE_CALLBACK runs first so the view shows the toggled state before the network request is
     * sent.
     */
    fun addPraise(data: ArticleReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(PRAISE)
    }

    fun removePraise(data: ArticleReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(REMOVE_PRAISE)
    }

    /**
     * The content is kept in mContent because the REPLY success handler reuses it to build the
     * local item.
     */
    fun reply(view: IArticleReplyDetailInteractor, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))
        start(REPLY)
    }

    fun report(view: IArticleReplyDetailInteractor, data: ArticleReplyDetailItem, reason: String) {
        mData = data
        mReportReason = reason
        view.showProgress()
        start(REPORT)
    }

    /**
     * Returns true when already logged in. Otherwise it opens login with requestCode, which does
     * nothing for a null context, and returns false so the caller stops.
     */
    fun checkLogin(context: Context?, requestCode: Int): Boolean =
            if (LoginUtil.getInstance().checkLogin()) {
                true
            } else {
                context?.login(requestCode)
                false
            }

    private fun makeRequests() {
        // A refresh always fetches offset 0 and LIMIT items, whatever was loaded before.
        produce(REFRESH, { convert(mDataSource.getReplyDetailList(mArticleId, mParentId, mSort, 0, LIMIT, mCtype).subscribeOnIO().observeOnMainThread()) },
                { view, value ->
                    mOffset = 0
                    // The parent goes at index 0 with type 1 and the children follow it, so a
                    // child's list index is its children index plus one.
                    val list = ArrayList<ArticleReplyDetailItem>()
                    value.parent.type = 1
                    value.parent.status = 0
                    list.add(value.parent)
                    list.addAll(value.children)
                    // Highlight the requested child reply only on the first load
                    val position = if (isHighlightNeed) {
                        // Example: for the list [parent, child id 7, child id 9] with mChildId 9,
                        // position is 2, and the view highlights and scrolls to that item.
                        val position = list.indices.firstOrNull { list[it].id == mChildId }
                                ?: -1
                        if (position != -1) list[position].isHighlight = true
                        // Cleared even when the child is not on the first page, so later refreshes
                        // never highlight or scroll.
                        isHighlightNeed = false
                        position
                    } else -1
                    view.onRefreshSuccess(list, value.hasMore)
                    if (position != -1) view.toPosition(position)
                }) { view, error ->
            val msg = (error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
            view.onRefreshError(msg)
        }
        produce(LOAD_MORE, {
            // The next page starts at mOffset + LIMIT, and mOffset advances only on success. After
            // a refresh, the first load requests 20..39 and the second requests 40..59. A failed
            // load leaves mOffset unchanged, so a retry asks for the same page.
            convert(mDataSource.getReplyDetailList(mArticleId, mParentId, mSort, mOffset + LIMIT, LIMIT, mCtype)
                    .subscribeOnIO().observeOnMainThread())
        }, { view, value ->
            mOffset += LIMIT
            view.onLoadMoreSuccess(value.children, value.hasMore)
        }) { view, error ->
            val msg = (error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
            view.onLoadMoreError(msg)
        }
        // Toggles the praise state locally before the request is sent
        produce(PRAISE_CALLBACK, {
            // Example: isPraised false with a count of 10 becomes true with 11; calling it again
            // restores false and 10. Its error handler is empty.
            Observable.create<ArticleReplyDetailItem> { emitter ->
                mData!!.let {
                    it.isPraised = !it.isPraised
                    if (it.isPraised) {
                        it.praiseCount = it.praiseCount + 1
                    } else {
                        it.praiseCount = it.praiseCount - 1
                    }
                    emitter.onNext(mData!!)
                    emitter.onComplete()
                }
            }
        }, { view, value -> view.onPraiseSuccess(value) }) { _, _ -> }
        // mData is cleared on both success and failure. The local toggle is not undone when the
        // request fails.
        produce(PRAISE, { convert(mDataSource.addPraise(mArticleId, mData!!.id, mCtype).async()) }, { _, _ ->
            mData = null
        }) { _, _ -> mData = null }
        produce(REMOVE_PRAISE, { convert(mDataSource.removePraise(mArticleId, mData!!.id, mCtype).async()) }, { _, _ ->
            mData = null
        }) { _, _ -> mData = null }
        // Emits the stored mData to onReply once login has succeeded; it has no error handler.
        produce(REPLY_CALLBACK, {
            Observable.create<ArticleReplyDetailItem> {
                it.onNext(mData!!)
                it.onComplete()
            }
        }, { view, value -> view.onReply(value) })
        produce(REPLY, {
            // When mCtype is 5 the request goes to videoChildReply; any other value uses
            // childReply and passes mCtype through.
            val observable =
                    if (mCtype == 5)
                        mDataSource.videoChildReply(
                                mArticleId, mContent, 2, 0, null, 0,
                                mData!!.userId, mData!!.userName, mData!!.id, mData!!.content, 0)
                    else
                        mDataSource.childReply(
                                mArticleId, mContent, "", mData!!.userId, mData!!.userName,
                                mData!!.id, mData!!.content, 0, 0, 0, null, 0, mCtype)
            convert(observable.async())
        }, { view, value ->
            val item = ArticleReplyDetailItem(
                    value.id, mContent, "", 0,
                    LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, LoginUtil.getInstance().icon,
                    value.ip_place, "1秒前", false, 0, LoginUtil.getInstance().isVip)
            // If the target is not the parent, the reply answers a child reply, so that child's
            // author is recorded as the addressee.
            if (mData!!.id != mParentId) {
                item.parentUserId = mData!!.userId
                item.parentUserName = mData!!.userName
            }
            item.mediaType = LoginUtil.getInstance().selfMediaLevel
            // Type 2 marks a child entry, unlike the parent, which refresh sets to type 1. isLocal
            // marks an item built on the device rather than loaded from the list.
            item.type = 2
            item.isLocal = true
            view.hideProgress()
            view.onReplySuccess(item)
            if (value.isMissionCompleted) {
                view.onMissionComplete(value.award, value.description)
            }
        }, { view, error ->
            view.hideProgress()
            val msg = (error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
            view.showMessage(msg)
        })
        produce(REPORT, {
            // Sends the reason stored by report against mData's id. On success the view shows the
            // server's message text.
            convert(mDataSource.report(mData!!.id, mReportReason, mCtype).async())
        }, { view, value ->
            view.hideProgress()
            view.showMessage(value.message)
        }, { view, error ->
            view.hideProgress()
            val msg = (error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
            view.showMessage(msg)
        })
    }
}
