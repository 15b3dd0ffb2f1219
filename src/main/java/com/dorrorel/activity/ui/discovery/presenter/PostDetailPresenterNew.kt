/*
 * Runs a post-detail screen by linking a web page's JavaScript bridge, a Retrofit service and the
 * view interface. onCreate registers a request pipeline under an integer id for each server action
 * (favorite, praise, follow, best answer, essence, delete, report, grades, reply list) plus one
 * that parses the page's JSON. Public methods first store their inputs in fields and then call
 * start with the matching id, so the fields must be set before start runs. Bridge-facing methods
 * save the call's action, unique and callback as one pending JsRequest and ask the view for UI. A
 * later result handler answers the page through JSUtil.callback and then clears that slot.
 */
package com.dorrorel.activity.ui.discovery.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PostDetailService
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.data.MarksEntity
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.PostJsResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import retrofit2.Retrofit
import java.util.HashMap

/**
 * Implements PicShareInteractor so DrawSharePicUtil can report poster results here. There is only
 * one pending JsRequest slot, so only the most recent bridge call that stored one can be answered.
 */
class PostDetailPresenterNew : BasePresenter<PostDetailInteractor>(), PicShareInteractor {
    /**
     * Request id for the reply list. Being negative keeps it apart from every other id, which are
     * all positive.
     */
    private val loadReplyList = -1

    /**
     * Ids 1001 to 1009 name pipelines started from native UI or from the page-load bridge call.
     * Several are exposed through the getX methods below.
     */
    private val ADD_PRAISE = 1001        // 点赞
    private val REMOVE_PRAISE = 1002     // 取消赞
    private val ADD_FAVORITE = 1003      // 收藏
    private val REMOVE_FAVORITE = 1004   // 取消收藏
    private val ARTICLE_FOLLOW = 1005    // 关注或取消关注
    private val REMOVE_ESSENCE = 1006    // 去除精帖
    private val DELETE_POST = 1007       // 删除帖子
    private val REPORT = 1008            // 举报
    private val JS_LOAD_SUCCESS = 1009   // 获取帖子详情

    /**
     * Ids from 10000 tag the pending JsRequest so each result method knows which bridge call to
     * answer. GRADE_LIST, GRADE_REQUEST and REQUEST_BEST_ANSWER sit in this range but are used as
     * pipeline ids.
     */
    private val JS_FOLLOW = 10000        // js调用关注
    private val JS_BEST_ANSWER = 10001   // js调用最佳回答
    private val REQUEST_BEST_ANSWER = 10002      // 设置最佳回答
    private val JS_REPORT_OR_REPLY = 10003     // js调用回复弹窗
    private val JS_GRADE = 10004         // js调用评分
    private val JS_REPORT = 10008         // js调用举报
    private val GRADE_LIST = 10005        // 评分列表
    private val GRADE_REQUEST = 10006     // 加减积分
    private val JS_CHILD_COMMENT = 10007         // js调用回复弹窗
    private val JS_SORT = 10009          // js调用显示排序弹窗
    private val JS_SWITCH_OWNER = 10010  // 向js回传checkType

    /**
     * Created on first use by the JS_LOAD_SUCCESS pipeline, which turns mResultJson into a
     * PostJsResult.
     */
    internal val mGson: Gson by lazy { Gson() }
    /**
     * Cast to WebViewGetter on every bridge callback. While this is null, every answer to the page
     * is skipped.
     */
    internal var mContentImpl: PostDetailImpl? = null
    /**
     * Cast to FragmentActivity when the notification dialog is shown, and used as the Context for
     * poster drawing.
     */
    private var mContext: Context? = null

    // 帖子信息
    private var mPostId: Long? = 0L
    /**
     * mPostFloorId identifies the post's own floor, while mFloorId is whichever floor the latest
     * bridge call targeted. REPORT compares the two to decide whether the post itself was
     * reported.
     */
    private var mPostFloorId: Long? = 0L
    private var mFloorId: Long? = 0L
    private var mUserId: Long? = 0L
    private var mUserName: String = ""

    // 举报原因
    private var mReportReason: String = ""
    private var anchor: String = "start"
    /**
     * Next reply-list page to request. It starts at 1, increases after each non-null response and
     * is reset by initOffset.
     */
    private var mPage: Int = 1
    /**
     * Builds the service from the Retrofit instance stored in the shared configuration under the
     * key "retrofit".
     */
    private val mDataSource: PostDetailService = (sGetConfiguration("retrofit") as Retrofit).create(PostDetailService::class.java)
    /**
     * Value sent back to the page by requestSwitchOwner.
     */
    var checkType = 1

    // js通信信息
    internal var mResult: PostJsResult? = null

