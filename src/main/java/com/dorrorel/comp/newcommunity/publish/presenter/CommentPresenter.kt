/*
 * Runs the comment screen's network actions (comment lists, posting, praise, report, pin, delete,
 * board list and friend search) and sends each result to the CommentInteractor view. Each public
 * method first stores its arguments in presenter fields and then calls start with an action id.
 * The request registered for that id in createRequestService reads those fields when it runs, so
 * the fields hand arguments from caller to request. Because createRequestService is called from
 * onCreate, any start call has to come after onCreate. The list order values and tab positions
 * live in the companion object and are shared by every instance.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.interactor.CommentInteractor
import com.dorrorel.comp.newcommunity.publish.service.CommentService
import com.dorrorel.comp.newcommunity.publish.service.GreatService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentPresenter : BasePresenter<CommentInteractor>() {
    /**
     * Members of the companion object are shared across all CommentPresenter instances.
     * getCommentList writes the three order strings, and the list request reads them, so a later
     * list call from another instance changes what this one sends.
     */
    companion object {
        private const val ACTION_GET_LIST = 1231
        private const val ADDCOMMENT = 1232
        private const val PRAISECOMMENT = 1233
        private const val DELETE_COMMENT = 1234
        private const val GET_ALL_THREADS = 1235
        private const val CANCEL_TOP = 1236
        private const val REPORT_COMMENT = 1237
        const val TYPE_TAB_NEW = 188881
        const val TYPE_TAB_UPS = 188882
        const val TYPE_TAB_REPLY = 188883
        const val TYPE_ALL = 188880
        /**
         * Friend action ids are negative so they do not clash with the positive ids 1231 to 1237
         * above.
         */
        private var GET_FRIEND = -3
        private var GET_FRIEND_MORE = -4
        var currentSelectItemPosition = 0
        var lastSelectItemPosition = 0
        var lastSelectTab: Int = CommentPresenter.TYPE_ALL
        var currentSelectTab: Int = CommentPresenter.TYPE_ALL
        var order: String = "0"
        var orderups: String = "0"
        var orderheat: String = "0"
    }

    /**
     * tid2 is the integer thread id used only by the list request. The tid string below is used
     * only when adding a comment.
     */
    private var tid2: Int? = null
    private var page = 0
    /**
     * Every comment action writes comment_id. listCommentId keeps the list's value so that paging
     * can put it back after an action has overwritten it.
     */
    private var comment_id: String? = null
    private var listCommentId: String? = null
    private var tid: String? = null
    private var tide: String? = null
    private var type: String? = null
    private var friendKeywords: String? = null
    private val mService: CommentService = RetrofitManager.retrofit
            .create(CommentService::class.java)
    private val mService2: GreatService = RetrofitManager.retrofit
            .create(GreatService::class.java)
    private var uid: String? = ""
    private var num: Int = 20
    private var content: String? = ""
    private var parent_id: String? = null
    private var reason: String? = "7"
    private var cid: String? = ""
    private var onTop: String? = "1"
    private var is_author: String? = ""
    /**
     * Page for the next friend request. getFriend resets it to 1 and each non-null friend response
     * advances it.
     */
    private var friendPage: Int = 1

    /**
     * Registers the request for every action id. start(...) for an id depends on this having run
     * first.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    /**
     * Order arguments default to "0". They are stored in the shared companion fields, not in
     * instance fields.
     */
    fun getCommentList(tid: Int?, page: Int, num: Int, mOrder: String = "0", mOrderups: String = "0", mOrderheat: String = "0") {
        order = mOrder
        orderups = mOrderups
        orderheat = mOrderheat
        this.tid2 = tid
        this.page = page
        this.num = num
        // Clearing both ids makes the request send a null comment id, so this call and later
        // getCommentListMore calls load the plain thread list.
        this.comment_id = null
        this.listCommentId = null
        start(ACTION_GET_LIST)
    }

    fun getCommentDetailsList(tid: Int?, page: Int, num: Int) {
        // Example: getCommentDetailsList(42, 1, 20) sets comment_id and listCommentId to "42", and
        // the request then sends 42 as its comment id. tid2 keeps its earlier value.
        this.comment_id = tid.toString()
        this.listCommentId = this.comment_id
        this.page = page
        this.num = num
        start(ACTION_GET_LIST)
    }

    /**
     * Only the page changes. tid2, num and the shared order values keep the values set by the last
     * call, and comment_id is restored to the one used by the last list or detail list call.
     */
    fun getCommentListMore(page: Int) {
        this.page = page
        // reasonComment, reportComment, cancelTopComment and deleteComment overwrite comment_id.
        // Restoring it here keeps a detail list from paging as some other comment, or a plain list
        // from paging with a leftover id.
        this.comment_id = listCommentId
        start(ACTION_GET_LIST)
    }

    /**
     * 添加评论
     */
    fun addComment(content: String, parent_id: String?, tid: String) {
        this.content = content
        this.parent_id = parent_id
        this.tid = tid
        start(ADDCOMMENT)
    }

    /**
     * 点赞
     */
    fun reasonComment(tide: String, comment_id: String, type: String) {
        this.tide = tide
        this.comment_id = comment_id
        this.type = type
        start(PRAISECOMMENT)
    }

    /**
     * 举报
     */
    fun reportComment(uid: String, commentId: String, reason: String) {
        this.uid = uid
        this.comment_id = commentId
        this.reason = reason
        start(REPORT_COMMENT)
    }

    /**
     * 置顶
     */
    fun cancelTopComment(cid: String, commentId: String, onTop: String) {
        this.cid = cid
        this.comment_id = commentId
        this.onTop = onTop
        start(CANCEL_TOP)
    }

    /**
     * 删除
     */
    fun deleteComment(cid: String?, comment_id: String, is_author: String) {
        this.cid = cid
        this.comment_id = comment_id
        this.is_author = is_author
        start(DELETE_COMMENT)
    }

    /**
     * 获取所有版块
     */
    fun getAllThreads() {
        start(GET_ALL_THREADS)
    }

    private fun createRequestService() {
        // The factory reads tid2, page, num, comment_id and the shared order fields when it runs,
        // not when it is registered. comment_id?.toInt() passes null when no comment id is set.
        produce(ACTION_GET_LIST, Strategy.DELIVER_ONLY_ONCE, {
            mService.getCommentList(this.tid2,
                    LoginUtil.getInstance().uid,
                    order,
                    orderups,
                    orderheat,
                    page,
                    num,
                    comment_id?.toInt())
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, bean ->
            presenter.updateList(bean.list)
        }, { presenter, throwable ->
            presenter.updateListError()
        })

        // Sends the content, parent_id and tid stored by addComment. parent_id may be null.
        produce(ADDCOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService2.addCommentList(tid,
                    "16",
                    LoginUtil.getInstance().uid,
                    content,
                    parent_id)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, followBean ->
            ToastUtil.toastShortMessage("操作成功")
            // The view callback runs after the success toast. The failure path only shows a toast
            // and makes no view callback.
            presenter.pinlenSuccess()
        }, { presenter, throwable ->
            ToastUtil.toastShortMessage("操作失败")
        })

        produce(PRAISECOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // Uses the stored tide, or an empty string when it is null, along with the comment_id
            // and type set by reasonComment. A failure shows the throwable's localized message.
            mService2.praiseComment(comment_id, tide ?: "", "16", type.toString())
                    .async()
                    .convert()
        }, { presenter, response ->
            presenter.upsSuccess()
        }, { presenter, throwable ->
            ToastUtil.toastShortMessage(throwable.localizedMessage)
        })

        produce(DELETE_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // The cid, comment_id and is_author come from the last deleteComment call.
            mService.deleteComment(cid, "16", comment_id, is_author)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, followBean ->
            ToastUtil.toastShortMessage("删除成功")
            presenter.deleteSuccess()
        }, { presenter, throwable ->
            ToastUtil.toastShortMessage(throwable.message)
        })

        // Loads the board list with no stored arguments. The error handler is empty, so a failure
        // reaches neither the view nor the user.
        produce(GET_ALL_THREADS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getAllThreads()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, allThreadsListBean ->
            presenter.getAllThreadsSuccess(allThreadsListBean)
        }, { presenter, throwable ->

        })

        produce(CANCEL_TOP, Strategy.DELIVER_ONLY_ONCE, {
            // The onTop value from cancelTopComment is sent as given. The same request serves both
            // pinning and unpinning, and success calls topSuccess.
            mService.cancelTopComment(cid, "16", comment_id, onTop)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, followBean ->
            presenter.topSuccess()
        }, { presenter, throwable ->
            ToastUtil.toastShortMessage(throwable.message)
        })

        produce(REPORT_COMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // Reporting has no view callback. Both success and failure only show a toast.
            mService.reportComment(uid, comment_id, reason)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { presenter, t ->
            ToastUtil.toastShortMessage("举报成功")
        }, { presenter, t ->
            ToastUtil.toastShortMessage("举报失败")
        })

        // Friend requests use produce with no Strategy argument, unlike the comment actions above.
        // The keywords come from setFriendsKeywords.
        produce(GET_FRIEND, {
            mService.getFriendList(friendKeywords, friendPage)
                    .map(ResultFunc())
                    .async()
        }, { presenter, friendListResp ->
            if (null != friendListResp) {
                // The page advances only on a non-null response. After a null response or an
                // error, the next getFriendMore asks for the same page again. Example: getFriend
                // fetches page 1, and after it succeeds getFriendMore fetches page 2.
                friendPage++
                presenter.getFriendsSuccess(friendListResp)
            } else ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        }) { presenter, throwable ->
            ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        }

        // Same request as GET_FRIEND, but success goes to getFriendsMoreSuccess so the view can
        // append instead of replacing.
        produce(GET_FRIEND_MORE, {
            mService.getFriendList(friendKeywords, friendPage)
                    .map(ResultFunc())
                    .async()
        }, { presenter, friendListResp ->
            if (null != friendListResp) {
                friendPage++
                presenter.getFriendsMoreSuccess(friendListResp)
            } else ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        }) { presenter, throwable ->
            ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        }
    }

    /**
     * Takes effect on the next friend request. It does not reset friendPage on its own, so callers
     * should follow it with getFriend.
     */
    fun setFriendsKeywords(keywords: String?) {
        this.friendKeywords = keywords
    }

    fun getFriendMore() {
        start(GET_FRIEND_MORE)
    }

    /**
     * Resetting to 1 before starting makes a new search begin at the first page.
     */
    fun getFriend() {
        this.friendPage = 1
        start(GET_FRIEND)
    }

    /**
     * Stops only the two friend requests. Comment actions that are already running are not
     * stopped.
     */
    fun cancelRequest() {
        stop(GET_FRIEND)
        stop(GET_FRIEND_MORE)
    }
}
