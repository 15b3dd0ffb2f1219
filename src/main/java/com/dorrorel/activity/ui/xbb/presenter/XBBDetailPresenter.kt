/*
 * Drives a post detail screen: it loads one post and its paged comments, and sends follow, praise,
 * report, favorite, delete, quote, live-notice and comment requests, handing each result to an
 * XBBDetailInteractor. createRequest runs from onCreate and registers every request id with
 * produce. Each public action method first stores its arguments in fields and then calls start, so
 * the factory reads those fields when it builds the service call. Results arrive on the main
 * thread, update the cached detail where needed (favorite, report, praise, comment count) and call
 * the matching interactor callback. init must run before load, or the factories send id 0.
 */
package com.dorrorel.activity.ui.xbb.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.xbb.data.XBBChildReplyItem
import com.dorrorel.activity.ui.xbb.data.XBBDetailReplyItemList
import com.dorrorel.activity.ui.xbb.data.XBBReplyItem
import com.dorrorel.activity.ui.xbb.data.XBBReplyResult
import com.dorrorel.activity.ui.xbb.inter.XBBDetailFollowInteractor
import com.dorrorel.activity.ui.xbb.inter.XBBDetailInteractor
import com.dorrorel.activity.ui.xbb.service.XBBDetailService
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.CommEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.data.entity.XBBDetail
import com.dorrorel.data.entity.XBBUids
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

class XBBDetailPresenter : BasePresenter<XBBDetailInteractor>() {

    /**
     * Ids that tie each produce registration in createRequest to its start call. Every id must
     * stay distinct, since start picks the request by this number alone.
     */
    private val requestFullDetail = 1
    private val requestDetailRefresh = 2
    private val requestFollow = 3
    private val requestPraise = 4
    private val requestCommentPraise = 5
    private val requestCommentUnpraise = 6
    private val requestReport = 7
    private val requestFavorite = 8
    private val requestUnfavorite = 9
    private val requestDelete = 10
    private val requestQuote = 11
    private val requestUids = 12
    private val requestLiveNotify = 13
    private val requestCommentList = 14
    private val requestMoreComments = 15
    private val requestAddComment = 16
    private val requestCommentReport = 17


    /**
     * Set by setInteractor and read only by the progress timer; request callbacks get their
     * interactor as a lambda parameter instead. Cleared in onDestroy so later timer ticks are
     * dropped.
     */
    private var interactor: XBBDetailInteractor? = null
    private var progressTimer: Disposable? = null
    private var xbbId: Long = 0
    private var mAuthorId: Long = 0
    private var fromType: Int = 0
    /**
     * Null until a detail response arrives, so the getters below return empty, zero or false until
     * then. Later actions change its info in place rather than reloading.
     */
    private var detail: XBBDetail? = null
    /**
     * Offset of the last comment page that loaded. The first page resets it to 0, and each
     * successful load-more adds pageSize.
     */
    private var commentOffset = 0

    /**
     * Built from the shared Retrofit instance that configuration holds under the key retrofit.
     */
    private val service: XBBDetailService = (sGetConfiguration("retrofit") as Retrofit).create(XBBDetailService::class.java)

    private val pageSize = 20

    /**
     * Quote arguments, written by sendQuote or getUids just before start and read by the quote and
     * uid factories and callbacks.
     */
    private var quoteItemInfo: XbbItemInfo? = null
    private var mQuoteUid = ""
    private var quoteText: String = ""
    private var quoteValue = ""
    private var quoteAddComment = 1
    /**
     * Comment id for the next praise or unpraise request; both requests share this one field.
     */
    private var praiseCommentId: Long = 0
    /**
     * Follow arguments are kept until the follow callback runs, so the result can be matched to
     * the action and user that were sent.
     */
    private var followAdd = true
    private var followUserId: Long = 0
    private var followResultListener: XBBDetailFollowInteractor.ResultListener? = null
    /**
     * Live-notice arguments; only the position comes back to the interactor on success.
     */
    private var livePosition: Int = 0
    private var liveId = ""
    private var liveTitle = ""
    private var liveTime: Int = 0