    /**
     * Set in onTakeView. Bridge methods use it directly because they run outside the produce
     * handlers that receive the view as a parameter.
     */
    private var mView: PostDetailInteractor? = null

    /**
     * Assigned only when GRADE_LIST returns errorCode 1, just before getMarksSuccess is called, so
     * the view reads it from there.
     */
    var marksEntity: MarksEntity? = null  // 从我们服务器加载的积分列表
        private set
    /**
     * Single pending bridge call. Each new bridge request overwrites it, and each answering method
     * sets it to null after replying, even when the id did not match.
     */
    private var mJsRequest: JsRequest? = null
    /**
     * Raw page JSON. onLoadSuccess fills it before it starts JS_LOAD_SUCCESS, which parses it.
     */
    internal var mResultJson: String = "" // 帖子数据解析json

    /**
     * Follow direction sent to the server. It is 1 or 2, and setFollowAction derives it from the
     * author's follow state.
     */
    private var mAction = 1
    private val mUtil = LoginUtil.getInstance()
    /**
     * Target user for ARTICLE_FOLLOW, set by addOrRemoveFollow just before the request starts.
     */
    private var mAuthorId: Long = 0    // 设置帖子关注

    /**
     * mMarks and mMarksReason are filled by startMarks and then read by the GRADE_REQUEST
     * pipeline.
     */
    private var mMarks: Int? = 0
    private var mMarksReason: String = ""

    /**
     * Bridge identity saved for poster sharing. Drawing finishes asynchronously in
     * onPicCreateFailure, after requestShare has already returned.
     */
    private var mShareAction: String = ""
    private var mShareUnique: String = ""
    private var mShareCallback: String = ""

    /**
     * Created on the first poster share and then reused, so it stays bound to the Context it was
     * first built with.
     */
    private var mDrawSharePicUtil: DrawSharePicUtil? = null

    /**
     * Identity of one bridge call. id selects which result method answers it, and action, unique
     * and calllback are passed back unchanged to JSUtil.callback.
     */
    private class JsRequest(val id: Int,
                            val action: String?,
                            val unique: String?,
                            val calllback: String?,
                            val parser: JsParamsParser?)

    /**
     * Must be a FragmentActivity before a favorite or follow succeeds, because those handlers cast
     * it. It must also be set for poster sharing to run at all.
     */
    fun setContext(context: Context?) {
        mContext = context
    }

    /**
     * These getters expose private request ids so callers outside the presenter can refer to the
     * same values.
     */
    fun getADD_FAVORITE() = ADD_FAVORITE

    fun getREMOVE_FAVORITE() = REMOVE_FAVORITE

    fun getREMOVE_ESSENCE() = REMOVE_ESSENCE

    fun getDELETE_POST() = DELETE_POST

    fun getREPORT() = REPORT

    fun getGRADE_LIST() = GRADE_LIST

    fun getGRADE_REQUEST() = GRADE_REQUEST

    /**
     * Registers every pipeline before any start call can arrive, first the server requests and
     * then the JSON parser.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
        makeJsRequests()
    }

    /**
     * Keeps its own reference to the view for the bridge methods. Result handlers receive the view
     * separately from BasePresenter.
     */
    override fun onTakeView(view: PostDetailInteractor?) {
        super.onTakeView(view)
        mView = view
    }

    /**
     * Call this before reloading replies from the first page. Otherwise the next request continues
     * from the current page.
     */
    fun initOffset() {
        mPage = 1
    }

    /**
     * Page number that the next reply-list request will send.
     */
    val offset get() = mPage

    fun setPostId(id: Long) {
        mPostId = id
    }

    fun setContentImpl(impl: PostDetailImpl?) {
        mContentImpl = impl
    }

    val followAction get() = mAction

    /**
     * Writes the new state into the loaded author and picks the next direction. For example, a
     * status of 0 or 2 gives mAction 1, while 1, 3 or any other value gives 2. If mResult or its
     * author is null, nothing changes and mAction keeps its previous value.
     */
    fun setFollowAction(followStatus: Int) {
        mResult?.authorInfo?.apply {
            this.followState = followStatus
            mAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        }
    }

    /**
     * These getters read the parsed post and return 0, an empty string or false until
     * JS_LOAD_SUCCESS has stored mResult.
     */
    val authorId get() = mResult?.authorInfo?.userId ?: 0L

    val authorName get() = mResult?.authorInfo?.userName ?: ""

    /**
     * The setter does nothing while mResult is null.
     */
    var isEssence: Boolean
        get() = mResult?.isEssence ?: false
        set(essence) {
            mResult?.isEssence = essence
        }

    fun setAnchor(anchor: String) {
        this.anchor = anchor
    }

