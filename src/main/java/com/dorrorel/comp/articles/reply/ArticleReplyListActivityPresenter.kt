/*
 * Sends replies and reports for an article's comments and shows the results in the view. Init
 * stores the article, picture and type arguments, and onCreate registers two requests, REPLY and
 * REPORT, each with a success and an error handler. Reply and report store their inputs in fields
 * and then call start with the matching id; the request factory reads those fields when it builds
 * the call. The optional targets parentItem and childParentItem decide which endpoint a reply goes
 * to and what kind of local item is added. After a reply succeeds, clear resets the content and
 * both targets.
 */
package com.dorrorel.comp.articles.reply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IProgress
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.comp.articles.reply.data.remote.ArticleReplyDataSource
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.data.Result
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

/**
 * The interactor type is the view that the success and error handlers receive.
 */
class ArticleReplyListActivityPresenter : BasePresenter<IArticleReplyReplyListActivityInteractor>(), IActivityResult {
    /**
     * REPLY and REPORT are the ids passed to produce in makeRequests and to start in reply and
     * report.
     */
    val REPLY = 1
    val CHILD_REPLY = 2
    val CHILD_CHILD_REPLY = 4
    val REPORT = 3
    private var mArticleId: Long = 0
    private var mArticleLink: String = ""

    /**
     * A value of -1 means there is no picture, so a reply to the article uses the plain reply
     * endpoint instead of imageReply.
     */
    private var mPictureId: Long = -1
    private var mPictureUrl: String = ""

    private var mContent: String = ""
    private var mReportId: Long = 0
    private var mReportReason: String = ""

    /**
     * These are set by callers before reply. With only parentItem set, the reply answers that
     * comment; with both set, it answers the child reply but is still listed under parentItem.
     */
    var parentItem: ArticleReplyItem? = null
    var childParentItem: ArticleChildReplyItem? = null

    /**
     * Read from the arguments in init and sent with every reply and report request.
     */
    var cType = 0
        private set

