/*
 * Runs the comment features of an article detail screen: posting a reply, reporting a comment and
 * loading the reply list page by page. It follows the presenter pattern. In onCreate, makeRequests
 * registers one request factory and its success and error handlers under each of the ids REPLY,
 * REPORT and replyListRequest. Public methods such as reply, report and startReplyList first store
 * their inputs in fields and then call start with the matching id, so the factory reads those
 * fields when it runs. After a reply succeeds, clear() resets the content and the reply target.
 */
package com.dorrorel.comp.articles.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.IArticleDataResult
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.detail.data.remote.ArticleDetailDataSource
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.data.Result
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

/**
 * Also receives activity results, forwarded from the hosting activity once onTakeView has
 * registered it, and passes them on to the current view.
 */
class ArticleDetailPresenter : BasePresenter<IArticleDetailInteractor>(),
    IActivityResult {
    /**
     * These ids only select which registered request start runs. Each must differ from the others,
     * including replyListRequest.
     */
    val REPLY = 21//回复话题
    val REPORT = 25//举报文章评论

    /**
     * Only onActivityResult uses this field. The request handlers use the view they are given as a
     * parameter instead.
     */
    private var mView: IArticleDetailInteractor? = null

    //回复列表请求
    private val replyListRequest = -1
    //文章ID
    private var mArticleId: Long = 0
    //页面偏移量
    private var mOffset = 0
    //需要举报的评论ID
    private var mReportId: Long = 0
    //举报的内容
    private var mReportReason = ""

    /**
     * Used only to show the notification dialog after a successful reply. If it is null, the
     * dialog is skipped.
     */
    private var mActivity: FragmentActivity? = null
    //分享连接
    private var mLink = ""
    //评论内容
    private var mContent = ""
    //回复父项
    var parentItem: ArticleReplyItem? = null
    //回复父项-子回复项
    var childParentItem: ArticleChildReplyItem? = null

    private var mArticleJsResult: ArticleJsResult? = null
    //上刷分页
    private val mLimit = 200
    //偏移量
    val offset: Int
        get() = mOffset


    /**
     * Built once per presenter from the "retrofit" configuration value. The cast throws if that
     * value is not a Retrofit.
     */
    private val mDataSource =
        (sGetConfiguration("retrofit") as Retrofit).create(ArticleDetailDataSource::class.java)

    fun setActivity(activity: FragmentActivity) {
        mActivity = activity
    }

    /**
     * Registration happens here, so the ids are known before reply, report or startReplyList start
     * them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        //此回调只调用一次
        makeRequests()
    }

    /**
     * Registers for activity results only when the view is a Fragment whose activity implements
     * IActivityResultHelper. Any other view is stored but gets no forwarded results.
     */
    override fun onTakeView(view: IArticleDetailInteractor) {
        super.onTakeView(view)
        this.mView = view
        val fragment = view as? Fragment
        val activity = fragment?.activity
        if (activity is IActivityResultHelper) {
            val activityResultHelper = activity as IActivityResultHelper?
            activityResultHelper?.registerIActivityResult(this)
        }
    }

    /**
     * Results are dropped when the current view does not implement IArticleDataResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val articleDataResult = mView as? IArticleDataResult
        articleDataResult?.onDataResult(requestCode, resultCode, data)
    }

    //初始化
    fun init(id: Long, link: String? = "") {
        mArticleId = id
        if (link != null) {
            mLink = link
        }
    }

    //初始化Offset
    fun initOffset() {
        mOffset = 0
    }

    /**
     * Keeps the article data so setFavorite can update it later, and makes the article's webLink
     * the link sent with replies.
     */
    fun setResult(result: ArticleJsResult) {
        mArticleJsResult = result
        mLink = result.webLink
    }

    /**
     * Does nothing until setResult has supplied an ArticleJsResult.
     */
    fun setFavorite(isFavorite: Boolean) {
        mArticleJsResult?.isFavorite = isFavorite
    }

    //发评论
    fun reply(view: IArticleDetailInteractor, content: String) {
        this.mContent = content
        view.showProgress(
            sGetApplicationContext().getString(R.string.article_text_sending)
        )
        start(REPLY)
        val hashMap = HashMap<String, Any>()
        hashMap["comment_type"] = "news"
        hashMap["commentId"] = mArticleId.toString()
        hashMap["action_source"] = "articaldetail"
        Tracker.trackEvent("comment", hashMap)

        trackEventContentConsume("评论", mArticleId.toString())
    }

    //举报评论
    fun report(
        view: IArticleDetailInteractor,
        item: ArticleReplyItem,
        reason: String
    ) {
        this.mReportId = item.id
        this.mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    //举报子评论
    fun report(
        view: IArticleDetailInteractor,
        childItem: ArticleChildReplyItem,
        reason: String
    ) {
        this.mReportId = childItem.id
        this.mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    //加载列表
    fun startReplyList() {
        start(replyListRequest)
    }

    //评论内容置为空
    fun clear() {
        mContent = ""
        parentItem = null
        childParentItem = null
    }

    /**
     * Returns true when checkLogin passes. Otherwise it launches login with requestCode and
     * returns false.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        var needLogin = true
        if (!LoginUtil.getInstance().checkLogin()) {
            needLogin = false
            context.login(requestCode)
        }
        return needLogin
    }

    private fun makeRequests() {
        produce(
            REPLY,
            Factory<Observable<ArticleReplyResult>> {
                // The branch chosen here matches the one the success handler takes later, as long
                // as parentItem and childParentItem do not change while the request is in flight.
                var observable: Observable<Result<ArticleReplyResult>>? = null
                if (parentItem == null) {
                    observable = mDataSource.postReply(
                        mArticleId, mContent, mLink
                    )
                } else {
                    observable = if (childParentItem == null) {
                        mDataSource.postChildReply(
                            mArticleId,
                            mContent,
                            mLink,
                            parentItem!!.userId,
                            parentItem!!.userName,
                            parentItem!!.id,
                            parentItem!!.content
                        )
                    } else {
                        mDataSource.postChildReply(
                            mArticleId,
                            mContent,
                            mLink,
                            childParentItem!!.userId,
                            childParentItem!!.userName,
                            childParentItem!!.id,
                            childParentItem!!.content
                        )
                    }
                }
                observable.subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
            },
            BiConsumer<IArticleDetailInteractor, ArticleReplyResult> { view: IArticleDetailInteractor, it: ArticleReplyResult ->
                view.hideProgress()
                // A non-null parentItem means a second-level reply. The server's id and ip_place
                // are combined with the local user's data to build an item marked isLocal, which
                // is shown without reloading.
                if (null != parentItem) {
                    //二级回复-----addChildItem
                    val childReplyItem = ArticleChildReplyItem(
                        it.id,
                        mContent,
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        it.ip_place,
                        0,
                        ""
                    ).apply {
                        isLocal = true
                        articleId = mArticleId
                        parentId = parentItem!!.id
                        isSupport = 0
                        praiseCount = 0
                        time = "1秒前"
                    }
                    // The local copy allows a smart cast. The parent user fields record which
                    // child comment this reply answers.
                    val childParent = childParentItem
                    if (null != childParent) {
                        childReplyItem.parentUserId = childParent.userId
                        childReplyItem.parentUserName = childParent.userName
                    }
                    // The existing children are copied into a new list with the new reply at index
                    // 0, and childCount is bumped. For example, a parent with 3 children and a
                    // childCount of 3 becomes 4 children with the new reply first and a childCount
                    // of 4.
                    val childReplyItems = ArrayList<ArticleChildReplyItem>()
                    if (null != parentItem && null != parentItem?.childItems) {
                        childReplyItems.addAll(parentItem?.childItems!!)
                    }
                    childReplyItems.add(0, childReplyItem)
                    parentItem?.childItems = childReplyItems
                    parentItem?.childCount = (parentItem?.childCount!! + 1)
                    mActivity?.let { showNotificationDialog(it) }
                    view.onChildReplySuccess(parentItem!!)
                } else {
                    //一级回复-----addParentItem
                    val replyItem = ArticleReplyItem(
                        it.id,
                        mContent,
                        "",
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        LoginUtil.getInstance().icon,
                        "1秒前",
                        it.ip_place,
                        false,
                        0,
                        LoginUtil.getInstance().isVip,
                        2,
                        0,
                        ArrayList<ArticleChildReplyItem>()
                    ).apply {
                        mediaType = LoginUtil.getInstance().selfMediaLevel
                        isLocal = true
                    }
                    mActivity?.let { showNotificationDialog(it) }
                    view.onReplySuccess(replyItem)
                }
                // Runs for both reply levels. The mission callback fires only when the server
                // marks the mission as completed.
                view.showMessage(it.result)
                if (it.isMissionCompleted) {
                    view.onMissionComplete(it.award, it.description)
                }
                val hashMap = HashMap<String, Any>()
                hashMap["comment_type"] = "news"
                hashMap["commentId"] = mArticleId.toString()
                hashMap["comment_state"] = "1"
                // When parentItem is null, commentId2 becomes the string "null", because toString
                // on a null value returns "null". comment_way is 1 for a top-level reply and 2 for
                // a child reply.
                hashMap["commentId2"] = parentItem?.id.toString()
                hashMap["comment_way"] = if (parentItem == null) 1 else 2
                hashMap["action_source"] = "commentlist"
                Tracker.trackEvent("comment", hashMap)
                // Must come after tracking, because the tracking fields read parentItem.
                clear()
            },
            BiConsumer<IArticleDetailInteractor, Throwable> { view: IArticleDetailInteractor, it: Throwable ->
                view.hideProgress()
                // A ResultResponseException with a non-null message shows that message. Every
                // other error shows the network error text. clear() is not called on failure, so
                // the content and the reply target stay available for a retry.
                val message = (it as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                view.onReplyError(message)
                if (sIsDevelop()) {
                    Log.w(sTag(), "发评论失败，message = $it")
                }
                val hashMap = HashMap<String, Any>()
                hashMap["comment_type"] = "news"
                hashMap["commentId"] = mArticleId.toString()
                hashMap["comment_state"] = "0"
                hashMap["commentId2"] = parentItem?.id.toString()
                hashMap["comment_way"] = if (parentItem == null) 1 else 2
                hashMap["action_source"] = "commentlist"
                Tracker.trackEvent("comment", hashMap)
            }
        )

        produce(
            REPORT,
            Factory<Observable<RequestResult>> {
                // The id and reason come from the last report call.
                mDataSource.postArticleReplyReport(mReportId, mReportReason)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
            },
            BiConsumer<IArticleDetailInteractor, RequestResult> { view: IArticleDetailInteractor, it: RequestResult ->
                view.hideProgress()
                view.showMessage(it.message)
            },
            BiConsumer<IArticleDetailInteractor, Throwable> { view: IArticleDetailInteractor, it: Throwable ->
                view.hideProgress()
                view.showMessage((it as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                )
            }
        )

        // mOffset is read when the factory runs, so each start fetches the page at the current
        // offset.
        produce(
            replyListRequest,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<ArticleReplyItemList>> {
                mDataSource.getReplyList(mArticleId, mOffset, "ups")
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<IArticleDetailInteractor, ArticleReplyItemList> { view: IArticleDetailInteractor?, it: ArticleReplyItemList? ->
                mOffset += mLimit
                // Only the content strings reach the view, so the ids that ReplyListFunc stamped
                // are not passed on.
                val replyList = ArrayList<String>()
                it?.items?.forEach {
                    val content = it.content;
                    println("ArticleDetailPresenter.makeRequests----" + content)
                    replyList.add(content)
                }
                // Throws if the delivered list is null.
                view
                    ?.onLoadReplySuccess(replyList, it!!.hasMore)
            },
            BiConsumer<IArticleDetailInteractor, Throwable> { view: IArticleDetailInteractor?, it: Throwable? ->
                view
                    ?.onLoadReplyFailure(
                        sGetApplicationContext().getString(R.string.article_text_net_error)
                    )
            }
        )
    }

    /**
     * 文章评论数据返回解析
     */
    private inner class ReplyListFunc : ResultFunc<ArticleReplyItemList>() {

        /**
         * Stamps the article id on every reply and child, and the parent reply's id on each child,
         * before the base class processes the list. Replies with a null child list are left
         * without children.
         */
        override fun process(t: ArticleReplyItemList): ArticleReplyItemList {
            for (item in t.items) {
                item.articleId = mArticleId
                val childItems = item.childItems
                if (null != childItems) {
                    for (childItem in childItems) {
                        childItem.articleId = mArticleId
                        childItem.parentId = item.id
                    }
                }
            }
            return super.process(t)
        }
    }
}
