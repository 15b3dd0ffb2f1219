/*
 * Drives a video detail screen: it loads the video, pages its comments, and posts comments, likes,
 * favorites, follows and reports. Each public method stores its inputs in the mutable fields below
 * and then calls start with an integer id. onCreate uses produce to bind each id to a factory
 * lambda that reads those fields when the request runs, plus success and error callbacks that
 * report back to the view. mType, set by loadVideoInfo, chooses between two endpoint families (4
 * and 18... see the branches) for comments, likes and favorites. offset is shared by every
 * comment-list request and moves forward by limit on each successful page.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.Context
import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.articles.reply.data.ArticleReplyPraiseRequest
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.data.Result
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.CommentReply
import com.dorrorel.data.entity.VideoDetailInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoDetailPresenter : BasePresenter<VideoDetailInteractor>() {

    /**
     * Request ids passed to produce, start and stop. Each is LOAD_VIDEO_INFO plus a distinct step,
     * so all values fall between 1 and 18 and no two requests share an id.
     */
    private val LOAD_VIDEO_INFO = 1
    private val LOAD_VIDEO_COMMENT = LOAD_VIDEO_INFO + 1
    private val LOAD_MORE_COMMENT = LOAD_VIDEO_INFO + 2
    private val COMMENT_PRAISE = LOAD_VIDEO_INFO + 3
    private val COMMENT_CANCEL_PRAISE = LOAD_VIDEO_INFO + 4
    private val LOAD_SELF_MEDIA_VIDEO_COMMENT = LOAD_VIDEO_INFO + 5
    private val LOAD_SELF_MEDIA_MORE_COMMENT = LOAD_VIDEO_INFO + 6
    private val SELF_MEDIA_COMMENT_REQUEST = LOAD_VIDEO_INFO + 7
    private val SELF_MEDIA_ADD_FAVORITE_REQUEST = LOAD_VIDEO_INFO + 8
    private val SELF_MEDIA_REMOVE_FAVORITE_REQUEST = LOAD_VIDEO_INFO + 9
    private val videoCommentRequest = LOAD_VIDEO_INFO + 10
    private val videoPraiseRequest = LOAD_VIDEO_INFO + 11
    private val addFavoriteRequest = LOAD_VIDEO_INFO + 12
    private val removeFavoriteRequest = LOAD_VIDEO_INFO + 13
    private val reportRequest = LOAD_VIDEO_INFO + 15
    private val SELF_MEDIA_FOLLOW = LOAD_VIDEO_INFO + 16
    private val SELF_MEDIA_VIDEO_PRAISE = LOAD_VIDEO_INFO + 17
    /**
     * Page size used only to move offset forward after a page arrives; the list calls send offset
     * and sort but never send this value.
     */
    private val limit = 20
    /**
     * Reset to 0 by loadVideoComment and raised by 20 on each non-null page, whether it was a
     * first or later page and whether the list is normal or self-media.
     */
    private var offset = 0
    /**
     * Default sort key; it matches the key of the first sortData entry.
     */
    private var mSortType: String = "ups"
    /**
     * Sent with reports and comment likes; it stays 0 until setCType is called.
     */
    private var mCType: Int = 0
    /**
     * Set only by loadVideoInfo. Until then it is 0, and every method that branches on it with
     * when starts nothing.
     */
    private var mType: Int = 0
    private var mService: VideoDetailService = RetrofitManager.retrofit.create(VideoDetailService::class.java)
    private var mVid: Long = 0
    private var mContent: String = ""
    /**
     * Reply target: null posts a top-level comment. When set, the comment is a reply to this item,
     * or to mChildParentItem if that is set too. clear() resets both after each comment result.
     */
    private var mParentItem: ArticleReplyItem? = null
    /**
     * Report target and reason; both overloads of report fill them just before starting
     * reportRequest.
     */
    private var mReportId: Long = 0
    private var mReportReason = ""
    private var mChildParentItem: ArticleChildReplyItem? = null
    /**
     * Only replyId is read, and the comment-like factories fall back to 0 while this is null.
     */
    private var mPraiseRequest: ArticleReplyPraiseRequest? = null

    private var mCityId: Int = 0

    /**
     * "del" when the video is already liked; otherwise "" for type 4 and "add" for type 19.
     */
    private var mVideoPraiseAction = ""

    /**
     * Follow action sent to the service; follow sets it to either 1 or 2.
     */
    private var mFollowAction = 1
    private var mFollowUserId: Long = 0

    /**
     * Sort choices for the floating sort view; the third argument is the key that becomes
     * mSortType ("ups" or "time").
     */
    val sortData by lazy {
        listOf<FloatSortViewData>(
                FloatSortViewData(0L, "按热度", "ups"),
                FloatSortViewData(0L, "按时间", "time"))
    }

    /**
     * Registers every request id before any start can use it, so the public methods only work
     * after this has run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createLoadVideoInfoRequest()
        createLoadVideoCommentRequest()
        createLoadMoreCommentRequest()
        createReplyRequest()
        createPraiseRequest()
        createFavoriteRequest()
        createReportRequest()
        createFollowRequest()
    }

    /**
     * Call this first: the mType it stores decides which endpoints every later comment, like and
     * favorite call uses.
     */
    fun loadVideoInfo(interactor: VideoDetailInteractor?, vid: Long, type: Int, cityId: Int) {
        interactor?.onLoadVideoInfoStart()
        mVid = vid
        mType = type
        mCityId = cityId
        start(LOAD_VIDEO_INFO)
    }

    /**
     * Restarts paging from the first page by setting offset to 0. For any mType other than 4 or 19
     * only the start callback runs and no request is sent.
     */
    fun loadVideoComment(interactor: VideoDetailInteractor?, vid: Long, sortType: String) {
        interactor?.onLoadVideoCommentStart()
        mVid = vid
        mSortType = sortType
        this.offset = 0
        //4 普通视频，19 自媒体视频
        when (mType) {
            4 -> {
                start(LOAD_VIDEO_COMMENT)
            }

            19 -> {
                start(LOAD_SELF_MEDIA_VIDEO_COMMENT)
            }
        }
    }

    /**
     * Keeps the current offset, so it fetches the page after the last successful one. After the
     * first page offset is 20; this call asks for offset 20, and a success moves it to 40.
     */
    fun loadMoreComment(interactor: VideoDetailInteractor?, vid: Long, sortType: String) {
        interactor?.onLoadMoreCommentStart()
        mVid = vid
        mSortType = sortType

        when (mType) {
            4 -> {
                start(LOAD_MORE_COMMENT)
            }

            19 -> {
                start(LOAD_SELF_MEDIA_MORE_COMMENT)
            }
        }
    }

    /**
     * A followStatus of 0 or 2 sends action 1; any other status, for example 1, sends action 2.
     */
    fun follow(userId: Long, followStatus: Int) {
        mFollowUserId = userId
        this.mFollowAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(SELF_MEDIA_FOLLOW)
    }

    /**
     * Shows the sending progress before the request starts. The tracking event is recorded
     * whatever mType is, even when no request starts.
     */
    fun videoComment(view: VideoDetailInteractor, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))
        when (mType) {
            4 -> {
                start(videoCommentRequest)
            }

            19 -> {
                start(SELF_MEDIA_COMMENT_REQUEST)
            }
        }
        trackEventContentConsume("评论", mVid.toString())
    }

    /**
     * Set this before videoComment to make the comment a reply. It is cleared again once that
     * comment succeeds or fails.
     */
    fun setParentItem(parent: ArticleReplyItem?) {
        mParentItem = parent
    }

    /**
     * Set together with setParentItem when replying to a child reply. Without a parent item it is
     * ignored by the reply requests.
     */
    fun setChildParentItem(childParent: ArticleChildReplyItem?) {
        mChildParentItem = childParent
    }

    fun setCType(cType: Int) {
        mCType = cType
    }

    /**
     * Both overloads share reportRequest and differ only in where the id comes from.
     */
    fun report(view: VideoDetailInteractor, item: ArticleReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason
        view.showProgress(null)
        start(reportRequest)
    }

    fun report(view: VideoDetailInteractor, childItem: ArticleChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason
        view.showProgress(null)
        start(reportRequest)
    }

    /**
     * Stopping the id first means a repeated tap restarts the request with the newly computed
     * action. isPraise true means the video is already liked, so "del" is sent.
     */
    fun videoPraise(vid: Long, isPraise: Boolean) {
        mVid = vid
        when (mType) {
            4 -> {
                stop(videoPraiseRequest)
                mVideoPraiseAction = if (isPraise) "del" else ""
                start(videoPraiseRequest)
            }

            19 -> {
                stop(SELF_MEDIA_VIDEO_PRAISE)
                mVideoPraiseAction = if (isPraise) "del" else "add"
                start(SELF_MEDIA_VIDEO_PRAISE)
            }
        }
    }

    /**
     * The comment-like ids are registered with a factory only, so no view callback runs on success
     * or failure.
     */
    fun addPraise(replyId: Long) {
        mPraiseRequest = ArticleReplyPraiseRequest(true, replyId)
        start(COMMENT_PRAISE)
    }

    fun removePraise(replyId: Long) {
        mPraiseRequest = ArticleReplyPraiseRequest(false, replyId)
        start(COMMENT_CANCEL_PRAISE)
    }

    /**
     * isFavorite true starts the remove request and false starts the add request, picked by mType
     * in the same way as the other calls.
     */
    fun addOrRemoveFavorite(vid: Long, isFavorite: Boolean) {
        mVid = vid
        when (mType) {
            4 -> {
                start(if (isFavorite) removeFavoriteRequest else addFavoriteRequest)
            }

            19 -> {
                start(if (isFavorite) SELF_MEDIA_REMOVE_FAVORITE_REQUEST else SELF_MEDIA_ADD_FAVORITE_REQUEST)
            }
        }
    }

    /**
     * Returns true at once when logged in. Otherwise it opens login with requestCode, so the
     * caller can act on the result, and returns false.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) {
            true
        } else {
            context.login(requestCode)
            false
        }
    }

    /**
     * Called after every comment success and failure, so the next comment is top-level unless the
     * targets are set again.
     */
    fun clear() {
        mContent = ""
        mParentItem = null
        mChildParentItem = null
    }

    fun cancelAllRequest() {
        //离开页面只停止加载请求，不停止点赞请求
        stop(LOAD_VIDEO_INFO)
        stop(LOAD_VIDEO_COMMENT)
        stop(LOAD_MORE_COMMENT)
    }

    private fun createFollowRequest() {
        // The success callback reads mFollowUserId when the result arrives, so it reports
        // whichever user the latest follow call stored.
        produce(SELF_MEDIA_FOLLOW, { convert(mService.selfMediaFollow(mFollowAction, mFollowUserId).async()) },
                { view, result ->
                    view.onFollowSuccess(result.errorMsg, result.state, mFollowUserId)
                },
                { view, throwable ->
                    view.onFollowFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }

    private fun createReportRequest() {
        produce(reportRequest, { convert(mService.postReplyReport(mReportId, mReportReason, mCType)
                .subscribeOnIO()
                .observeOnMainThread()) },
                { view, result ->
                    view.hideProgress()
                    view.onReportSuccess(result.message)
                },
                { view, throwable ->
                    view.hideProgress()
                    // Uses the server's message when the error is a ResultResponseException,
                    // otherwise the generic network-error text; a plain IOException, for instance,
                    // shows the generic text.
                    val errorMsg = (throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error)
                    view.onReportFailure(errorMsg)
                })
    }

    private fun createFavoriteRequest() {
        // All four favorite variants share the same callbacks. Add sends the id as a decimal
        // string; remove sends it through AppUtil.formatId(3, mVid).
        produce(addFavoriteRequest, Strategy.DELIVER_ONLY_ONCE, { convert(mService.addFavorite(mVid.toString()).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onFavoriteSuccess(result.errorMsg)
                },
                { view, throwable ->
                    view.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(removeFavoriteRequest, Strategy.DELIVER_ONLY_ONCE, { convert(mService.removeFavorite(AppUtil.formatId(3, mVid)).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onFavoriteSuccess(result.errorMsg)
                },
                { view, throwable ->
                    view.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
        //self
        produce(SELF_MEDIA_ADD_FAVORITE_REQUEST, Strategy.DELIVER_ONLY_ONCE, { convert(mService.selfMediaAddFavorite(mVid.toString()).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onFavoriteSuccess(result.errorMsg)
                },
                { view, throwable ->
                    view.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(SELF_MEDIA_REMOVE_FAVORITE_REQUEST, Strategy.DELIVER_ONLY_ONCE, { convert(mService.selfMediaRemoveFavorite(AppUtil.formatId(3, mVid)).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onFavoriteSuccess(result.errorMsg)
                },
                { view, throwable ->
                    view.onFavoriteFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    /**
     * Both video-like variants report errors through onCommentFailure, and success carries no
     * server data.
     */
    private fun createPraiseRequest() {
        //video 点赞
        produce(videoPraiseRequest, Strategy.DELIVER_ONLY_ONCE, { convert(mService.videoPraise(mVid, mVideoPraiseAction).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onPraiseSuccess()
                },
                { view, throwable ->
                    view.onCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        //self
        produce(SELF_MEDIA_VIDEO_PRAISE, Strategy.DELIVER_ONLY_ONCE, { convert(mService.selfMediaPraise(mVid, mVideoPraiseAction).subscribeOnIO().observeOnMainThread()) },
                { view, result ->
                    view.onPraiseSuccess()
                },
                { view, throwable ->
                    view.onCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        //评论 点赞
        produce(COMMENT_PRAISE, {
            // mVid, the reply id and mCType are read when the request starts, so addPraise must
            // set mPraiseRequest before calling start.
            mService.addPraise(mVid, mPraiseRequest?.replyId ?: 0, mCType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        })

        //取消评论 点赞
        produce(COMMENT_CANCEL_PRAISE, {
            mService.removePraise(mVid, mPraiseRequest?.replyId ?: 0, mCType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        })
    }

    private fun createReplyRequest() {
        // Comment kind 2 is a reply and 1 is top-level. A set child target takes priority over its
        // parent when filling the parent and original-content fields.
        produce(videoCommentRequest, Strategy.DELIVER_ONLY_ONCE, {
            val observable: Observable<Result<CommentReply>>

            if (mParentItem != null) {
                if (mChildParentItem != null) {
                    observable = mService.videoComment(mVid, mContent, 2,
                            parentId = mChildParentItem!!.userId,
                            parentName = mChildParentItem!!.userName,
                            commentId = mChildParentItem!!.id,
                            originalContent = mChildParentItem!!.content)

                } else {
                    observable = mService.videoComment(mVid, mContent, 2,
                            parentId = mParentItem!!.userId,
                            parentName = mParentItem!!.userName,
                            commentId = mParentItem!!.id,
                            originalContent = mParentItem!!.content)
                }
            } else {
                observable = mService.videoComment(mVid, mContent, 1)
            }

            convert(observable.subscribeOnIO().observeOnMainThread())
        }, { view, result ->
            view.hideProgress()

            if (mParentItem != null) {

                // Builds a local copy of the new reply from the returned id and ip_place and the
                // logged-in user, so the list can show it without reloading.
                val newItem = ArticleChildReplyItem(
                        result.id,
                        mContent,
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        result.ip_place,
                        0L,
                        "")
                newItem.isLocal = true
                newItem.articleId = mVid
                // Uses the parent's articleId, while ReplyListFunc sets the parent item's id as
                // parentId for loaded children.
                newItem.parentId = mParentItem!!.articleId
                newItem.isSupport = 0
                newItem.praiseCount = 0
                newItem.time = "1秒前"

                // Only a reply to a child reply records whose comment it answers.
                if (mChildParentItem != null) {
                    newItem.parentUserId = mChildParentItem!!.userId
                    newItem.parentUserName = mChildParentItem!!.userName
                }

                // Copies any existing children into a new list and puts the new reply at index 0,
                // so the newest reply shows first. childCount goes up by one to match.
                val childItems = ArrayList<ArticleChildReplyItem>()
                mParentItem?.childItems?.let { childItems.addAll(it) }
                childItems.add(0, newItem)
                mParentItem!!.childItems = childItems
                mParentItem!!.childCount += 1
                view.onChildCommentSuccess(mParentItem!!, result.errorMsg)
            } else {
                val newItem = ArticleReplyItem(result.id,
                        mContent,
                        "",
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        LoginUtil.getInstance().icon,
                        "1秒前",
                        result.ip_place,
                        false,
                        0,
                        LoginUtil.getInstance().isVip,
                        2,
                        0,
                        ArrayList())
                newItem.mediaType = LoginUtil.getInstance().selfMediaLevel
                newItem.isLocal = true
                view.onCommentSuccess(newItem, result.errorMsg)
            }
            // Mission award details come back with the comment result and are shown only when the
            // server marks the mission complete.
            if (result.isMissionCompleted) {
                view.onMissionComplete(result.award, result.description)
            }
            // Clears the targets after the view has been updated, because the code above still
            // reads mParentItem and mContent.
            clear()
        }, { view, throwable ->
            clear()
            view.hideProgress()
            view.onCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        //self comment
        produce(SELF_MEDIA_COMMENT_REQUEST, Strategy.DELIVER_ONLY_ONCE, {
            val observable: Observable<Result<CommentReply>>

            if (mParentItem != null) {
                if (mChildParentItem != null) {
                    observable = mService.selfMediaVideoComment(mVid, mContent, 2,
                            parentId = mChildParentItem!!.userId,
                            parentName = mChildParentItem!!.userName,
                            commentId = mChildParentItem!!.id,
                            originalContent = mChildParentItem!!.content)

                } else {
                    observable = mService.selfMediaVideoComment(mVid, mContent, 2,
                            parentId = mParentItem!!.userId,
                            parentName = mParentItem!!.userName,
                            commentId = mParentItem!!.id,
                            originalContent = mParentItem!!.content)
                }
            } else {
                observable = mService.selfMediaVideoComment(mVid, mContent, 1)
            }

            convert(observable.subscribeOnIO().observeOnMainThread())
        }, { view, result ->
            view.hideProgress()

            if (mParentItem != null) {
                // Same local-item flow as the normal branch, except the child item gets an empty
                // string where the normal branch passes result.ip_place.
                val newItem = ArticleChildReplyItem(
                        result.id,
                        mContent,
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        "",
                        0L,
                        "")
                newItem.isLocal = true
                newItem.articleId = mVid
                newItem.parentId = mParentItem!!.articleId
                newItem.isSupport = 0
                newItem.praiseCount = 0
                newItem.time = "1秒前"

                if (mChildParentItem != null) {
                    newItem.parentUserId = mChildParentItem!!.userId
                    newItem.parentUserName = mChildParentItem!!.userName
                }

                val childItems = ArrayList<ArticleChildReplyItem>()
                mParentItem?.childItems?.let { childItems.addAll(it) }
                childItems.add(0, newItem)
                mParentItem!!.childItems = childItems
                mParentItem!!.childCount += 1
                view.onChildCommentSuccess(mParentItem!!, result.errorMsg)
            } else {
                val newItem = ArticleReplyItem(result.id,
                        mContent,
                        "",
                        LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname,
                        LoginUtil.getInstance().icon,
                        "1秒前",
                        result.ip_place,
                        false,
                        0,
                        LoginUtil.getInstance().isVip,
                        2,
                        0,
                        ArrayList())
                newItem.mediaType = LoginUtil.getInstance().selfMediaLevel
                newItem.isLocal = true
                view.onCommentSuccess(newItem, result.errorMsg)
            }
            if (result.isMissionCompleted) {
                view.onMissionComplete(result.award, result.description)
            }
            // Resets the reply targets and content after the self-media result has been delivered.
            clear()
        }, { view, throwable ->
            clear()
            view.hideProgress()
            view.onCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createLoadVideoInfoRequest() {
        // ResultFunc unwraps the response into VideoDetailInfo. A null result reaches neither
        // callback.
        produce(LOAD_VIDEO_INFO, Strategy.DELIVER_ONLY_ONCE, {
            mService.loadVideoInfo(mVid, mType, mCityId)
                    .map(ResultFunc<VideoDetailInfo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, result ->
            if (result != null) {
                view.onLoadVideoInfoSuccess(result)
            }
        }, { view, throwable ->
            view.onLoadVideoInfoFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createLoadVideoCommentRequest() {
        produce(LOAD_VIDEO_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService.getReplyList(mVid, offset, mSortType)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, result ->
            if (result != null) {
                // offset moves only on a non-null page, so after a failure a retry asks for the
                // same offset again.
                offset += limit
                view.onLoadVideoCommentSuccess(result, result.hasMore)
            }
        }, { view, throwable ->
            view.onLoadVideoCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        //self
        produce(LOAD_SELF_MEDIA_VIDEO_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService.getSelfMediaReplyList(mVid, offset, mSortType)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, result ->
            if (result != null) {
                // Same advance as the normal list, so switching type between calls would continue
                // from the shared offset.
                offset += limit
                view.onLoadVideoCommentSuccess(result, result.hasMore)
            }
        }, { view, throwable ->
            view.onLoadVideoCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createLoadMoreCommentRequest() {
        produce(LOAD_MORE_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService.getReplyList(mVid, offset, mSortType)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, result ->
            if (result != null) {
                // Load-more and first load both move offset here, which keeps later pages in
                // sequence.
                offset += limit
                view.onLoadMoreCommentSuccess(result, result.hasMore)
            }
        }, { view, throwable ->
            view.onLoadMoreCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        //self
        produce(LOAD_SELF_MEDIA_MORE_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService.getSelfMediaReplyList(mVid, offset, mSortType)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view, result ->
            if (result != null) {
                // Self-media load-more advances the same shared offset by 20.
                offset += limit
                view.onLoadMoreCommentSuccess(result, result.hasMore)
            }
        }, { view, throwable ->
            view.onLoadMoreCommentFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    /**
     * Runs on the io thread during map and stamps mVid onto each top-level item and each child.
     * Each child also gets its parent's id. Items whose childItems is null are skipped. It then
     * hands the list to ResultFunc.process for the final result. Being an inner class lets it read
     * mVid as it stands when the page is mapped.
     */
    private inner class ReplyListFunc : ResultFunc<ArticleReplyItemList>() {

        override fun process(t: ArticleReplyItemList): ArticleReplyItemList {
            val items = t.items
            for (item in items) {
                item.articleId = mVid
                val childItems = item.childItems
                if (childItems == null) {
                    continue
                }
                for (childItem in childItems) {
                    childItem.articleId = mVid
                    childItem.parentId = item.id
                }
            }
            return super.process(t)
        }
    }

}
