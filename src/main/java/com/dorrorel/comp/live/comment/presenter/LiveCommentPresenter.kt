/*
 * Drives the comment screen of a live broadcast. Each public call stores its inputs in fields, may
 * tell the interactor that work has begun, and passes an integer id to start. That id matches one
 * request registered with produce in createRequest, which pairs a lambda building a
 * LiveBroadcastService call (work on the IO scheduler, results on the main thread) with success
 * and error lambdas that report back through ILiveCommentInteractor. The request lambdas read
 * fields such as mLiveId, mData and mParentData when they run, so those fields must be set before
 * the matching start. Paging state lives in mOffset, which the refresh and load-more results
 * update.
 */
package com.dorrorel.comp.live.comment.presenter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.ILiveCommentInteractor
import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentChildReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentEntity
import com.dorrorel.comp.live.comment.data.LiveCommentReplyResult
import com.dorrorel.comp.live.comment.service.LiveBroadcastService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class LiveCommentPresenter : BasePresenter<ILiveCommentInteractor>() {

    /**
     * Request ids: each value is passed to start and equals the id given to exactly one produce
     * call in createRequest.
     */
    private val GET_STEP_COMMENT_LIST = 1
    private val REMOVE_PRAISE = 2
    private val ADD_PRAISE = 3
    private val MORE = 4
    private val VIDEO_ADD_PRAISES = 5
    private val REPORT = 6
    private val PUBLISH = 7

    /**
     * Comment targeted by the latest addPraise or removePraise; both praise requests read it, and
     * their success handlers pass it back to the interactor.
     */
    private var mData: CommentReplyEntity? = null
    private val mService: LiveBroadcastService
    private val mLIMIT: Int
    /**
     * Offset of the last page loaded: a successful refresh resets it to 0 and each successful
     * load-more adds mLIMIT.
     */
    private var mOffset: Int = 0
    private val SORT: String
    private var mLiveId: Long = 0
    /**
     * When set, publish sends a reply to this comment; when null it sends a top-level comment.
     */
    private var mParentData: CommentReplyEntity? = null
    /**
     * Inputs for the next REPORT and PUBLISH requests, held in fields because the request lambdas
     * take no arguments.
     */
    private var mReportId: Long = 0
    private var mReportContent: String = ""
    private var mSendContent: String = ""

    /**
     * Creates the service from the Retrofit instance kept in configuration, and fixes paging at 20
     * items per page sorted by time.
     */
    init {
        mService = (sGetConfiguration("retrofit") as Retrofit).create<LiveBroadcastService>(LiveBroadcastService::class.java)
        mLIMIT = 20
        this.mOffset = 0
        SORT = "time"
        mLiveId = 2
    }

    /**
     * Registers every request here, so no start call can run before onCreate.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun refresh(interactor: ILiveCommentInteractor) {
        interactor.onRefreshStart()
        start(GET_STEP_COMMENT_LIST)
    }

    fun loadMore(interactor: ILiveCommentInteractor) {
        interactor.onMoreStart()
        start(MORE)
    }

    fun addPraise(data: CommentReplyEntity) {
        mData = data
        start(ADD_PRAISE)
    }

    fun removePraise(data: CommentReplyEntity) {
        mData = data
        start(REMOVE_PRAISE)
    }

    fun praises() {
        start(VIDEO_ADD_PRAISES)
    }

    fun report(interactor: ILiveCommentInteractor, id: Long, content: String) {
        interactor.onShowProgress("")
        mReportId = id
        mReportContent = content
        start(REPORT)
    }

    /**
     * The content is kept in mSendContent because the PUBLISH success handler also uses it to
     * build the local entry.
     */
    fun publish(interactor: ILiveCommentInteractor, content: String) {
        val loadText = sGetApplicationContext().getString(R.string.live_comment_text_sending)
        interactor.onShowProgress(loadText)
        mSendContent = content
        start(PUBLISH)
    }

    fun setLiveId(liveId: Long) {
        mLiveId = liveId
    }

    /**
     * Passing null switches publish back to top-level comments; the value otherwise stays set
     * across publishes.
     */
    fun setParentData(data: CommentReplyEntity?) {
        mParentData = data
    }

    private fun createRequest() {

        // Always asks for offset 0 whatever mOffset holds, so a refresh reloads the first page.
        produce(GET_STEP_COMMENT_LIST, Strategy.DELIVER_ONLY_ONCE,
                { mService.getStepCommentList(mLiveId, 0, mLIMIT, SORT).map(ReplyListFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, data ->
                    mOffset = 0
                    interactor.onRefreshSuccess(data, data.hasMore) },
                { interactor, throwable ->
                    val message = sGetApplicationContext().getString(R.string.live_comment_text_net_error)
                    interactor.onRefreshFailure(message) })


        // the next page starts one page after the current offset
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                { mService.getStepCommentList(mLiveId, mOffset + mLIMIT, mLIMIT, SORT).map(ReplyListFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                { interactor, data ->
                    mOffset += mLIMIT
                    // With mLIMIT 20: after a refresh mOffset is 0, so the first load-more asks
                    // for offset 20 and then sets mOffset to 20; the next asks for 40. mOffset
                    // moves only on success, so a retry after a failure asks for the same page.
                    interactor.onMoreSuccess(data, data.hasMore)
                },
                { interactor, throwable ->
                    val message = sGetApplicationContext()
                            .getString(R.string.live_comment_text_net_error)
                    interactor.onMoreFailure(message)
                })

        produce(ADD_PRAISE,
                {
                    // Uses comment id 0 when no comment has been recorded.
                    mService.praiseComment(mLiveId, mData?.commentId ?: 0L)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, response: Response ->
                    if (response.isSuccess(response.errorCode)) {
                        // Notifies only when the response reports success for its own error code;
                        // on any other code, or on error, the interactor hears nothing.
                        interactor.onAddOrRemovePraiseSuccess(mData)
                    }
                },
                { interactor, throwable ->

                })

        // Takes the comment id before the live id, the reverse of the argument order in
        // praiseComment.
        produce(REMOVE_PRAISE,
                { mService.cancelSupport(mData?.commentId ?: 0L, mLiveId)
                    .subscribeOnIO().observeOnMainThread().convert() },
                { interactor, response: Response ->
                    if (response.isSuccess(response.errorCode)) {
                        interactor.onAddOrRemovePraiseSuccess(mData)
                    }
                },
                { interactor, throwable ->

                })

        // Praises the live stream itself rather than a comment, without checking the response.
        produce(VIDEO_ADD_PRAISES,
                { mService.addPraises(mLiveId).subscribeOnIO().observeOnMainThread().convert() },
                { interactor, response: Response -> interactor.onVideoAddPraisesSuccess() },
                { interactor, throwable -> })

        produce(REPORT,
                { mService.subReport(mReportId, mReportContent).subscribeOnIO().observeOnMainThread().convert() },
                { interactor, response: Response ->
                    interactor.onHideProgress()
                    // The server's message is passed on whatever its error code.
                    val message = response.errorMsg
                    interactor.onReportSuccess(message)
                },
                { interactor, throwable ->
                    interactor.onHideProgress()
                    interactor.onReportFailure()
                })

        produce(PUBLISH, {
            // Reply fields come from mParentData and default to 0 or empty text; the last argument
            // is 1 for a top-level comment and 2 for a reply.
            mService.addComment(
                    mLiveId,
                    mSendContent,
                    mParentData?.userId ?: 0L,
                    mParentData?.userName ?: "",
                    mParentData?.commentId ?: 0L,
                    mParentData?.content ?: "",
                    if (mParentData == null) 1 else 2)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, data: LiveCommentReplyResult ->

            interactor.onHideProgress()
            // Codes 1 and 0 both count as accepted; any other code skips the local insert but
            // still reaches the report call below.
            if (data.code == 1 || data.code == 0) {
                if (mParentData != null) {
                    // Builds a local child reply from the returned id, the sent text and the
                    // logged-in user, so it shows without a reload.
                    val entity = LiveCommentChildReplyEntity(
                            data.id,
                            mSendContent,
                            LoginUtil.getInstance().getUidLong(),
                            LoginUtil.getInstance().getUname(),
                            0,
                            "",
                            0)
                    entity.isLocal = true
                    // Builds a new list instead of changing the old one and puts the new reply
                    // first. A parent with 3 children and childNum 3 ends with 4 items, the new
                    // one at index 0, and childNum 4.
                    val items = ArrayList<LiveCommentChildReplyEntity>()
                    if (mParentData?.childItems != null) items.addAll(mParentData?.childItems!!)
                    items.add(0, entity)
                    mParentData?.childItems = items
                    mParentData!!.childNum = mParentData!!.childNum + 1
                    interactor.onChildReplySuccess(mParentData!!)
                } else {

                    // Top-level comment built locally from the returned id, the sent text, the
                    // logged-in user's id, name, icon and VIP flag, a fixed time label and an
                    // empty child list.
                    val parent = CommentReplyEntity(
                            data.id,
                            mSendContent,
                            "",
                            0,
                            LoginUtil.getInstance().getUidLong(),
                            LoginUtil.getInstance().getUname(),
                            LoginUtil.getInstance().getIcon(),
                            "1秒前", false,
                            0,
                            LoginUtil.getInstance().getIsVip(),
                            2,
                            0,
                            ArrayList())
                    parent.isLocal = true
                    interactor.onReplySuccess(parent)
                }
            }
            // Runs on every publish result, accepted or not, and passes on the server's result
            // text.
            interactor.onReportSuccess(data.result)
        }, { interactor, throwable ->
            interactor.onHideProgress()
            interactor.onReportFailure()
        })
    }



    /**
     * Used by both list requests. It sets every comment's and child's articleId to mLiveId, as
     * read at processing time, and sets each child's parentId to its parent's commentId, then
     * hands off to ResultFunc.process.
     */
    private inner class ReplyListFunc : ResultFunc<LiveCommentEntity>() {
        override fun process(t: LiveCommentEntity): LiveCommentEntity {
            for (entity in t.items) {
                entity.articleId = mLiveId
                for (childEntity in entity.childItems) {
                    childEntity.articleId = mLiveId
                    childEntity.parentId = entity.commentId
                }
            }
            return super.process(t)
        }
    }
}
