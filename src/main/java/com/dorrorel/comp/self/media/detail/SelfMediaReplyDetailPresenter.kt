/*
 * Presenter for a screen that shows one parent comment with its child replies, and lets the user
 * sort, page, praise, reply and report. Public methods first store their inputs in fields (mSort,
 * mData, mContent, mReportReason) and then call start with a request ID. makeRequests registers,
 * through produce, a factory plus success and error handlers for each ID, and those lambdas read
 * the same fields, so each field must be set before its start call. mData is the item shared by
 * the praise, reply and report flows; the praise requests clear it when they finish.
 * onActivityResult replays the praise or reply action when an activity result comes back OK.
 */
package com.dorrorel.comp.self.media.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetail
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyResult
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

/**
 * 二级评论详情页-----presenter
 */

class SelfMediaReplyDetailPresenter : BasePresenter<ISelfMediaReplyDetailInteractor>(), IActivitySelfMediaResult {
    /**
     * Request IDs for start and produce. onActivityResult also compares incoming request codes
     * with PRAISE and REPLY, so a checkLogin call made with one of those codes gets its action
     * replayed after a RESULT_OK.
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
     * Page size: every request asks for this many children, and the offset advances by this
     * amount.
     */
    private val LIMIT = 20
    //是否需要高亮，区别于子评论页跳转和详情页跳转
    private var isHighlightNeed = true

    /**
     * Target of praise, reply and report actions. It is null until setData, addPraise,
     * removePraise or report assigns it, and the praise handlers reset it to null, so it has to be
     * set again before each action.
     */
    var mData: SelfMediaReplyDetailItem? = null
    /**
     * The third values, "ups" and "time", are the sort keys that refresh stores in mSort.
     */
    private val mSortData: List<FloatSortViewData> by lazy {
        listOf(FloatSortViewData(0, "按热度", "ups"), FloatSortViewData(0, "按时间", "time"))
    }

    //选择上浮框数据
    val sortData: List<FloatSortViewData> get() = mSortData
    //排序：ups按热度，time按时间
    private var mSort = "ups"
    //分页偏移量
    private var mOffset: Int = 0
    //主评论ID
    private var mParentId: Long = 0
    //二级子评论ID
    private var mChildId: Long = 0
    //图文ID
    private var mSelfMediaId: Long = 0

    /**
     * Request interface built from the Retrofit instance stored in configuration under the key
     * "retrofit".
     */
    private val mDataSource = sGetConfiguration<Retrofit>("retrofit").create(SelfMediaReplyDataSource::class.java)