    val isFavorite: Boolean
        get() = detail?.info?.isFavorite ?: false

    val isReported: Boolean
        get() = detail?.info?.isReported ?: false

    val isPraised: Boolean
        get() = detail?.info?.isPraised ?: false

    /**
     * True only for info types 2, 11 and 16; false when there is no detail or info.
     */
    val isScrollWithPlayingEnable: Boolean
        get() {
            val type = detail?.info?.type
            return (type != null) and (
                    (type == 2) or
                            (type == 11) or
                            (type == 16))
        }

    val authorAvatar: String
        get() = detail?.info?.userIcon ?: ""

    val authorId: Long
        get() = detail?.info?.userId ?: 0L

    val authorName: String
        get() = detail?.info?.userName ?: ""

    /**
     * Declared nullable but falls back to an empty string, so callers get empty rather than null
     * when there is no share info.
     */
    val webLink: String?
        get() = detail?.info?.shareInfo?.webLink ?: ""

    val playCount: String?
        get() = detail?.info?.videoPlayCount ?: ""

    val praiseCount: Int
        get() = detail?.info?.praiseCount ?: 0

    val commentCount: Int
        get() = detail?.info?.commentCount ?: 0

    val shareInfo: ShareInfo?
        get() = detail?.info?.shareInfo

    val title: String
        get() = detail?.info?.title ?: ""

    val type: Int
        get() = detail?.info?.type ?: 0

    val xid: Long
        get() = detail?.info?.id ?: 0L

    val commentSortData: List<FloatSortViewData>
        get() = sortData

    val sourceContent: String
        get() = detail?.info?.sourceInfo?.content ?: ""

    val sourceTitle: String
        get() = detail?.info?.sourceInfo?.sourceTitle ?: ""

    val canQuote: Int
        get() = detail?.info?.canQuote ?: 0

    val quote: Int
        get() = detail?.info?.quote ?: 0

    val quoteDesc: String
        get() = detail?.info?.quoteDesc ?: ""

    val quoteNum: Int
        get() = detail?.info?.quoteNum ?: 0

    val quoteUid: Long
        get() = detail?.info?.quoteUid ?: 0L

    val quoteUsername: String
        get() = detail?.info?.quoteUsername ?: ""

    /**
     * True only when info.quote equals 1; false before the detail loads.
     */
    fun getIsQuote(): Boolean {
        return detail?.info?.quote == 1
    }


    /**
     * Stores the ids that every factory reads; call before load or refresh.
     */
    fun init(id: Long, authorId: Long, fromType: Int) {
        xbbId = id
        mAuthorId = authorId
        this.fromType = fromType
    }

    fun setInteractor(interactor: XBBDetailInteractor) {
        this.interactor = interactor
    }


