/*
 * Drives a reply-detail screen for a short video: it loads a parent reply and its child replies in
 * pages, toggles praise, posts child replies and sends reports, then passes the results to an
 * ICommonReplyDetailInteractor view. makeRequests registers each operation once with produce under
 * a numeric id, as a request factory plus success and error handlers. Each public method stores
 * its inputs in fields and calls start with the matching id. init must run before refresh, because
 * the ids it stores go into every call. mData is shared state: praise, reply and report all read
 * the item it holds, and the praise requests clear it when they finish.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.ReplyDetailItem
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable

class ShortVideoDetailReplyPresenter : BasePresenter<ICommonReplyDetailInteractor>() {

    /**
     * Request ids passed to produce and start; each one names a registered operation.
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
     * Page size, and also the step by which mOffset advances for each loaded page.
     */
    private val LIMIT = 20
    /**
     * One-shot flag, so only the first successful refresh looks for mChildId to highlight it and
     * scroll to it.
     */
    private var isHighlightNeed = true

    /**
     * Item that the current praise, reply or report acts on; setData, report or the caller sets it
     * before the request starts.
     */
    internal var mData: ReplyDetailItem? = null

    private var mId: Long = 0L
    private var mParentId: Long = 0L
    private var mChildId: Long = 0L
    private var mCtype = 0
    /**
     * Sort key sent to the server; it matches the third field of the entries in mSortData.
     */
    private var mSort = "ups"
    /**
     * Offset of the last loaded page, not of the next one; LOAD_MORE asks for mOffset + LIMIT.
     */
    private var mOffset: Int = 0

    private val mSortData by lazy {
        listOf(
                FloatSortViewData(0, "按热度", "ups"),
                FloatSortViewData(0, "按时间", "time")
        )
    }

    val sortData: List<FloatSortViewData>
        get() = mSortData

    private val mDataSource = RetrofitManager.retrofit.create(ShortVideoService::class.java)

    /**
     * Registers all operations; no request goes out until refresh or another public method calls
     * start.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequests()
    }

    fun init(id: Long, parentId: Long, childId: Long, ctype: Int) {
        mId = id
        mParentId = parentId
        mChildId = childId
        mCtype = ctype
    }

    /**
     * A refresh with no sort argument switches back to "ups", even if another sort was chosen
     * before.
     */
    fun refresh(view: ICommonReplyDetailInteractor?, sort: String = "ups") {
        mSort = sort
        view?.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(view: ICommonReplyDetailInteractor?) {
        view?.onLoadMoreStart()
        start(LOAD_MORE)
    }

    /**
     * Returns true when the user is logged in; otherwise it opens login with requestCode, so the
     * caller can resume on the result, and returns false.
     */
    fun checkLogin(context: Context?, requestCode: Int): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) true else {
            context?.login(requestCode)
            false
        }
    }

    fun addPraise(data: ReplyDetailItem) {
        setData(data)

        // The local toggle is started before the network call; both read mData, which the network
        // handlers reset to null once the call ends.
        start(PRAISE_CALLBACK)
        start(PRAISE)
    }

    fun removePraise(data: ReplyDetailItem) {
        setData(data)

        start(PRAISE_CALLBACK)
        start(REMOVE_PRAISE)
    }

    /**
     * Text of the pending reply; the REPLY request reads it, and the local item shown on success
     * reuses it.
     */
    private var mContent: String = ""
    fun reply(view: ICommonReplyDetailInteractor, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))
        start(REPLY)
    }

    private var mReportReason = ""
    fun report(view: ICommonReplyDetailInteractor, data: ReplyDetailItem, reason: String) {
        mData = data
        mReportReason = reason

        view.showProgress()
        start(REPORT)
    }

    fun setData(data: ReplyDetailItem) {
        mData = data
    }

    private fun makeRequests() {
        produce(REFRESH,
                {
                    // A refresh always fetches from offset 0 with the current sort.
                    mDataSource.getReplyDetailList(mId, mParentId, mSort, 0, LIMIT)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { view, replyDetailList ->
                    mOffset = 0
                    var highlightIndex = -1
                    val list: MutableList<ReplyDetailItem> = ArrayList()
                    // parent reply
                    replyDetailList.parent.type = 1
                    replyDetailList.parent.status = 0
                    list.add(replyDetailList.parent)
                    list.addAll(replyDetailList.children)
                    if (isHighlightNeed) {
                        for (i in list.indices) {
                            if (list[i].id == mChildId) {
                                list[i].isHighlight = true
                                highlightIndex = i
                                break
                            }
                        }
                        // Cleared even when no child matches, so a later refresh never highlights
                        // anything.
                        isHighlightNeed = false
                    }
                    view.onRefreshSuccess(list, replyDetailList.hasMore)
                    // toPosition is called after onRefreshSuccess so that the list already holds
                    // the item at highlightIndex.
                    if (highlightIndex != -1) {
                        view.toPosition(highlightIndex)
                    }
                },
                { view, e ->
                    val message = (e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.onRefreshError(message)
                })

        produce(LOAD_MORE,
                {
                    // Example: after a refresh mOffset is 0, so this asks for offset 20; success
                    // sets mOffset to 20 and the next call asks for 40. A failed load leaves
                    // mOffset unchanged, so the same page is asked for again.
                    mDataSource.getReplyDetailList(mId, mParentId, mSort, mOffset + LIMIT, LIMIT)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { view, replyDetailList ->
                    mOffset += LIMIT
                    view.onLoadMoreSuccess(replyDetailList.children, replyDetailList.hasMore)
                },
                { view, e ->
                    val message = (e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                    view.onLoadMoreError(message)
                })

        produce(PRAISE_CALLBACK,
                {
                    Observable.create<ReplyDetailItem> {
                        // Optimistic update on the shared item: a non-praised item with count 5
                        // becomes praised with 6, and toggling again takes it back to 5; the view
                        // receives the same instance.
                        mData!!.isPraised = !mData!!.isPraised
                        if (mData!!.isPraised) {
                            mData!!.praiseCount += 1
                        } else {
                            mData!!.praiseCount -= 1
                        }
                        it.onNext(mData!!)
                        it.onComplete()
                    }
                },
                { view, data ->
                    view.onPraiseSuccess(data)
                },
                { _, _ ->

                })

        produce(PRAISE,
                {
                    // Sends the video id mId and the reply id from mData; mData must be set here
                    // or the !! throws.
                    mDataSource.addPraise(mId, mData!!.id).async()
                            .convert()
                },
                { _, _ ->
                    mData = null
                },
                { _, _ ->
                    mData = null
                })

        produce(REMOVE_PRAISE,
                {
                    mDataSource.removePraise(mId, mData!!.id).async()
                            .convert()
                },
                { _, _ ->
                    mData = null
                },
                { _, _ ->
                    mData = null
                })

        produce(REPLY_CALLBACK,
                {
                    // Emits the held item unchanged to the view's onReply.
                    Observable.create<ReplyDetailItem> {
                        it.onNext(mData!!)
                        it.onComplete()
                    }
                },
                { view, data ->
                    view.onReply(data)
                })

        produce(REPLY,
                {
                    // Without mData, the target user and reply fall back to 0 and empty strings.
                    mDataSource.postChildReply(mId, mContent, "", mData?.userId
                            ?: 0, mData?.userName ?: "", mData?.id
                            ?: 0, mData?.content ?: "").async()
                            .convert()
                },
                { view, reply ->
                    val pair = ReplyDetailItem(reply.id, mContent, "",
                            0L, LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname,
                            LoginUtil.getInstance().icon, "1秒前", false, 0, LoginUtil.getInstance().isVip)
                    // The reply is built locally from the login data instead of being fetched
                    // again. Parent user fields are set only when replying to a child, that is,
                    // when mData's id differs from mParentId, so a reply to the parent itself
                    // carries none.
                    if ((mData?.id ?: 0L) != mParentId) {
                        pair.parentUserId = mData?.userId ?: 0
                        pair.parentUserName = mData?.userName ?: ""
                    }
                    pair.mediaType = LoginUtil.getInstance().selfMediaLevel
                    // child reply
                    pair.type = 2
                    // type 2 marks a child reply, and isLocal marks it as created on this device.
                    pair.isLocal = true
                    view.hideProgress()
                    view.onReplySuccess(pair)
                    // The mission award is reported only after the reply is shown.
                    if (reply.isMissionCompleted) {
                        val award = reply.award
                        val desc = reply.description
                        view.onMissionComplete(award, desc)
                    }
                },
                { view, e ->
                    view.hideProgress()

                    val message = (e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error)
                    view.showMessage(message)
                })

        produce(REPORT,
                {
                    // With no item set, the report is sent for id 0.
                    mDataSource.postShortVideoReplyReport(mData?.id ?: 0, mReportReason).async()
                            .convert()
                },
                { view, result ->
                    view.hideProgress()
                    // On success the server's message is shown, not a local string.
                    view.showMessage(result.message)
                },
                { view, e ->
                    view.hideProgress()
                    val message = (e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error)
                    view.showMessage(message)
                })
    }
}