    private val mDataSource: ArticleReplyDataSource
    /**
     * Takes the Retrofit instance from the shared configuration. The cast throws if that entry
     * holds another type.
     */
    init {
        val retrofit = sGetConfiguration("retrofit") as Retrofit
        mDataSource = retrofit.create(ArticleReplyDataSource::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * The requests must be registered here before any start call can run them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        makeRequests()
    }

    /**
     * Null args leave every default in place. Missing keys give 0 for id and ctype, -1 for the
     * picture id, and empty strings for the link and URL.
     */
    fun init(args: Bundle?) {
        if (null != args) {
            mArticleId = args.getLong("id")
            mArticleLink = args.getString("link", "")
            mPictureId = args.getLong("pictureId", -1)
            mPictureUrl = args.getString("pictureUrl", "")
            cType = args.getInt("ctype")
        }
    }

    private fun makeRequests() {
        // 回复文章
        produce(REPLY, Factory<Observable<ArticleReplyResult>> {
            // The endpoint is chosen from the targets. For example, parentItem set and
            // childParentItem null calls childReply with parentItem's user, name, id and content.
            var observable: Observable<Result<ArticleReplyResult>>
            observable = if (parentItem != null) {
                //回复评论
                if (childParentItem != null) {
                    //回复评论回复
                    mDataSource.childReply(
                            articleId = mArticleId,
                            content = mContent,
                            link = mArticleLink,
                            parentId = childParentItem!!.userId,
                            parentName = childParentItem!!.userName,
                            parentReplyId = childParentItem!!.id,
                            parentContent = childParentItem!!.content,
                            ctype = cType
                    )
                } else {
                    //回复评论
                    mDataSource.childReply(
                            articleId = mArticleId,
                            content = mContent,
                            link = mArticleLink,
                            parentId = parentItem!!.userId,
                            parentName = parentItem!!.userName,
                            parentReplyId = parentItem!!.id,
                            parentContent = parentItem!!.content,
                            ctype = cType
                    )
                }

            } else {
                //回复帖子
                if (mPictureId != -1L) {
                    // Only reached when there is no target comment and a picture id was given.
                    mDataSource.imageReply(content = mContent
                            , articleId = mArticleId
                            , pictureId = mPictureId
                            , pictureUrl = mPictureUrl
                            , link = mArticleLink
                            , ctype = cType)
                } else {
                    mDataSource.reply(content = mContent
                            , articleId = mArticleId
                            , link = mArticleLink
                            , ctype = cType)
                }
            }
            // Runs the call on the IO scheduler and delivers results on the main thread. Convert
            // turns the Result stream into the ArticleReplyResult stream that this factory
            // returns.
            observable.subscribeOnIO().observeOnMainThread().convert()
        },
                BiConsumer<IArticleReplyReplyListActivityInteractor, ArticleReplyResult> { view, result ->
                    view.hideProgress()

                    if (parentItem != null) {
                        // Builds a local copy of the new reply from the server id and place plus
                        // the logged-in user's id and name, so it can be shown without reloading.
                        val replyItem = ArticleChildReplyItem(result.id, mContent, LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, result.ip_place, 0L, "")
                        replyItem.isLocal = true

                        if (childParentItem != null) {
                            replyItem.parentUserId = childParentItem!!.userId
                            replyItem.parentUserName = childParentItem!!.userName
                        }

                        // Zero likes and a fixed relative-time text are used because the item has
                        // just been created.
                        replyItem.isSupport = 0   //加入赞数量
                        replyItem.praiseCount = 0
                        replyItem.time = "1秒前"

                        // Copies the existing children into a new list, puts the new reply first,
                        // and raises the count. Example: 2 children and childCount 3 become a list
                        // of 3 with the new reply at index 0, and childCount 4.
                        val itemList = mutableListOf<ArticleChildReplyItem>()
                        if (parentItem!!.childItems != null) {
                            itemList.addAll(parentItem!!.childItems!!)
                        }
                        itemList.add(0, replyItem)
                        parentItem!!.childItems = itemList
                        parentItem!!.childCount = parentItem!!.childCount + 1
                        view.onChildReplySuccess(parentItem!!)
                    } else {
                        // A reply to the article itself becomes a new top-level item with an empty
                        // child list and the current picture URL.
                        val replyItem = ArticleReplyItem(result.id, mContent, mPictureUrl, LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, LoginUtil.getInstance().icon, "1秒前", result.ip_place, false, 0, LoginUtil.getInstance().isVip, 2, 0, mutableListOf<ArticleChildReplyItem>())
                        replyItem.isLocal = true
                        view.onReplySuccess(replyItem)
                    }
                    view.showMessage(result.result)

                    // Mission award details are passed on only when the result marks the mission
                    // as completed.
                    if (result.isMissionCompleted) {
                        view.onMissionComplete(result.award, result.getDescription())
                    }

                    // Runs only on success. On error the content and targets are kept.
                    clear()
                },
                BiConsumer<IArticleReplyReplyListActivityInteractor, Throwable> { view, e ->
                    view.hideProgress()

                    // Uses the server message from a ResultResponseException. For any other error,
                    // or a null message, it falls back to the generic network error text.
                    val message = (e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.onReplyError(message)

                    if (sIsDevelop())
                        Log.w(sTag(), "发评论失败，message = $e")
                })

        //评论举报
        produce(REPORT, Factory<Observable<RequestResult>> {
            // Reads mReportId and mReportReason, which are set by report just before start.
            mDataSource.report(replyId = mReportId, reason = mReportReason, ctype = cType)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer<IArticleReplyReplyListActivityInteractor, RequestResult> { view, requestResult ->
            view.hideProgress()
            view.showMessage(requestResult.message)
        }, BiConsumer<IArticleReplyReplyListActivityInteractor, Throwable> { view, e ->
            view.hideProgress()

            val message = (e as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.article_text_net_error)
            view.showMessage(message)
        })
    }

    /**
     * The picture id and URL are not reset, so a later reply to the article uses imageReply again
     * if a picture was given.
     */
    fun clear() {
        mContent = ""
        parentItem = null
        childParentItem = null
    }

    /**
     * The content must be stored before start so the factory reads it. The tracking events fire
     * right after start, whatever the request's outcome.
     */
    fun reply(view: IProgress, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))

        start(REPLY)

        val map = hashMapOf<String, String?>()
        map["comment_type"] = "comment"
        map["commentId"] = mArticleId.toString()
        map["action_source"] = "articaldetail"
        Tracker.trackEvent("comment", map)
        trackEventContentConsume("评论", mArticleId.toString())
    }


    //评论举报
    fun report(view: IArticleReplyReplyListActivityInteractor, item: ArticleReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason

        view.showProgress(null)
        start(REPORT)
    }

    //子评论回复举报
    fun report(view: IArticleReplyReplyListActivityInteractor, childItem: ArticleChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason

        view.showProgress(null)
        start(REPORT)
    }

    /**
     * Returns true when the user is logged in. Otherwise it opens the login screen with the given
     * request code and returns false.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        } else {
            context.login(requestCode)
            return false
        }
    }
}
