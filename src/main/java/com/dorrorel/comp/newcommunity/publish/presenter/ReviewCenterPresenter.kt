/*
 * Handles review lists, comment submission, praise and friend search through one Retrofit service.
 * onCreate registers each request with produce under an integer key. The public methods copy their
 * arguments into fields and then call start with that key, so the registered lambda reads those
 * fields when it runs. The four comment submissions share content, parent_id and tid, so each call
 * overwrites what the previous one left. Results go to the ReviewrInteractor, and failed
 * submissions show a toast.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.interactor.ReviewrInteractor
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

import java.util.Locale

class ReviewCenterPresenter : BasePresenter<ReviewrInteractor>() {

    companion object {
        private const val ACTION_LODIN_INFO = 322
        private const val PRAISECOMMENT = 320
        private const val ADDCOMMENT = 321
        private const val ADDPOSTCOMMENT = 323
        private const val ADDARTICLECOMMENT = 324
        private const val ADDMEDIACOMMENT = 325
        /**
         * Keys for the two friend-search requests; the negative values keep them apart from the
         * action ids 320 to 325.
         */
        private var GET_FRIEND = -3
        private var GET_FRIEND_MORE = -4
    }

    /**
     * One service instance is created per presenter, and every registered request uses it.
     */
    private val mService = RetrofitManager.retrofit.create(GreatService::class.java)

    /**
     * Request parameters from here down are written by the public methods just before start and
     * read by the request lambdas.
     */
    private var num: Int = 0
    private var page: Int = 0
    private var parent_id: String? = null
    private var tid: String? = null
    private var parentName: String = ""
    private var parentId: String = ""
    private var content: String = ""
    private var originContent: String = ""
    private var uid: String = ""
    private var tide: Int? = null
    private var cid: Int? = null
    private var type: Int? = null
    private var mtype: Int? = null
    private var ptype: Int? = null


    /**
     * Every request key is registered here, before any public method can start one; praise is
     * registered after the others.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
        requestPraiseComment()
    }

    private fun createRequestService() {



        // The factory reads uid, page and num when the request runs, so getGreatList assigns them
        // before calling start; the last argument is always 3.
        produce(ACTION_LODIN_INFO, Strategy.DELIVER_ONLY_ONCE, {
            mService.getReviewList(uid, page, num, 3)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, result ->
            interactor.updateGreater(result.list, result.hasMore)

        }, { interactor, _ -> interactor.updateGreaterError() })

        // 评论提交
        produce(ADDCOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // The user id comes from LoginUtil at request time, not from the uid field, and the
            // second argument is fixed at "16".
            mService.addCommentList(tid, "16", LoginUtil.getInstance().uid, content, parent_id)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, _ ->
            interactor.pinlenSuccess()
        }, { _, _ ->
            ToastUtil.toastShortMessage("操作失败")
        })

        // friendPage advances only on a non-null result. For example, getFriend resets it to 1, a
        // successful load moves it to 2, and getFriendMore then requests page 2. A null body is
        // reported with the same network-error text as a failure.
        produce(GET_FRIEND, {
            mService.getFriendList(friendKeywords, friendPage).map(ResultFunc()).async()
        }, { interactor, entity: FriendListResp? ->
            entity?.let {
                friendPage++
                interactor.getFriendsSuccess(it)
            } ?: let {
                sGetApplicationContext().getString(R.string.basicui_text_net_error).also { interactor.getFriendsError(it) }
            }
        }, { interactor, _ ->
            sGetApplicationContext().getString(R.string.basicui_text_net_error).also { interactor.getFriendsError(it) }
        })

        // Uses the same page counter as GET_FRIEND but hands results to getFriendsMoreSuccess so
        // they can be appended.
        produce(GET_FRIEND_MORE, {
            mService.getFriendList(friendKeywords, friendPage).map(ResultFunc()).async()
        }, { interactor, entity: FriendListResp? ->
            entity?.let {
                friendPage++
                interactor.getFriendsMoreSuccess(it)
            } ?: let {
                sGetApplicationContext().getString(R.string.basicui_text_net_error).also { interactor.getFriendsError(it) }
            }
        }, { interactor, _ ->
            sGetApplicationContext().getString(R.string.basicui_text_net_error).also { interactor.getFriendsError(it) }
        })

        produce(ADDPOSTCOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // parent_id must be non-null because of !!. This chain has no ResultFunc map, so the
            // raw response reaches the success callback.
            mService.addPostComment(content, parent_id!!, tid.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, _ ->
            interactor.pinlenSuccess()
        }, { _, _ ->
            ToastUtil.toastShortMessage("操作失败")
        })
        produce(ADDARTICLECOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            // tid, parentId and parent_id must all hold numeric text, because toLong throws
            // NumberFormatException otherwise. For example, parentId "42" becomes 42L.
            mService.addArticleComment(tid!!.toLong(), content, parentId.toLong(), parentName, parent_id!!.toLong(), originContent)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, _ ->
            interactor.pinlenSuccess()
        }, { _, _ ->
            ToastUtil.toastShortMessage("操作失败")
        })
        produce(ADDMEDIACOMMENT, Strategy.DELIVER_ONLY_ONCE, {
            mService.addMediaComment(tid!!.toLong(), content, parentId.toLong(), parentName, parent_id!!.toLong(), originContent)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, _ ->
            interactor.pinlenSuccess()
        }, { _, _ ->
            ToastUtil.toastShortMessage("操作失败")
        })
    }

    /**
     * 提交评论
     */
    fun addComment(content: String, parent_id: String?, tid: String) {
        this.content = content
        this.parent_id = parent_id
        this.tid = tid
        start(ADDCOMMENT)
    }

    /**
     * 提交帖子的评论
     */
    fun addPostComment(content: String, parent_id: String?, tid: String) {
        // The trimmed text is wrapped in textcard tags; if Paragraph.trim returns "hi", the
        // content becomes "[textcard]hi[/textcard]".
        this.content = String.format(Locale.getDefault(), "[textcard]%1\$s[/textcard]", Paragraph.trim(content))
        this.parent_id = parent_id
        this.tid = tid
        start(ADDPOSTCOMMENT)
    }


    fun addArticleComment(content: String, parent_id: String?, tid: String, originContent: String, parentName: String, parentId: String) {
        this.content = content
        this.parent_id = parent_id
        this.parentId = parentId
        this.tid = tid
        this.parentName = parentName
        this.originContent = originContent
        start(ADDARTICLECOMMENT)
    }
    /**
     * Takes the same arguments as addArticleComment but starts the media-comment request, which
     * has the same numeric-text requirements.
     */
    fun addMedia(content: String, parent_id: String?, tid: String, originContent: String, parentName: String, parentId: String) {
        this.content = content
        this.parent_id = parent_id
        this.parentId = parentId
        this.tid = tid
        this.parentName = parentName
        this.originContent = originContent
        start(ADDMEDIACOMMENT)
    }

    /**
     * Only the review-list request is stopped here; the friend requests are stopped through
     * cancelRequest.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_LODIN_INFO)
    }

    fun getGreatList(uid: String, page: Int, num: Int) {
        this.uid = uid
        this.page = page
        this.num = num
        start(ACTION_LODIN_INFO)
    }

    /**
     * 赞 评论
     */
    private fun requestPraiseComment() {
        // The success callback passes ptype as a string, which is "null" if reasonComment has not
        // set it. The error toast shows the exception's localized message.
        produce(PRAISECOMMENT, Strategy.DELIVER_ONLY_ONCE, { mService.mergedPraise(tide, cid, mtype, type, ptype).async().convert() },
                { interactor, _ -> interactor.zanSuccess(ptype.toString()) }, { _, e -> ToastUtil.toastShortMessage(e.localizedMessage) })
    }

    /**
     * The praise fields stay null until this method sets them.
     */
    fun reasonComment(tide: Int, cid: Int, type: Int, mtype: Int, ptype: Int) {
        this.tide = tide
        this.cid = cid
        this.type = type
        this.mtype = mtype
        this.ptype = ptype
        start(PRAISECOMMENT)
    }

    /**
     * Keyword and page state shared by GET_FRIEND and GET_FRIEND_MORE; paging starts at 1.
     */
    private var friendKeywords: String? = null
    private var friendPage = 1

    fun setFriendsKeywords(keywords: String?) {
        this.friendKeywords = keywords
    }

    fun getFriendMore() {
        start(GET_FRIEND_MORE)
    }

    /**
     * Resetting to page 1 makes a new search start from the first page rather than continuing the
     * old one.
     */
    fun getFriend() {
        friendPage = 1
        start(GET_FRIEND)
    }

    fun cancelRequest() {
        stop(GET_FRIEND)
        stop(GET_FRIEND_MORE)
    }


}