    val postId get() = mPostId ?: 0L

    val title get() = mResult?.title ?: ""

    val forumId get() = mResult?.forumId ?: 0L

    val floorId get() = mFloorId ?: 0L

    /**
     * Stores 0 in place of null, so floorId never has to handle a missing value.
     */
    fun setFloorId(floorId: Long?) {
        mFloorId = floorId ?: 0L
    }

    fun setPostFloorId(floorId: Long) {
        mPostFloorId = floorId
    }

    val postFloorId get() = mPostFloorId ?: 0L

    val userId get() = mUserId ?: 0L

    fun setUserId(userId: Long?) {
        mUserId = userId ?: 0L
    }

    val userName get() = mUserName

    fun setUserName(userName: String?) {
        mUserName = userName ?: ""
    }

    val isContentReported get() = mResult?.isReported ?: false

    /**
     * A null argument counts as reported, because it defaults to true.
     */
    private fun setContentReported(reported: Boolean?) {
        mResult?.isReported = reported ?: true
    }

    val isCommentGrade: Boolean get() = mResult?.isGrade ?: false

    /**
     * A null argument counts as graded, because it defaults to true.
     */
    private fun setCommentGrade(isGrade: Boolean?) {
        mResult?.isGrade = isGrade ?: true
    }

    /**
     * A nonzero mediaType selects the self-media follow endpoint. With no author loaded, the
     * result is false. The inner return leaves the function directly.
     */
    private fun isSelfMediaUser(): Boolean {
        return mResult?.authorInfo?.run {
            return mediaType != 0
        } ?: false
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens login with requestCode and returns
     * false, so the caller can stop.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) true else {
            context.login(requestCode)
            false
        }
    }

    /**
     * Chooses the request from the flag in mResult, which changes only after the server confirms
     * success.
     */
    fun addOrRemoveFavorite() {
        if (isFavorite) start(REMOVE_FAVORITE) else start(ADD_FAVORITE)
    }

    fun addOrRemovePraised() {
        if (isPraised) start(REMOVE_PRAISE) else start(ADD_PRAISE)
    }

    /**
     * The direction sent is the current mAction, which comes from the last setFollowAction.
     */
    fun addOrRemoveFollow(userId: Long) {
        mAuthorId = userId
        start(ARTICLE_FOLLOW)
    }

    /**
     * Sends mPostId and mFloorId, so mFloorId must already hold the target floor, for example from
     * requestBestAnswer.
     */
    fun requestBeatAnswer() = start(REQUEST_BEST_ANSWER)

    /**
     * The reason is stored first, because the REPORT pipeline reads mReportReason when it runs.
     */
    fun report(reason: String) {
        mReportReason = reason
        start(REPORT)
    }

    fun removeEssence() = start(REMOVE_ESSENCE)

    /**
     * Answers a pending JS_FOLLOW with result = (status != -1) and the raw state. For example, -1
     * gives result false, and 1 gives result true with state 1. The slot is cleared whatever its
     * id was.
     */
    fun addOrRemoveJsFollow(followStatus: Int) {
        mJsRequest?.apply {
            if (JS_FOLLOW == id) {
                val map = hashMapOf<String, Any>()
                map["result"] = followStatus != -1
                map["state"] = followStatus
                mContentImpl?.apply { JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, map) }
            }
        }
        mJsRequest = null
    }

    /**
     * Requests page mPage, which advances only after a non-null response.
     */
    fun startReplyList() {
        start(loadReplyList)
    }

    fun startMarksList() = start(GRADE_LIST)

    /**
     * A positive mark uses the award reason, while zero or a negative mark uses the drop reason.
     * For example, 5 gives the award text and -3 gives the drop text.
     */
    fun startMarks(mark: Int) {
        mMarks = mark
        mMarksReason = sGetApplicationContext().getString(if (mark > 0) R.string.text_award_marks_reason else R.string.text_drop_marks_reason)
        start(GRADE_REQUEST)
    }

    /**
     * Routes by the pending id. Best answer receives the bare status. Reply-or-report and report
     * receive a map of result plus floorId, and the reply-or-report case uses the fixed action
     * "requestReport" instead of the stored one. Any other id gets no answer, but the slot is
     * still cleared.
     */
    private fun callJsResult(status: Boolean) {
        mContentImpl?.apply {
            mJsRequest?.apply {
                if (JS_BEST_ANSWER == id) {  // 设置最佳回答
                    JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, status)
                } else if (JS_REPORT_OR_REPLY == id) { // 回复举报
                    val map = hashMapOf<String, Any>()
                    map["result"] = status
                    map["floorId"] = mFloorId ?: 0L
                    JSUtil.callback(mContentImpl as WebViewGetter?, "requestReport", unique, calllback, map)
                } else if (JS_REPORT == id) { // 举报
                    val map = hashMapOf<String, Any>()
                    map["result"] = status
                    map["floorId"] = mFloorId ?: 0L
                    JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, map)
                }
            }
        }
        mJsRequest = null
    }

    /**
     * Answers only a JS_GRADE or JS_REPORT_OR_REPLY call, under the fixed action "requestGrade".
     * The grade is added only on success, for example {result=true, grade=5}.
     */
    private fun callJsGradeResult(status: Boolean, mark: Int) {
        mContentImpl?.apply {
            mJsRequest?.apply {
                if (JS_GRADE == id || JS_REPORT_OR_REPLY == id) {
                    val map = hashMapOf<String, Any>()
                    map["result"] = status
                    if (status) {
                        map["grade"] = mark
                    }
                    JSUtil.callback(mContentImpl as WebViewGetter?, "requestGrade", unique, calllback, map)
                }
            }
        }
        mJsRequest = null
    }

    /**
     * Builds its own request with a fixed action and callback and sends checkType right away.
     * Because the slot is cleared afterwards, any earlier pending bridge call is lost.
     */
    fun requestSwitchOwner() {
        val request = JsRequest(JS_SWITCH_OWNER, "requestSwitchOwner", "", "stableCallBack", JsParamsParser.empty())
        mJsRequest = request
        if (request != null) {
            if (JS_SWITCH_OWNER == request.id) {
                mContentImpl?.apply { JSUtil.callback(mContentImpl as WebViewGetter?, request.action, request.unique, request.calllback, checkType) }
            }
        }
        mJsRequest = null
    }

    /**
     * A reply started from the reply-or-report dialog answers as "requestReply" with an empty
     * unique. A child-comment reply uses the stored action and unique.
     */
    fun callJsChildReplyResult(map: HashMap<String, Any>) {
        mJsRequest?.apply {
            mContentImpl?.apply {
                if (JS_REPORT_OR_REPLY == id) {
                    JSUtil.callback(mContentImpl as WebViewGetter?, "requestReply", "", calllback, map)
                } else if (JS_CHILD_COMMENT == id) {
                    JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, map)
                }
            }
        }
        mJsRequest = null
    }

    /**
     * Answers whatever request is pending without checking its id. This relies on showSortDialog
     * having stored the last request.
     */
    fun callJsSortResult(map: HashMap<String, Any>) {
        mJsRequest?.apply {
            mContentImpl?.apply {
                JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, map)
            }
        }
        mJsRequest = null
    }

    val isFavorite get() = mResult?.isFavorite ?: false

    val isPraised get() = mResult?.isPraised ?: false

    /**
     * Only remembers the call. The chosen order is returned later through callJsSortResult.
     */
    fun showSortDialog(action: String?,
                       unique: String?,
                       calllback: String?,
                       parser: JsParamsParser?) {
        mJsRequest = JsRequest(JS_SORT, action, unique, calllback, parser)
    }

    /**
     * 帖子收藏 挂起的请求
     */
    private fun makeRequest() {
        // On a non-null result, this updates the flag and the view, shows the notification dialog
        // and then the server message, and return@produce skips the network-error fallback. A null
        // result shows only that fallback.
        produce(ADD_FAVORITE,
                {
                    mDataSource.addFavoritePost("$mPostId")
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result?.apply {
                        mResult?.isFavorite = true
                        interactor.addOrRemoveFavorite(true)
                        // This throws if mContext is not a FragmentActivity.
                        showNotificationDialog(mContext as FragmentActivity)
                        interactor.showMessage(errorMsg)
                        return@produce
                    }
                    interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 取消帖子收藏 挂起的请求
        produce(REMOVE_FAVORITE,
                {
                    mDataSource.removeFavoritePost("2" + ":" + "$mPostId")
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result?.apply {
                        // The flag is cleared only when a non-null result arrives. A null response
                        // leaves isFavorite true.
                        mResult?.isFavorite = false
                        interactor.addOrRemoveFavorite(false)
                        interactor.showMessage(errorMsg)
                        return@produce
                    }
                    interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 点赞 挂起的请求
        produce(ADD_PRAISE,
                {
                    // Praise is keyed by the post id and the post's own floor, not by mFloorId.
                    mDataSource.praisedPost(mPostId, mPostFloorId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result.apply {
                        // The flag and count change only when the server reports success, but the
                        // server message is shown in either case.
                        if (isSuccess()) {
                            mResult?.isPraised = true
                            interactor.addPraised(true, praiseCount)
                        }
                        interactor.showMessage(message)
                    }
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 取消赞 挂起的请求
        produce(REMOVE_PRAISE,
                {
                    mDataSource.removePraisedPost(mPostId, mPostFloorId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result.apply {
                        if (isSuccess()) {
                            mResult?.isPraised = false
                            interactor.addPraised(false, praiseCount)
                        }
                        interactor.showMessage(message)
                    }
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 关注或取消关注 挂起的请求
        produce(ARTICLE_FOLLOW,
                {
                    // Chooses the endpoint from the author's mediaType at the moment the request
                    // is built.
                    if (isSelfMediaUser()) {
                        mDataSource.followSelfMediaPost(mAuthorId, mAction)
                                .subscribeOnIO()
                                .observeOnMainThread()
                                .convert()
                    } else {
                        mDataSource.followNormalPost(mAuthorId, mAction)
                                .subscribeOnIO()
                                .observeOnMainThread()
                                .convert()
                    }
                },
                { interactor, result ->
                    result.apply {
                        if (isSuccess) {
                            // This updates mAction before the view is notified, so a follow-up tap
                            // reads the new direction through followAction.
                            setFollowAction(followStatus)

                            interactor.addOrRemoveFollowSuccess(followStatus)
                            // Reports the new follow status and the author id to attentionTracker.
                            attentionTracker(followStatus, mAuthorId.toString())
                            // 关注成功时弹出订阅弹窗
                            if (followStatus == 1 || followStatus == 3) {
                                showNotificationDialog(mContext as FragmentActivity)
                            }
                        } else {
                            // On failure, the view is told to restore its follow control. The
                            // server message below is shown either way.
                            interactor.addOrRemoveFollowFailure()
                        }
                        interactor.showMessage(message)
                    }
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })
        // 设置最佳回答
        produce(REQUEST_BEST_ANSWER,
                {
                    // Sends mPostId as floorId and mFloorId as postFloorId, with a null mFloorId
                    // replaced by 0.
                    mDataSource.requestBestAnswer(
                            floorId = mPostId,
                            postFloorId = mFloorId ?: 0)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    if (result == null) {
                        interactor.setBestAnswerResult(sGetApplicationContext().getString(R.string.self_media_text_net_error), false)
                        callJsResult(false)
                    } else {
                        // Only errorCode 1 counts as success. Any other code passes the server
                        // message to the view with false.
                        if (result.errorCode == 1) {
                            interactor.setBestAnswerResult(result.errorMsg, true)
                            callJsResult(true)
                        } else {
                            interactor.setBestAnswerResult(result.errorMsg, false)
                            callJsResult(false)
                        }
                    }
                },
                { interactor, e ->
                    val message = (e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.self_media_text_net_error)
                    interactor.setBestAnswerResult(message, false)
                    // Errors also answer the page with false, which clears the pending best-answer
                    // request.
                    callJsResult(false)
                })

        // 去除加精
        produce(REMOVE_ESSENCE,
                {
                    mDataSource.removeEssence(
                            floorId = mPostId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result.apply {
                        // Nothing is shown when the server reports failure. Only network errors
                        // reach the message path.
                        if (isSuccess())
                            interactor.onRemoveEssenceSuccess(errorMsg)
                    }
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
                })

        // 删除帖子
        produce(DELETE_POST,
                {
                    mDataSource.deletePost(
                            floorId = mPostId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    result.apply {
                        // As with essence removal, a non-success response is silent.
                        if (isSuccess())
                            interactor.onDeleteSuccess(errorMsg)
                    }
                },
                { interactor, e ->
                    interactor.showMessage((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
                })

        // 举报帖子或回复
        produce(REPORT,
                {
                    // Reports whichever floor mFloorId names, as set by requestReport,
                    // requestReply or another bridge call.
                    mDataSource.report(
                            floorId = mPostId,
                            postFloorId = mFloorId,
                            reason = mReportReason)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    if (result == null) {
                        interactor.onReportResult(sGetApplicationContext().getString(R.string.text_net_error))
                        // The reported flag changes only when the target is the post's own floor,
                        // for example when mFloorId and mPostFloorId are both 0. A null result
                        // stores false, and the page is answered false.
                        if (mFloorId == mPostFloorId) setContentReported(false)
                        callJsResult(false)
                    } else {
                        interactor.onReportResult(result.errorMsg)
                        // Any non-null result counts as success for the flag and the bridge
                        // answer, whatever its errorCode.
                        if (mFloorId == mPostFloorId) setContentReported(true)
                        callJsResult(true)
                    }
                },
                { interactor, e ->
                    interactor.onReportResult((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                    // On an error the reported flag is left as it was, and only the page is told
                    // false.
                    callJsResult(false)
                }
        )

        // 加载评分列表
        produce(GRADE_LIST,
                {
                    // Uses the post id and the current floor, with null replaced by 0.
                    mDataSource.getMarksList(
                            floorId = mPostId ?: 0,
                            postFloorId = mFloorId ?: 0)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    if (result == null) {
                        interactor.getMarksFailure(sGetApplicationContext().getString(R.string.text_net_error))
                    } else {
                        if (result.errorCode == 1) {
                            // Stored before the view is notified, so getMarksSuccess can read
                            // marksEntity.
                            marksEntity = result
                            interactor.getMarksSuccess()
                        } else {
                            interactor.getMarksFailure(result.errorMsg)
                        }
                    }
                },
                { interactor, e ->
                    interactor.getMarksFailure((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 评分
        produce(GRADE_REQUEST,
                {
                    mDataSource.awardOrDropMarks(
                            floorId = mPostId ?: 0,
                            postFloorId = mFloorId ?: 0,
                            mark = mMarks ?: 0,
                            reason = mMarksReason)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    if (result == null) {
                        // A null result answers the page with false and mark 0, and sets isGrade
                        // to false.
                        interactor.requestMarksResult(sGetApplicationContext().getString(R.string.text_net_error))
                        callJsGradeResult(false, 0)
                        setCommentGrade(false)
                    } else {
                        // Any non-null result counts as success and returns result.mark to the
                        // page. The error path below calls neither callJsGradeResult nor
                        // setCommentGrade, so mJsRequest stays set until something replaces or
                        // clears it.
                        interactor.requestMarksResult(result.errorMsg)
                        callJsGradeResult(true, result.mark)
                        setCommentGrade(true)
                    }
                },
                { interactor, e ->
                    interactor.requestMarksResult((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })

        // 加载楼周列表
        produce(loadReplyList,
                {
                    // Requests page mPage for the post, using 0 if the post id is null.
                    mDataSource.getReplyList(
                            floorId = mPostId ?: 0,
                            page = mPage)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { interactor, result ->
                    if (result == null) {
                        interactor.loadReplyFailure(sGetApplicationContext().getString(R.string.text_net_error))
                    } else {
                        // The page advances only on a non-null result, so a failure retries the
                        // same page next time.
                        mPage++
                        val list = arrayListOf<String>()
                        result.list?.forEach {
                            // Items longer than 20 characters are cut to their first 20 and
                            // formatted with text_barrage_ellipsis. A 25-character item is
                            // shortened, while one of exactly 20 is kept as is.
                            list.add(if (it.length > 20) sGetApplicationContext().getString(R.string.text_barrage_ellipsis, it.substring(0, 20)) else it)
                        }
                        // hasMore equal to 1 means more pages exist. Any other value ends paging.
                        interactor?.loadReplySuccess(list, result.hasMore == 1)
                    }
                },
                { interactor, e ->
                    interactor.loadReplyFailure((e as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    /**
     * 建立通信 用以加载相关资料
     */
    private fun makeJsRequests() {
        // 加载帖子详情
        produce(JS_LOAD_SUCCESS, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Parses mResultJson on the IO thread and stores it in mResult before the view
                    // receives it. The pipeline is registered with Strategy.DELIVER_ONLY_ONCE.
                    Observable.fromCallable {
                        val result = mGson.fromJson(mResultJson, PostJsResult::class.java)
                        mResult = result
                        result
                    }
                            .subscribeOnIO()
                            .observeOnMainThread()
                },
                { interactor, result ->
                    interactor.onLoadSuccess(result)
                })
    }

    /**
     * Stops the parse pipeline when the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop(JS_LOAD_SUCCESS)
    }

    /**
     * 以下为js动作区
     */
    fun showMessage(action: String?,
                    unique: String?,
                    calllback: String?,
                    parser: JsParamsParser?) {
        // Shows the page's "message" value, or an empty string if the parser has none. A null
        // parser does nothing.
        parser?.apply {
            val message = getString("message", "")
            mView?.showMessage(message)
        }
    }

    /**
     * Stores the call as JS_REPORT_OR_REPLY, so a later grade, report or reply result can answer
     * it. The integer flags isReported and isScored become true only when they equal 1.
     */
    fun showReplyDialog(action: String?,
                        unique: String?,
                        calllback: String?,
                        parser: JsParamsParser?) {
        parser?.apply {
            mJsRequest = JsRequest(JS_REPORT_OR_REPLY, action, unique, calllback, parser)
            mView?.showReplyAndReportDialog(getLong("floorId", 0L),
                    getLong("userId", 0L),
                    getString("userName", ""),
                    getInt("isReported", 0) == 1,
                    getInt("scores", 0),
                    getInt("isScored", 0) == 1)
        }
    }

    /**
     * Targets the floor that the page sent and stores JS_CHILD_COMMENT. callJsChildReplyResult
     * sends the answer once the reply is done.
     */
    fun requestReply(action: String?,
                     unique: String?,
                     calllback: String?,
                     parser: JsParamsParser?){
        parser?.apply {
            mFloorId = getLong("floorId", 0L)
            mJsRequest = JsRequest(JS_CHILD_COMMENT, action, unique, calllback, parser)
            setFloorId(mFloorId)
            mView?.requestReply(getLong("userId"), getString("userName", ""))
        }
    }

    /**
     * The request is stored before the login check, so it is still pending if login is needed.
     * Login uses JS_FOLLOW as its request code.
     */
    fun requestFollow(action: String?,
                      unique: String?,
                      calllback: String?,
                      parser: JsParamsParser?) {
        mJsRequest = JsRequest(JS_FOLLOW, action, unique, calllback, parser)
        if (mUtil.checkLogin()) {
            mView?.addOrRemoveContentFollow()
        } else {
            login(JS_FOLLOW)
        }
    }

    /**
     * Opens login only when the view's activity helper is an Activity, using that helper's
     * context.
     */
    private fun login(requestCode: Int) {
        if (mView?.getActivityHelper() is Activity) {
            (mView?.getActivityHelper()?.context)?.apply { this.login(requestCode) }
        }
    }

    /**
     * A floorId of 0 means the post itself and is replaced by postFloorId. For example, page
     * floorId 0 with postFloorId 77 gives mFloorId 77. The grade target user becomes the post
     * author.
     */
    fun requestGrade(action: String?,
                     unique: String?,
                     calllback: String?,
                     parser: JsParamsParser?) {
        parser?.apply {
            mFloorId = getLong("floorId", 0L)
            if (mFloorId == 0L) {
                setFloorId(postFloorId)
            } else setFloorId(mFloorId)
            setUserId(authorId)

            mJsRequest = JsRequest(JS_GRADE, action, unique, calllback, parser)
            mView?.getMarksList()
        }
    }


    /**
     * Stores the target floor and JS_REPORT, then asks the view for report reasons. The REPORT
     * result answers through callJsResult.
     */
    fun requestReport(action: String?, unique: String?, calllback: String?, parser: JsParamsParser?) {
        parser?.apply {
            mFloorId = getLong("floorId", 0L)
            setFloorId(mFloorId)
            mJsRequest = JsRequest(JS_REPORT, action, unique, calllback, parser)
            mView?.getReportList()
        }
    }

    /**
     * When no network is available, this shows a toast and returns without answering the page.
     */
    fun requestShare(action: String?, unique: String?, calllback: String?, parser: JsParamsParser?) {
        parser?.apply {
            if (!NetworkUtils.isAvailable(sGetApplicationContext())) {
                ToastUtil.toastShortMessage("当前网络不可用，分享失败")
                return
            }
            val type = parser.getInt("shareType")
            // Empty or missing titles and links are replaced with fixed defaults before sharing.
            val title = if (parser.getString("title") == null || parser.getString("title").isEmpty()) "在车友圈，发现一个细思极趣的内容" else parser.getString("title")
            val content = parser.getString("content")
            val linkUrl = if (parser.getString("linkUrl") == null || parser.getString("linkUrl").isEmpty()) "www.autoportal.example" else parser.getString("linkUrl")
            val imageUrl = parser.getString("imageUrl")

            val mTitle = if (title.isNullOrEmpty()) "一篇内容" else title
            // If content is missing, the description falls back to the text_share_post_qq string.
            val mDescription = if (content.isNullOrEmpty()) sGetApplicationContext().getString(R.string.text_share_post_qq) else content

            // 分享结果回传给js
            val listener = object : ShareActionListener {
                // Sends the share outcome back to the page as a bare boolean.
                override fun onResult(success: Boolean, message: String?) {
                    mContentImpl?.apply { JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, success) }
                }

                // A cancelled share is reported to the page as false.
                override fun onCancel() {
                    mContentImpl?.apply { JSUtil.callback(mContentImpl as WebViewGetter?, action, unique, calllback, false) }
                }
            }

            // Types 1 to 5 call the ShareUtil platform methods, and all of them except 3 also
            // record a share track. Type 0 asks the view for its own panel, and 6 copies the link.
            // Neither of those answers the page, and unknown types do nothing.
            when (type) {
                0 -> mView?.showSharePlat()//分享到移动分享
                3 -> ShareUtil.shareQQ(1, mTitle, mDescription, linkUrl, imageUrl, listener)
                4 -> {
                    PostSensorUtil.postShareTrack("qqzone", (mPostId ?: 0).toString())
                    ShareUtil.shareQZone(1, mTitle, mDescription, linkUrl, imageUrl, listener)
                }
                1 -> {
                    PostSensorUtil.postShareTrack("wechat", (mPostId ?: 0).toString())
                    ShareUtil.shareWeChat(1, mTitle, mDescription, linkUrl, imageUrl, listener)
                }
                2 -> {
                    PostSensorUtil.postShareTrack("moments", (mPostId ?: 0).toString())
                    ShareUtil.shareMoment(1, mTitle, mDescription, linkUrl, imageUrl, listener)
                }
                5 -> {
                    PostSensorUtil.postShareTrack("webo", (mPostId ?: 0).toString())
                    // This target takes a single text made of the title, the link and a fixed
                    // suffix, plus the image.
                    ShareUtil.shareWeibo(1, mTitle + linkUrl + sGetApplicationContext().getString(R.string.text_https_share_post_weibo), imageUrl, listener)
                }
                6 -> {
                    // Copies linkUrl to the clipboard using the application context.
                    linkUrl.clip(sGetApplicationContext(), linkUrl)
                    mView?.showMessage(sGetApplicationContext().getString(R.string.self_media_text_clip_success))
                }
                8 -> {   //分享图片海报
                    mContext?.apply {
                        // Saved so a failure reported later can still answer this bridge call.
                        mShareAction = action ?: ""
                        mShareUnique = unique ?: ""
                        mShareCallback = calllback ?: ""

                        val picShareInfo = PicShareInfo().apply {
                            coverPic = mResult?.coverUrl//封面图片链接
                            this.title = mTitle
                            describe = mDescription
                            shareLink = linkUrl
                            postTime = mResult?.publishTime
                            postForum = mResult?.forumName
                            userName = mResult?.authorInfo?.userName
                            portraitPath = mResult?.authorInfo?.userIcon
                            authLevel = mResult?.authorInfo?.mediaType ?: 0
                            vip = mResult?.authorInfo?.isVip ?: 0
                            val pics = mResult?.shareImages
                            imageList = pics
                        }
                        // Gives up when there is no cover and the image list is empty or holds
                        // just one empty entry. For example, imageList [""] with coverPic null
                        // shows a toast and does not answer the page.
                        if ((picShareInfo.imageList.isNullOrEmpty() || picShareInfo.imageList.size == 1 && picShareInfo.imageList[0].isNullOrEmpty())
                                && picShareInfo.coverPic.isNullOrEmpty()) {
                            ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧")
                            return
                        }

                        // A subPostType of 9 marks the poster as a video.
                        when (mResult?.subPostType) {
                            9 -> picShareInfo.isVideo = true
                        }

                        // The util is built once with the first Context and this presenter as its
                        // listener.
                        if (mDrawSharePicUtil == null) mDrawSharePicUtil = DrawSharePicUtil(this, this@PostDetailPresenterNew)
                        mDrawSharePicUtil?.createSharePic(picShareInfo, 2006)
                    }
                }
            }
        }
    }

    override fun onPicCreateStart() {
    }

    /**
     * An empty path is ignored. A poster is opened only when the view is a Fragment, and success
     * does not answer the page.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            when (mView) {
                is Fragment -> (mView as Fragment).context.toSharePoster(imgPath)
            }
        }
    }

    /**
     * Answers the saved poster request with false, then shows the failure message.
     */
    override fun onPicCreateFailure(msg: String) {
        mContentImpl?.apply {
            JSUtil.callback(mContentImpl as WebViewGetter?, mShareAction, mShareUnique, mShareCallback, false)
        }
        mView?.showMessage(msg)
    }

    /**
     * Stores the page's full JSON and starts the parse pipeline. In develop builds it also logs
     * the JSON.
     */
    fun onLoadSuccess(action: String?,
                      unique: String?,
                      calllback: String?,
                      parser: JsParamsParser?) {
        parser?.apply {
            mResultJson = getJson()
            start(JS_LOAD_SUCCESS)
        }
        if (sIsDevelop()) {
            Log.v(sTag(), "Presenter#onLoadSuccess, data = ${parser?.json}")
        }
    }

    /**
     * 设置最佳回答
     */
    fun requestBestAnswer(action: String?,
                          unique: String?,
                          calllback: String?,
                          parser: JsParamsParser?) {
        // Stores the call and the floor, using 0 if the floor is missing. The REQUEST_BEST_ANSWER
        // pipeline later answers it through callJsResult.
        mJsRequest = JsRequest(JS_BEST_ANSWER, action, unique, calllback, parser)
        mFloorId = parser?.getLong("floorId") ?: 0L
        mView?.requestBestAnswer()
    }

}