    /**
     * Reply text. It is read both by the REPLY request and by its success handler, which builds
     * the local reply item.
     */
    private var mContent: String = ""
    private var mReportReason: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Every ID must be registered before any start call uses it, so registration happens once
        // here.
        makeRequests()
    }


    /**
     * Only RESULT_OK replays. PRAISE toggles mData locally and then always sends an add-praise
     * request, so mData must still hold the item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PRAISE) {
                start(PRAISE_CALLBACK)
                start(PRAISE)
            } else if (requestCode == REPLY) {
                start(REPLY_CALLBACK)
            }
        }
    }

    /**
     * Must run before the first refresh, because every list request and the highlight search read
     * these IDs.
     */
    fun init(articleId: Long, parentId: Long, childId: Long) {
        mSelfMediaId = articleId
        mParentId = parentId
        mChildId = childId
    }

    /**
     * The sort stays stored after the refresh, so later loadMore calls page in the same order.
     */
    fun refresh(view: ISelfMediaReplyDetailInteractor, sort: String = "ups") {
        this.mSort = sort
        view.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(view: ISelfMediaReplyDetailInteractor) {
        view.onLoadMoreStart()
        start(LOAD_MORE)
    }

    fun setData(data: SelfMediaReplyDetailItem) {
        mData = data
    }

    /**
     * The local toggle is started before the network call, so the view shows the new praise state
     * before the server answers.
     */
    fun addPraise(data: SelfMediaReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(PRAISE)
    }

    fun removePraise(data: SelfMediaReplyDetailItem) {
        setData(data)
        start(PRAISE_CALLBACK)
        start(REMOVE_PRAISE)
    }

    /**
     * The reply goes to whatever mData holds, so setData must have been called first.
     */
    fun reply(view: ISelfMediaReplyDetailInteractor, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.self_media_text_sending))
        start(REPLY)
    }

    fun report(view: ISelfMediaReplyDetailInteractor, data: SelfMediaReplyDetailItem, reason: String) {
        mData = data
        mReportReason = reason
        view.showProgress()
        start(REPORT)
    }

    //登录
    fun checkLogin(context: Context?, requestCode: Int): Boolean {
        // Returns true when already logged in. Otherwise it opens login with requestCode and
        // returns false, leaving onActivityResult to replay the action.
        return if (LoginUtil.getInstance().checkLogin()) {
            true

        } else {
            context?.login(requestCode)
            false
        }
    }

    //各种网络请求
    @Suppress("UNCHECKED_CAST")
    private fun makeRequests() {
        //刷新数据
        produce(REFRESH,
                Factory<Observable<SelfMediaReplyDetail>> {
                    // A refresh always restarts from offset 0 and rebuilds the whole list.
                    mDataSource.getReplyDetailList(mSelfMediaId, mParentId, mSort, 0, LIMIT)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, SelfMediaReplyDetail> { view, data ->
                    mOffset = 0
                    // The parent goes first, marked type 1 and status 0, followed by the children.
                    // For example, a parent with 3 children gives 4 items at indices 0 to 3.
                    val list = ArrayList<SelfMediaReplyDetailItem>()
                    data.parent.type = 1
                    data.parent.status = 0
                    list.add(data.parent)
                    list.addAll(data.children)
                    var location = -1
                    // Highlighting runs only on the first successful refresh, then the flag is
                    // cleared, so later refreshes such as a re-sort never scroll again. If the
                    // child with mChildId sits at index 2, that item is flagged and toPosition(2)
                    // is called. With no match, location stays -1 and no scroll happens, yet the
                    // flag is still cleared.
                    if (isHighlightNeed) {
                        // The labeled run lets return@search stop at the first matching id.
                        run search@ {
                            (list.indices).forEach {
                                if (list[it].id == mChildId) {
                                    list[it].isHighlight = true
                                    location = it
                                    return@search
                                }
                            }
                        }
                        isHighlightNeed = false
                    }
                    view.onRefreshSuccess(list, data.hasMore)
                    if (location != -1) {
                        view.toPosition(location)
                    }
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    val msg = if ((throwable as? ResultResponseException)?.message == null) {
                        // Falls back to the generic network-error text unless the error is a
                        // ResultResponseException carrying a message. In that case the else branch
                        // shows the server's message.
                        sGetApplicationContext().getString(R.string.self_media_text_net_error)
                    } else {
                        throwable.message!!
                    }
                    view.onRefreshError(msg)
                })

        //加载更多
        produce(LOAD_MORE,
                Factory<Observable<SelfMediaReplyDetail>> {
                    // The next page starts at mOffset + LIMIT, and mOffset advances only on
                    // success. After a refresh mOffset is 0, so the request asks for offset 20;
                    // success sets it to 20, and the next request asks for 40. A failed load
                    // leaves mOffset unchanged, so a retry asks for the same page.
                    mDataSource.getReplyDetailList(mSelfMediaId, mParentId, mSort, mOffset + LIMIT, LIMIT)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, SelfMediaReplyDetail> { view, data ->
                    mOffset += LIMIT
                    // Only children are passed on, because the parent row comes from refresh
                    // alone.
                    view.onLoadMoreSuccess(data.children, data.hasMore)
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    val msg = if ((throwable as? ResultResponseException)?.message == null) {
                        sGetApplicationContext().getString(R.string.self_media_text_net_error)
                    } else {
                        throwable.message!!
                    }
                    view.onLoadMoreError(msg)
                })

        //添加点赞回调
        produce(PRAISE_CALLBACK,
                Factory<Observable<SelfMediaReplyDetailItem>> {
                    // A local toggle with no network call. If isPraised is false and praiseCount
                    // is 5, they become true and 6. Its error handler does nothing.
                    Observable.create<SelfMediaReplyDetailItem> { emitter ->
                        mData!!.isPraised = !mData!!.isPraised
                        if (mData!!.isPraised) {
                            mData!!.praiseCount += 1
                        } else {
                            mData!!.praiseCount -= 1
                        }
                        emitter.onNext(mData!!)
                        emitter.onComplete()
                    }
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, SelfMediaReplyDetailItem>
                { view, bean ->
                    view.onPraiseSuccess(bean)
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->

                })

        //添加点赞
        produce(PRAISE,
                Factory<Observable<Any>> {
                    // Success and failure both just clear mData. The view is not notified, since
                    // the count was already updated by PRAISE_CALLBACK.
                    mDataSource.addPraise(mSelfMediaId, mData!!.id)
                            .async()
                            .convert()

                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Any>
                { view, data ->
                    mData = null
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    mData = null
                })

        //取消点赞
        produce(REMOVE_PRAISE,
                Factory<Observable<Any>> {
                    // Mirrors PRAISE. The local decrement has already happened in PRAISE_CALLBACK.
                    mDataSource.removePraise(mSelfMediaId, mData!!.id)
                            .async()
                            .convert()
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Any>
                { view, data ->
                    mData = null
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    mData = null
                })

        //添加回复回调
        produce(REPLY_CALLBACK,
                Factory<Observable<SelfMediaReplyDetailItem>> {
                    // Hands the current mData back to the view through onReply, with no network
                    // call. This handler has no error consumer.
                    Observable.create<SelfMediaReplyDetailItem> { emitter ->
                        emitter.onNext(mData!!)
                        emitter.onComplete()
                    }
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, SelfMediaReplyDetailItem>
                { view, bean ->
                    view.onReply(bean)
                })

        //添加回复
        produce(REPLY,
                Factory<Observable<SelfMediaReplyResult>> {
                    // Sends the reply text together with the target item's author id, author name,
                    // id and content.
                    mDataSource.childReply(mSelfMediaId, mContent, "", mData!!.userId, mData!!.userName, mData!!.id, mData!!.content)
                            .async()
                            .convert()
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, SelfMediaReplyResult>
                { view, result ->
                    val reply = SelfMediaReplyDetailItem(result.id, mContent, "", 0, LoginUtil.getInstance().uidLong,
                            LoginUtil.getInstance().uname, result.ip_place, LoginUtil.getInstance().icon, "1秒前", false, 0,
                            LoginUtil.getInstance().isVip)
                    // When the target is a child rather than the parent comment, the new item
                    // records whose reply it answers. A reply to the parent leaves these fields
                    // unset.
                    if (mData!!.id != mParentId) {
                        reply.parentUserId = mData!!.userId
                        reply.parentUserName = mData!!.userName
                    }
                    // The new item is built from login data and marked type 2 and isLocal, so the
                    // view can insert it without a refresh.
                    reply.mediaType = LoginUtil.getInstance().selfMediaLevel
                    reply.type = 2
                    reply.isLocal = true

                    view.hideProgress()
                    view.onReplySuccess(reply)

                    // Mission award details are forwarded only when the server flags the mission
                    // as completed.
                    if (result.isMissionCompleted) {
                        view.onMissionComplete(result.award, result.description)
                    }
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    view.hideProgress()
                    val msg = if ((throwable as? ResultResponseException)?.message == null) {
                        sGetApplicationContext().getString(R.string.self_media_text_net_error)
                    } else {
                        throwable.message!!
                    }
                    view.showMessage(msg)
                })

        //举报
        produce(REPORT,
                Factory<Observable<RequestResult>> {
                    // Reports the item held in mData, using the reason stored by report.
                    mDataSource.report(mData!!.id, mReportReason)
                            .async()
                            .convert()
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, RequestResult>
                { view, result ->
                    view.hideProgress()
                    // On success, the server's own result message is shown.
                    view.showMessage(result.message)
                },
                BiConsumer<ISelfMediaReplyDetailInteractor, Throwable>
                { view, throwable ->
                    view.hideProgress()
                    val msg = if ((throwable as? ResultResponseException)?.message == null) {
                        sGetApplicationContext().getString(R.string.self_media_text_net_error)
                    } else {
                        throwable.message!!
                    }
                    view.showMessage(msg)
                })
    }
}
