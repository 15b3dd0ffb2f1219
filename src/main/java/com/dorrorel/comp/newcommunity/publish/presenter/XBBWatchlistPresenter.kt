/*
 * Turns screen actions for a friend-circle feed, its comments and wallet into network requests and
 * hands results to XBBWatchlistInteractor. Each public method copies its arguments into presenter
 * fields and calls start with an action id. createRequestService, run from onCreate, registers
 * with produce a request factory, a success handler and an error handler for every id. The
 * factories read the fields rather than parameters, so fields must be set before start. Several
 * actions share fields, notably tid, which six methods overwrite.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.interactor.XBBWatchlistInteractor
import com.dorrorel.comp.newcommunity.publish.service.ClientService
import com.dorrorel.comp.newcommunity.publish.service.IWalletService
import com.dorrorel.comp.newcommunity.publish.service.VideoDetailsService
import com.dorrorel.comp.newcommunity.publish.service.XBBRecommendService
import com.dorrorel.core.constant.Constant
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XBBWatchlistPresenter : BasePresenter<XBBWatchlistInteractor>() {

    /**
     * Action ids link each start call to its produce registration, so every value here must stay
     * distinct.
     */
    companion object {
        private const val ACTION_RECOMMEND_LIST = 111
        private const val ACTION_FRIEND_CIRCLE = 112
        private const val ACTION_FOLLOW = 113
        private const val ACTION_FRIEND_CIRCLE_LOAD_MORE = 114
        private const val ACTION_LIKE = 115
        private const val ACTION_COLLECT = 116
        private const val ACTION_ADD_COMMENT = 117
        private const val ACTION_REWORD = 118
        private const val ACTION_GET_DOU = 119
        private const val GETCOMMENTLIST = 120
        private const val PRAISECOMMENT = 121

        private const val dothreadReport = 152

        private const val ACTION_FRIEND_CIRCLE_UPDATA = 203
        private const val doReportShare = 202
    }

    /**
     * Friend-circle page, 1-based. onRefresh resets it, loadMore raises it, and a failed load-more
     * lowers it again. num is the fixed page size.
     */
    private var page = 1
    private var num = 20

    private var uid = ""
    private var ctype = 16
    private var likeTid = ""
    private var collectId = ""
    /**
     * Type sent with like and collect requests; whichever of the two ran last sets it.
     */
    private var mType = 1

    private var cid = ""
    private var content = ""

    /**
     * Nullable request inputs stay null until a public method sets them. The reward and report
     * factories assert several of them with !!.
     */
    private var thumbnail: String? = null
    private var title: String? = null
    private var count: Int? = null
    private var puid: Int? = null
    private var tid: Int? = null
    private var rewordCount: String? = null
    private var parent_id: Int? = null
    private var authorId: String? = null
    private var reasonString: String? = null
    private var comment_id: Int? = null
    private var type: Int? = null
    /**
     * Comment paging is kept apart from page, so loading comments never moves the feed position.
     */
    private var commentPage = 1

    /**
     * Each service proxy is built once from the shared Retrofit instance when the presenter is
     * constructed.
     */
    private val mService = RetrofitManager.retrofit.create(XBBRecommendService::class.java)
    private val videoService = RetrofitManager.retrofit.create(VideoDetailsService::class.java)
    private val clientService = RetrofitManager.retrofit.create(ClientService::class.java)
    private val walletService = RetrofitManager.retrofit.create(IWalletService::class.java)


    /**
     * All requests are registered here, so the public methods depend on onCreate having run first.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun getRecommend() {
        start(ACTION_RECOMMEND_LIST)

    }

    /**
     * The page is not reset here: the request fetches whatever page is current, and the result
     * goes to getFriendCircle.
     */
    fun getCircle() {
        start(ACTION_FRIEND_CIRCLE)
    }

    /**
     * The increment happens before start, so the factory reads the new value. From page 1, the
     * request asks for page 2. If it fails, the error handler drops back to 1, and the next
     * loadMore asks for 2 again.
     */
    fun loadMore() {
        page++
        start(ACTION_FRIEND_CIRCLE_LOAD_MORE)
    }

    /**
     * Resets to page 1 and uses the plain feed action, so results go through getFriendCircle
     * rather than getMoreList.
     */
    fun onRefresh() {
        page = 1
        start(ACTION_FRIEND_CIRCLE)
    }

    /**
     * Stays at -1 until setFollow stores the target user.
     */
    private var followUid: Long = -1

    fun setFollow(uid: Long) {
        this.followUid = uid
        start(ACTION_FOLLOW)
    }

    /**
     * The id is kept as a String and parsed with toLong only when the request is built, so a
     * non-numeric id fails inside the factory.
     */
    fun like(likeTid: String, type: Int) {
        this.likeTid = likeTid
        this.mType = type
        start(ACTION_LIKE)
    }

    fun collect(collectId: String, type: Int) {
        this.collectId = collectId
        mType = type
        start(ACTION_COLLECT)
    }

    /**
     * The same argument becomes both parent_id and tid, and it replaces any tid set by an earlier
     * call.
     */
    fun addComment(content: String, parent_id: Int?) {
        this.content = content
        this.parent_id = parent_id
        this.tid = parent_id
        start(ACTION_ADD_COMMENT)
    }

    //举报分享
    fun reportShare(tid: Int) {
        this.tid = tid
        start(doReportShare)
    }

    /**
     * 打赏
     */
    fun dothreadReword(puid: Int, tid: Int, title: String, count: Int, thumbnail: String) {
        // ACTION_REWORD asserts tid, title, count and thumbnail with !!. All of them are set here
        // just before start.
        this.puid = puid
        this.tid = tid
        this.title = title
        this.count = count
        this.thumbnail = thumbnail
        start(ACTION_REWORD)
    }

    fun getDou() {
        start(ACTION_GET_DOU)
    }

    /**
     * Stores the thread and comment page. The page size of 20 is fixed in the factory.
     */
    fun getCommentList(tid: Int, page: Int) {
        this.tid = tid
        this.commentPage = page
        start(GETCOMMENTLIST)
    }

    /**
     * The report factory asserts authorId and reasonString with !!, and this method sets both.
     */
    fun report(tid: Int, reason: String, authorId: String) {
        this.tid = tid
        this.authorId = authorId
        this.reasonString = reason
        start(dothreadReport)
    }

    fun update(tid: Int) {
        this.tid = tid
        start(ACTION_FRIEND_CIRCLE_UPDATA)
    }

    /**
     * 评论点赞
     */
    fun praiseComment(comment_id: Int, type: Int) {
        // tid is not set here. The request reuses the tid from the most recent call that set it.
        this.comment_id = comment_id
        this.type = type
        start(PRAISECOMMENT)
    }

    /**
     * Each produce call gets an action id, the delivery strategy, a factory returning the
     * Observable, a success handler and an error handler. The last two both receive the
     * interactor.
     */
    private fun createRequestService() {
        produce(ACTION_FRIEND_CIRCLE_UPDATA,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // On failure, only finishRefresh is called, so the displayed list is left
                // unchanged.
                mService.friendUpdateCircle(tid.toString())
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response ->
                interactor.updateList(ArrayList<FriendCircle>(response.list ?: emptyList()))
            },
            { interactor, throwable ->
                interactor.finishRefresh()
            }
        )

        produce(ACTION_FRIEND_CIRCLE_LOAD_MORE,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // A null list in the response is turned into an empty ArrayList, so getMoreList
                // always receives a non-null list.
                mService.friendCircle(page, num)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response -> interactor.getMoreList(ArrayList<FriendCircle>(response.list ?: emptyList())) },
            { interactor, throwable ->
                page--
                interactor.finishRefresh()
            })

        produce(ACTION_FRIEND_CIRCLE,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // Same request as load-more, but the result goes to getFriendCircle. Only
                // onRefresh resets page before this action.
                mService.friendCircle(page, num)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response -> interactor.getFriendCircle(ArrayList<FriendCircle>(response.list ?: emptyList())) },
            { interactor, throwable ->
                interactor.finishRefresh()
            })

        produce(ACTION_RECOMMEND_LIST,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // A null list becomes an empty list. Failures are ignored without any message.
                mService.recommendFriends()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response -> interactor.getRecommendList(response.list ?: emptyList()) },
            { interactor, throwable -> })

        produce(ACTION_FOLLOW,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // On success, the server message is shown as a toast and the feed is reloaded
                // through getCircle at the current page.
                clientService.setFollow(1, followUid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response ->
                ToastUtil.toastShortMessage(response.errorMsg)
                getCircle()
            },
            { interactor, throwable -> })

        produce(ACTION_LIKE,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // The user id from LoginUtil is converted with toInt, and likeTid is parsed to
                // Long while the request is built.
                mService.aikaLike(likeTid.toLong(), LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, mType)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response ->
                interactor.updatedoThreadPraise()
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage("点赞失败")
            })

        produce(ACTION_COLLECT,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // Parses collectId to Long the same way as like, and also sends the current mType.
                mService.aikaCollect(collectId.toLong(), LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, mType, 1)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response -> interactor.updatedoCollection() },
            { interactor, throwable ->
                ToastUtil.toastShortMessage("收藏失败")
            }
        )

        produce(ACTION_ADD_COMMENT,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // The user id is sent as a String through interpolation. Success and failure each
                // show only a fixed toast, and the interactor is not updated.
                mService.addCommentList(tid, 16, "${LoginUtil.getInstance().uid}", content, parent_id)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, respones ->
                ToastUtil.toastShortMessage("操作成功")
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage("操作失败")
            })

        produce(dothreadReport,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // Uses async().convert() instead of the map and scheduler chain. Failures show the
                // throwable's localized message.
                videoService.report(tid, authorId!!, "1", reasonString!!).async().convert()
            },
            { interactor, response ->
                interactor.updateReptort(response)
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
            }
        )

        produce(ACTION_REWORD,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // The sender's uid, name and icon come from LoginUtil when the request is built.
                // puid is passed without the non-null assertion.
                mService.reword(puid, 1, tid!!, title!!, LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, LoginUtil.getInstance().icon, count!!, thumbnail!!).async().convert()
            },
            { interactor, response ->
                interactor.updateReword()
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
            }
        )

        produce(ACTION_GET_DOU,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // Balance lookup for the logged-in user. Errors are ignored.
                walletService.iDouInfo(LoginUtil.getInstance().uid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            { interactor, response -> interactor.getIDou(response) },
            { interactor, throwable -> })

        produce(GETCOMMENTLIST,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // Sends the stored tid and commentPage, with a fixed page size of 20.
                mService.getCommentList(tid, 16, commentPage, LoginUtil.getInstance().uid, 20).async().convert()
            },
            { interactor, response ->
                interactor.updateCommentList(response)
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
            }
        )

        produce(PRAISECOMMENT,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // tid and type are converted with toString. On a nullable Int holding null, that
                // gives the text "null".
                mService.praiseComment(comment_id, tid.toString(), 16.toString(), type.toString()).async().convert()
            },
            { interactor, response ->
                interactor.updatePraiseComment(true)

            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
                // Reports false on failure so the interactor can undo the praise state it showed.
                interactor.updatePraiseComment(false)
            }
        )

        produce(doReportShare,
            Strategy.DELIVER_ONLY_ONCE,
            {
                // The last argument is 1 when Constant.MALL_HOME_TAG is set and 0 otherwise.
                // Success has no visible effect.
                videoService.reportShare(tid, LoginUtil.getInstance().uid, if (Constant.MALL_HOME_TAG) 1 else 0).async().convert()
            },
            { interactor, response ->
            },
            { interactor, throwable ->
                ToastUtil.toastShortMessage(throwable.localizedMessage)
            }
        )

    }
}