    /**
     * Restarts the progress feed. Any running timer is disposed first, so two never tick together.
     * intervalRange(5, 90, 0, 50 ms) emits 5, 6 … 94, the first at once and then one every 50 ms,
     * so it reaches 94 after about 4.45 s unless cancelled. The detail callbacks then report 100.
     */
    private fun startProgressTimer() {
        cancelProgressTimer()
        progressTimer = Observable.intervalRange(5, 90, 0, 50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({ aLong ->
            if (interactor != null) interactor!!.onProgress(aLong!!.toInt())
        })
    }

    /**
     * Does nothing when no timer exists or it is already disposed.
     */
    private fun cancelProgressTimer() {
        if (progressTimer?.isDisposed == false) progressTimer!!.dispose()
    }


    /**
     * Fills the keys shared by both createDelayParams variants: post id, logged-in uid and name,
     * the share web link (empty when there is no share info), and deviceType 3.
     */
    private fun fillCommonParams(map: HashMap<String, Any>) {
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        map["xbbid"] = xbbId
        map["uid"] = loginUtil.uidLong
        map["uname"] = loginUtil.uname
        val shareInfo = detail?.info?.shareInfo
        val webLink = shareInfo?.webLink ?: ""
        map["webLink"] = webLink
        map["deviceType"] = 3
    }

    /**
     * Compares the logged-in uid with the author id of the loaded detail, not the id passed to
     * init. Before the detail arrives authorId is 0, so this is false for any logged-in user with
     * a nonzero uid.
     */
    val isAuthor: Boolean
        get() {
            val loginUtils = LoginUtil.getInstance(sGetApplicationContext())
            return loginUtils.uidLong == authorId
        }

    val isCollected: Boolean
        get() = detail?.info?.isFavorite ?: false


    /**
     * Registration must happen here, before any start call, so every request id has a factory.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor = null
    }


    /**
     * Each produce call pairs an id with a factory and with success and error callbacks. The
     * factory runs on every start, reading the current fields; the callbacks receive the
     * interactor from the base presenter.
     */
    fun createRequest() {
        // Full load passes true as the last flag and refresh passes false. This request ignores
        // errors, so a failed full load makes no interactor call.
        produce(requestFullDetail, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBDetail>>{
            override fun create(): Observable<XBBDetail> {
                return service.loadXBBDetail(xbbId, mAuthorId, fromType, true)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        },{ interactor, detail ->
            this.detail = detail
            // The timer is not cancelled here; the refresh callback or the next startProgressTimer
            // disposes it.
            interactor.onProgress(100)
            // Deleted or offline wins over the error code. Only a success code reaches onSuccess,
            // and anything else gets the generic network error text.
            if (detail.isDeleted || detail.isOffline) {
                interactor.onOffline(detail.errorMsg)
            } else if (detail.isSuccess(detail.errorCode)) {
                interactor.onSuccess(detail)
            } else {
                interactor.onFailure(sGetApplicationContext().getString(R.string.text_net_error))
            }
        }
        ) { _, _ -> }


        // Refresh request, also started by load. Unlike the full load, it cancels the timer, loads
        // comments and reports errors.
        produce(requestDetailRefresh, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBDetail>> {
            override fun create(): Observable<XBBDetail> {
                return service.loadXBBDetail(xbbId, mAuthorId, fromType, false)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        },{ interactor, detail ->
            cancelProgressTimer()
            this.detail = detail
            interactor.onProgress(100)
            if (detail.isDeleted || detail.isOffline) {
                interactor.onOffline(detail.errorMsg)
            } else if (detail.isSuccess(detail.errorCode)) {
                // Comments are requested before onSuccess is delivered, so onLoadCommentStart
                // reaches the interactor first.
                getStepCommentList(interactor)
                interactor.onSuccess(detail)
            } else {
                interactor.onFailure(sGetApplicationContext().getString(R.string.text_net_error))
            }
        }){ interactor, _ ->
            cancelProgressTimer()
            // On error the timer is stopped, so progress does not keep climbing after the failure
            // message.
            interactor.onFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }


        // Follow or unfollow for followUserId, reported both to the interactor and to the listener
        // given to addOrRemoveFollow.
        produce(requestFollow, Strategy.DELIVER_ONLY_ONCE,object: Factory<Observable<FollowResponse>>{
            override fun create(): Observable<FollowResponse> {
                // Sends action 1 to add a follow and 2 to remove one.
                return service.addOrRemoveFollow(followUserId, if (followAdd) 1 else 2)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        },{ interactor, response: FollowResponse ->
            EventBus.getDefault().post(FollowEvent.FollowChangedEvent(followUserId, response.state))
            // The FollowChangedEvent is posted on the EventBus before the interactor and listener
            // are told. The interactor gets the raw state, while the listener's success flag comes
            // from isSuccess on the error code.
            interactor.onAddOrRemoveFollowResult(followAdd, response.state, response.errorMsg)
            if (null != followResultListener)
                followResultListener!!.onResult(response.isSuccess(response.errorCode), response.state)
        }
        ) { interactor, _ ->
            if (null != followResultListener) {
                // On error the listener gets false and state -1, and the interactor gets state -1
                // with the network error text.
                followResultListener!!.onResult(false, -1)
            }
            interactor.onAddOrRemoveFollowResult(followAdd, -1, sGetApplicationContext().getString(R.string.text_net_error))
        }

        // Both callbacks are empty, because addPraise has already raised the local count and flag.
        produce(requestPraise, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.xbbAddPraise(xbbId)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { _, _ -> }) { _, _ -> }


        // Registered without callbacks, like the unpraise request below; both read
        // praiseCommentId.
        produce(requestCommentPraise, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.commentAddPraise(xbbId, praiseCommentId)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        })


        produce(requestCommentUnpraise, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.commentRemovePraise(xbbId, praiseCommentId)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        })


        // The reported flag is set only after a successful reply, so a failure leaves isReported
        // unchanged.
        produce(requestReport, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.xbbReport(xbbId, reportReason)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, response: Response ->
            setReported()
            interactor.onReportSuccess(response.errorMsg)
        }
        ) { interactor, _ -> interactor.onReportFailure(sGetApplicationContext().getString(R.string.text_net_error)) }


        // Both favorite and unfavorite success toggle the flag rather than set a fixed value, so
        // it flips from whatever it holds when the reply arrives.
        produce(requestFavorite, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.addFavorite(xbbId.toString())
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, response: Response ->
            setFavorite(!isFavorite)
            interactor.onFavoriteSuccess(response.errorMsg)
        }
        ) { interactor, _ -> interactor.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error)) }


        produce(requestUnfavorite, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                // Unfavorite sends the id formatted by AppUtil.formatId, while favorite sends the
                // plain id string.
                return service.removeFavorite(AppUtil.formatId(3, xbbId))
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        },
                { interactor, response: Response ->
                    setFavorite(!isFavorite)
                    interactor.onFavoriteSuccess(response.errorMsg)
                }
        ) { interactor, _ -> interactor.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error)) }


        // No local state changes here; the interactor decides what to do after a delete.
        produce(requestDelete, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>>{
            override fun create(): Observable<Response> {
                return service.delete(xbbId)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, response: Response -> interactor.onDeleteSuccess(response.errorMsg) },
                { interactor, _ -> interactor.onDeleteFailure(sGetApplicationContext().getString(R.string.text_net_error)) })


        produce(requestQuote, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<CommEntity>> {
            override fun create(): Observable<CommEntity> {
                // Falls back to this post's id when no item was stored.
                val xid = quoteItemInfo?.xid ?: xbbId
                val uid = mQuoteUid
                // A quoted item is sent as type 21, otherwise the item's own type
                val type = if (quoteItemInfo?.isQuote == true) 21 else quoteItemInfo?.type ?: 21
                // Type example: a quoted item gives 21, an item of type 5 that is not a quote
                // gives 5, and a null item gives 21.
                return service.quoteXBB(xid, uid, type, quoteText, quoteValue, quoteAddComment)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, commEntity: CommEntity ->
            if (commEntity.isOperateSuccess) {
                // The server's isOperateSuccess decides success even when the request itself
                // completed. Both paths hand back the same stored item.
                interactor.onSendQuoteSuccess(quoteItemInfo, commEntity.errorMsg)
            } else {
                interactor.onSendQuoteFail(quoteItemInfo, commEntity.errorMsg)
            }
        }) { interactor, _ -> interactor.onSendQuoteFail(quoteItemInfo, sGetApplicationContext().getString(R.string.text_net_error)) }


        // Used by getUids when quote text is present: it fetches a quote value for quoteText
        // before the quote request is sent.
        produce(requestUids, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBUids>> {
            override fun create(): Observable<XBBUids> {
                return service.getUids(quoteText)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { _, xbbUids: XBBUids ->
            val uid = (quoteItemInfo?.xid ?: xbbId).toString()
            // Passes the item's xid, or this post's id, as the uid argument, together with the
            // server's quote value. sendQuote then overwrites the quote fields and starts the
            // quote request.
            sendQuote(quoteItemInfo, uid,  quoteText,  xbbUids.quote,  quoteAddComment)
        }) { interactor, _ -> interactor.onSendQuoteFail(quoteItemInfo, sGetApplicationContext().getString(R.string.text_net_error)) }


        // The stored position comes back through onNoticeSuccess so the caller can update that
        // row; errors are ignored.
        produce(requestLiveNotify, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>> {
            override fun create(): Observable<Response> {
                return service.liveNotify(liveId, liveTitle, liveTime)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, _ -> interactor.onNoticeSuccess(livePosition) }) { _, _ -> }

        // First comment page: offset 0, pageSize items, ordered by commentSort. It maps through
        // ReplyListProcessor and sets its own schedulers instead of using the convert helpers.
        produce(requestCommentList, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBDetailReplyItemList>> {
            override fun create(): Observable<XBBDetailReplyItemList> {
                return service.getStepCommentList(xbbId, 0, pageSize, commentSort)
                        .map (ReplyListProcessor())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        },  { interactor, commentAndComments: XBBDetailReplyItemList ->
            commentOffset = 0
            // The offset was reset just above, so the next load-more asks from offset 20. An empty
            // first page gets its own callback.
            if (commentAndComments.list.isEmpty()) {
                interactor.onGetCommentEmpty()
            } else {
                interactor.onGetCommentSuccess(commentAndComments.isHasMore, commentAndComments.list)
            }
        },  {  interactor, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onLoadCommentFailure(error)
        }
        )

        // Next page: after the first page commentOffset is 0, so this asks for offset 20. After
        // that succeeds the offset becomes 20, and the next call asks for 40.
        produce(requestMoreComments, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBDetailReplyItemList>> {
            override fun create(): Observable<XBBDetailReplyItemList> {
                return service.getStepCommentList(xbbId, commentOffset + pageSize, pageSize, commentSort)
                        .map (ReplyListProcessor())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        },  { interactor, commentList: XBBDetailReplyItemList ->
            commentOffset += pageSize
            // The offset grows only on success, so a failed load-more retries the same page.
            interactor.onLoadMoreCommentSuccess(commentList.isHasMore, commentList.list)
        },  { interactor, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onLoadMoreCommentFailure(error)
        }
        )

        // Sends a top-level or child comment built from the comment fields set by reply. On
        // success it adds a local item so the list updates without a reload.
        produce(requestAddComment, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<XBBReplyResult>> {
            override fun create(): Observable<XBBReplyResult> {
                return service.addComment(commentAction,xbbId,commentUid,commentUname,commentContent,commentWebLink,commentDeviceType,commentParentId,commentParentName,commentId,commentParentContent)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, {interactor, result: XBBReplyResult ->
            // Update the comment count of the post
            var comments = detail?.info?.commentCount
            if (comments != null) {
                // The count rises for every delivered result, including codes other than 0 or 1.
                detail?.info?.commentCount = comments + 1
            }
            // Handle the response
            if (result.code == 0 || result.code == 1) {
                // parentItem, set by setParentItem, picks a top-level or a child reply. It is not
                // cleared here, so it applies to later replies until it is set again.
                if (parentItem == null) {
                    // Build a local top-level reply
                    val replyItem = buildLocalReply(result, commentContent)
                    interactor.onReplySuccess(replyItem, result.result)
                } else {
                    // Build a local child reply
                    appendChildReply(result, commentContent)?.let {
                        // appendChildReply returns null when the parent has no child list, and
                        // then no callback is made.
                        interactor.onChildReplySuccess(it, result.result)
                    }
                }
                // Mission completed
                if (result.isMissionCompleted) {
                    // Mission completion is checked only on the success codes and is reported
                    // after the reply callback.
                    interactor.onMissionComplete(result.award, result.description)
                }
            } else {
                // Any other code passes the server's result text to onReplyFailure.
                interactor.onReplyFailure(result.result)
            }
        }) { interactor: XBBDetailInteractor, _ ->
            interactor.onReplyFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }


        // Reports a single comment with the id and reason stored by report(replyItem, reason); it
        // shares the report callbacks but leaves isReported alone.
        produce(requestCommentReport, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>> {
            override fun create(): Observable<Response> {
                return service.commentReport(xbbId, reportCommentId, reportReason)
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert()
            }
        }, { interactor, response: Response ->
            interactor.onReportSuccess(response.errorMsg)
        }
        ) { interactor, _ -> interactor.onReportFailure(sGetApplicationContext().getString(R.string.text_net_error)) }

    }

    /**
     * Starts both detail requests. Only the refresh request cancels the timer and loads comments,
     * so both are needed for a full first load.
     */
    fun load() {
        startProgressTimer()
        start(requestFullDetail)
        start(requestDetailRefresh)
    }

    /**
     * Reloads only the refresh request, which also reloads the first comment page on success.
     */
    fun refresh() {
        startProgressTimer()
        start(requestDetailRefresh)
    }

    /**
     * Does nothing when no detail or info has loaded.
     */
    fun setFavorite(isFavorite: Boolean) {
        if (null != detail?.info)
            detail!!.info!!.isFavorite = isFavorite
    }

    fun setReported() {
        if (null != detail?.info)
            detail!!.info!!.isReported = true
    }

    /**
     * Stores the arguments first, because the follow factory and callbacks read these fields.
     */
    fun addOrRemoveFollow(authorId: Long, add: Boolean, listener: XBBDetailFollowInteractor.ResultListener) {
        this.followUserId = authorId
        this.followAdd = add
        this.followResultListener = listener
        start(requestFollow)
    }

    /**
     * Raises the count and flag locally before the request is sent. The praise callbacks are
     * empty, so a failed request leaves them raised.
     */
    fun addPraise() {
        val info = detail?.info
        if (null != info) {
            info.praiseCount = info.praiseCount + 1
            info.isPraised = true
        }
        start(requestPraise)
    }

    /**
     * praiseCommentId is overwritten on every call, so the factory sends the id given most
     * recently.
     */
    fun addPraise(commentId: Long) {
        praiseCommentId = commentId
        start(requestCommentPraise)
    }

    fun cancelPraise(commentId: Long) {
        praiseCommentId = commentId
        start(requestCommentUnpraise)
    }

    private var reportReason: String = ""
    private  var reportCommentId: Long = 0L
    /**
     * Reports the post itself; isReported is set only when this succeeds.
     */
    fun report(reason: String) {
        reportReason = reason
        start(requestReport)
    }

    /**
     * Only reply or child-reply items set the comment id. For any other value, the id from an
     * earlier call, or 0, is sent.
     */
    fun report(replyItem: Any?, reason: String) {
        reportReason = reason
        if (replyItem is XBBReplyItem) {
            reportCommentId = replyItem.id
        }
        if (replyItem is XBBChildReplyItem) {
            reportCommentId = replyItem.id
        }
        start(requestCommentReport)
    }
    /**
     * Chooses the request from the current flag; the success callback then flips it.
     */
    fun addOrRemoveFavorite() {
        start(if (isFavorite) requestUnfavorite else requestFavorite)
    }

    fun delete() {
        start(requestDelete)
    }


    /**
     * Stores every quote argument before start, because the quote factory reads them when it runs.
     */
    fun sendQuote(item: XbbItemInfo?, uid: String, text: String, quote: String,
                  addCommentFlag: Int) {
        quoteItemInfo = item
        mQuoteUid = uid
        quoteText = text
        quoteValue = quote
        quoteAddComment = addCommentFlag
        start(requestQuote)
    }

    /**
     * Empty text skips the uid lookup and quotes with an empty quote value. Otherwise the fields
     * are stored and requestUids runs, and its success calls sendQuote.
     */
    fun getUids(info: XbbItemInfo, xid: String, text: String, addCommentFlag: Int) {
        if (text.isEmpty()) {
            sendQuote(info, xid, text, "", addCommentFlag)
        } else {
            quoteItemInfo = info
            mQuoteUid = xid
            quoteText = text
            quoteValue = ""
            quoteAddComment = addCommentFlag
            start(requestUids)
        }
    }


    /**
     * Stores the notice arguments for the live-notify factory; the position is returned on
     * success.
     */
    fun onLiveNotify(position: Int, liveId: String, liveTitle: String, startTime: Int) {
        livePosition = position
        this.liveId = liveId
        this.liveTitle = liveTitle
        liveTime = startTime
        start(requestLiveNotify)
    }


    fun getQuoteXid(): Long {
        return detail?.info?.quoteXid ?: 0L
    }

    fun getId(): Long {
        return xbbId
    }

    /**
     * Keeps overwriting str, so the result is the text of the last paragraph marked as text. It is
     * empty when there is no detail or no text paragraph.
     */
    fun getContent(): String? {
        val paragraphs = detail?.info?.paragraphs
        var str = ""
        paragraphs?.forEach {
            if (it.isText) {
                str = it.text
            }
        }
        return str
    }

    /**
     * Collects every image paragraph in order as picture and caption. It returns an empty list,
     * not null, when there is no detail.
     */
    fun getNoteImages(): List<NoteImageEntity>? {
        val images = ArrayList<NoteImageEntity>()
        detail?.info?.paragraphs?.forEach {
            if (it.isImage) {
                images.add(NoteImageEntity(it.picture, it.text))
            }
        }
        return images
    }


    /**
     * Read by both comment factories, so a change applies to the next page request. It starts as
     * ups, which matches the first entry of sortData.
     */
    private var commentSort = "ups"

    /**
     * Built once on first access. The third arguments, ups and time, are the sort keys the comment
     * requests send.
     */
    private val sortData: List<FloatSortViewData> by lazy {
        listOf(
                FloatSortViewData(0, "\u6309\u70ed\u5ea6", "ups"),
                FloatSortViewData(0, "\u6309\u65f6\u95f4", "time")
        )
    }

    /**
     * Does not reload; the caller must request the comment list again for the new order.
     */
    fun setSort(sort: String) {
        commentSort = sort
    }

    /**
     * Lets the caller move the paging offset that load-more adds pageSize to.
     */
    fun setCommentOffset(offset: Int) {
        commentOffset = offset
    }

    /**
     * Tells the interactor loading has started before the request runs.
     */
    fun getStepCommentList(interactor: XBBDetailInteractor) {
        interactor.onLoadCommentStart()
        start(requestCommentList)
    }

    fun loadMoreCommentList(interactor: XBBDetailInteractor) {
        interactor.onLoadMoreStart()
        start(requestMoreComments)
    }

    // Tags every reply and child reply with this post's id and links children to their parent
    inner class ReplyListProcessor: ResultFunc<XBBDetailReplyItemList>() {
        override fun process(t: XBBDetailReplyItemList): XBBDetailReplyItemList {
            // Every top-level reply gets this post's id. Each child also gets its parent's id, and
            // a null child list is skipped. The result then goes through ResultFunc's own
            // processing.
            for (i in t.list){
                i.setXbbId(xbbId)
                if (null != i.childItems) {
                    for (j in i.childItems) {
                        j.setXBBId(xbbId)
                        j.setParentId(i.id)
                    }
                }
            }
            return super.process(t)
        }
    }

    /**
     * Comment arguments written by reply just before start. The parent fields change only for the
     * child action, so otherwise they keep earlier values.
     */
    private var commentAction = 1
    private var commentUid = 0L
    private var commentUname = ""
    private var commentContent = ""
    private var commentWebLink = ""
    private var commentDeviceType = 3
    private var commentParentId = 0L
    private var commentParentName = ""
    private var commentId = 0L
    private var commentParentContent = ""
    private var parentItem: XBBReplyItem? = null
    /**
     * Action value for a child reply; createDelayParams and reply both compare against it.
     */
    private val actionReplyChild = 2

    fun setParentItem(parent: XBBReplyItem?) {
        parentItem = parent
    }

    /**
     * Parameters for a top-level comment: action 1 plus the common keys.
     */
    fun createDelayParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["action"] = 1
        fillCommonParams(map)
        return map
    }
    /**
     * Parameters for a child reply. The parentId key holds the parent user id, and the commentId
     * key holds the parent comment id.
     */
    fun createDelayParams( parentCommentId: Long,   parentUserId: Long, parentUserName: String,parentContent: String) : HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["parentId"] = parentUserId
        map["parentName"] = parentUserName
        map["commentId"] = parentCommentId
        map["originalContent"] = parentContent
        map["action"] = actionReplyChild
        fillCommonParams(map)
        return map
    }

    /**
     * Unpacks a map from createDelayParams into the comment fields. A missing or wrongly typed
     * action becomes 1, and uid and uname fall back to the logged-in user.
     */
    fun reply(content: String,  map: Map<String, Any>) {
        commentContent = content
        commentAction = map["action"] as? Int ?: 1
        commentUid = map["uid"]as? Long ?: LoginUtil.getInstance().uidLong
        commentUname = map["uname"]as? String ?: LoginUtil.getInstance().uname
        commentWebLink = map["webLink"] as? String ?: ""

        if (commentAction == actionReplyChild) {
            commentParentId = map["parentId"] as? Long ?: 0L
            commentParentName = map["parentName"]as? String ?: ""
            commentId = map["commentId"] as? Long ?: 0L
            commentParentContent = map["originalContent"] as? String ?: ""
        }
        start(requestAddComment)
    }
    /**
     * Builds a local top-level reply from the new id and the sent text for the logged-in user. It
     * has no praises, an empty child list and the local flag set.
     */
    private fun buildLocalReply(returnData: XBBReplyResult, content: String): XBBReplyItem {
        val replyItem = XBBReplyItem()
        replyItem.id = returnData.id
        replyItem.setContent(content)
        replyItem.setImageUrl("")
        replyItem.setUserId(LoginUtil.getInstance().uidLong)
        replyItem.setUserName(LoginUtil.getInstance().uname)
        replyItem.setUserAvatar(LoginUtil.getInstance().icon)
        replyItem.setTime("1\u79d2\u524d")
        replyItem.setPraised(false)
        replyItem.setPraiseCount(0)
        replyItem.setAuthorized(LoginUtil.getInstance().isVip)
        replyItem.setStatus(2)
        replyItem.childCount = 0
        replyItem.childItems = ArrayList()
        replyItem.setIsLocal(true)
        return replyItem
    }

    /**
     * Copies the parent's child list, puts the new child first and adds one to childCount, then
     * returns the parent. For example, a parent with 3 children ends with 4, the new one at index
     * 0. It returns null when there is no parent or the parent's list is null.
     */
    private fun appendChildReply(returnData: XBBReplyResult, content: String): XBBReplyItem? {
        if (parentItem != null) {
            val childItem = XBBChildReplyItem()
            childItem.id = returnData.id
            childItem.setContent(content)
            childItem.setUserId(LoginUtil.getInstance().uidLong)
            childItem.setUserName(LoginUtil.getInstance().uname)
            childItem.setParentUserId(0L)
            childItem.setParentUserName("")
            childItem.setStatus(0)
            childItem.setIsLocal(true)
            parentItem?.let {
                val childItems = it.childItems
                if (childItems != null) {
                    val list = ArrayList(childItems)
                    list.add(0, childItem)
                    it.childItems = list
                    it.childCount += 1
                    return it
                }
            }
        }
        return null
    }
}
