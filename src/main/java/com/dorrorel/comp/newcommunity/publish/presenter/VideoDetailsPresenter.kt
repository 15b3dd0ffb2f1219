/*
 * Drives a video post's detail screen. onCreate registers one network request per action with the
 * base presenter, keyed by an integer id from the companion object, pairing a Retrofit call from
 * VideoDetailsService with a success consumer and an error consumer that report to the
 * VideoDetailInteractor. Public methods copy their arguments into private fields and then start
 * the matching id. The request lambdas read those fields only when they run, so each field holds
 * whatever the last caller stored. Many actions share tid and commentType, so the order of calls
 * decides which post and comment type a request uses.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.comp.newcommunity.publish.service.VideoDetailsService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.constant.Constant
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.newframe.data.ActivityDetailOuter
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class VideoDetailsPresenter : BasePresenter<VideoDetailInteractor>() {
    /**
     * content, parent_id and the fields below are request arguments: a public method writes each
     * one just before start, and a producer lambda reads it. None is cleared after a request.
     */
    private var content = ""
    private var parent_id: Int? = null
    private var comment_id: Int? = null
    private var type: Int? = null
    private var tid: Int? = null
    private var reason: String? = null
    private var authorId: String? = null
    private var reasonString: String?= null
    private var rewordCount: String?= null
    private var acid: Int?= null
    private var activityCollectType: Int?= null
    private var activityPraiseType: Int?= null
    private var isTop: Int?= null
    private var isPrivate: Int?= null
    private var commentAuthorId: String?= null
    private var friendKeywords: String?= null
    /**
     * Next friend-list page to ask for: getFriend resets it to 1, and each non-null friend
     * response adds one.
     */
    private var friendPage = 1
    private var isMaster: String?= null
    /**
     * commentType starts at 16, the default every comment method passes, and each such call
     * overwrites it. For example, getCommentList(tid, 1, 5) followed by addComment(tid, text,
     * null) sends the comment with type 16, not 5.
     */
    private var commentType = 16
    private var types: Int?= null
    private var cType: Int?= null
    private var uID: Int?= null
    private var typePraise: Int?= null
    private var uname: String?= null
    private var action: Int?= null
    private var delCid: String?= null
    private var delCommentId: String?= null
    private var delIsAuthor: String?= null
    private var topCid: String?= null
    private var topCommentId: String?= null
    private var topType: String?= null

    /**
     * Retrofit builds the service implementation from the interface once per presenter, and every
     * producer shares it.
     */
    private val mService: VideoDetailsService = RetrofitManager.retrofit.create(VideoDetailsService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The producers are only registered here; the public methods run them by calling start
        // with their ids.
        request()
        requestCommentList()
        addComment()
        requestReasonComment()
        requestPraiseComment()
        produce(ACTIVITYDETAIL, Strategy.DELIVER_ONLY_ONCE,
                { mService.getActivityDetail(acid).async().convert() },
                ActivityDetailsConsumer(),
                ToastErrorConsumer()
        )
        // activityCollectType!! holds only after requestActivityCollect has stored it, since that
        // is its only writer; the success consumer ignores the Response.
        produce(ACTIVITYCOLLECT, Strategy.DELIVER_ONLY_ONCE,
                { mService.requestActivityCollection(acid, activityCollectType!!).async().convert() },
                BiConsumer { _: VideoDetailInteractor, _: Response -> },
                ToastErrorConsumer()
        )
        produce(ACTIVITYPARISE, Strategy.DELIVER_ONLY_ONCE,
                { mService.requestActivityPraise(acid, activityPraiseType!!).async().convert() },
                BiConsumer { _: VideoDetailInteractor, _: Response -> },
                ToastErrorConsumer()
        )
        // Passes a fixed 2 between the action and the user id stored by setFollow(action, uId).
        produce(SETFOLLOW, Strategy.DELIVER_ONLY_ONCE,
                {mService.setFollow(action, 2, uID).async().convert() },
                SetFollowConsumer(),
                SetFollowErrorConsumer()
        )
        // uid and uname come from LoginUtil when the request runs; tid, cType and types come from
        // doCollection, and cType!! relies on doCollection having set it.
        produce(DOCOLLECTION, Strategy.DELIVER_ONLY_ONCE,
                {mService.doCollection(tid, LoginUtil.getInstance().uid, LoginUtil.getInstance().uname, cType!!, types).async().convert()},
                DoCollectionConsumer(),
                DoCollectionErrorConsumer())
        // Unlike doCollection, the user name here is the uname passed to dothreadpraise, while uid
        // still comes from LoginUtil.
        produce(dothreadpraise, Strategy.DELIVER_ONLY_ONCE,
                {mService.doThreadPraise(tid,LoginUtil.getInstance().uid,uname,typePraise).async().convert()},
                DoThreadPraiseConsumer(),
                DoThreadPraiseErrorConsumer())
        // Neither dothreadTop nor dothreadPrivate sets tid, so both act on the tid left by the
        // last call that stored one, such as getVideoDesc.
        produce(dothreadTop, Strategy.DELIVER_ONLY_ONCE,
                {mService.doThreadTop(tid,isTop).async().convert()},
                DoThreadTopConsumer(),
                DoThreadTopErrorConsumer())
        produce(dothreadPermission, Strategy.DELIVER_ONLY_ONCE,
                {mService.doThreadPermission(tid,isPrivate).async().convert()},
                DoThreadPermissionConsumer(),
                DoThreadPermissionErrorConsumer())
        produce(dothreadDelete, Strategy.DELIVER_ONLY_ONCE,
                {mService.doThreadDelete(tid,2).async().convert()},
                DoThreadDeleteConsumer(),
                DoThreadDeleteErrorConsumer())
        // commentType is sent as text. Delete and pin keep separate cid and commentId fields, so a
        // pending delete and a pending pin do not overwrite each other's ids.
        produce(doXCommentDelete, Strategy.DELIVER_ONLY_ONCE,
                {mService.doXcommentDel(delCid,commentType.toString() , delCommentId, delIsAuthor).async().convert()},
                DoXcommentDelCommonConsumer(),
                DoXcommentDelCommonErrorConsumer())
        produce(doXCommentTop, Strategy.DELIVER_ONLY_ONCE,
                {mService.doXcommentTop(topCid,commentType.toString() , topCommentId, topType).async().convert()},
                {interactor: VideoDetailInteractor, result: Response ->
                    LogUtils.json("加载成功 $result")
                    interactor.doXcommentTop(result)
                    // topType is compared with "1": "1" shows the pin toast, and any other value,
                    // null included, shows the unpin toast. For example, doXCommentTop(cid, id,
                    // "0") ends with the unpin message.
                    if (topType.equals("1")) {
                        ToastUtil.toastShortMessage("置顶成功")
                    } else {
                        ToastUtil.toastShortMessage("取消置顶成功")
                    }
                },
                ToastErrorConsumer())
        // GET_FRIEND and GET_FRIEND_MORE build the same request from friendKeywords and friendPage
        // and differ only in the interactor callback and error consumer. A null result reports the
        // network-error string and leaves the page unchanged.
        produce(GET_FRIEND,
                {mService.getFriendList(friendKeywords, friendPage).map((ResultFunc())).async()},
                {interactor: VideoDetailInteractor, resp: FriendListResp? ->
                    if (resp != null){
                        // The page advances only on success, so the next getFriendMore asks for a
                        // failed page again. For example, getFriend loads page 1 and leaves
                        // friendPage at 2, and getFriendMore then loads page 2.
                        friendPage++
                        interactor.getFriendsSuccess(resp)
                    } else
                        interactor.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                },
                GetFriendsErrorConsumer())

        produce(GET_FRIEND_MORE,
                {mService.getFriendList(friendKeywords, friendPage).map((ResultFunc())).async()},
                {interactor: VideoDetailInteractor, resp: FriendListResp? ->
                    if (resp != null){
                        friendPage++
                        interactor.getFriendsMoreSuccess(resp)
                    } else
                        interactor.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                },
                GetFriendsErrorConsumer39())

        produce(dothreadNoInterest, Strategy.DELIVER_ONLY_ONCE,
                {mService.doThreadNotInterest(tid,1).async().convert()},
                VideoDetailsPresenterOnCreate41,
                VideoDetailsPresenterOnCreate42)
        // authorId!! and reasonString!! hold only after report() has stored them; "1" is a fixed
        // argument.
        produce(dothreadReport, Strategy.DELIVER_ONLY_ONCE,
                {mService.report(tid, authorId!!, "1",reasonString!!).async().convert()},
                VideoDetailsPresenterOnCreate44,
                VideoDetailsPresenterOnCreate45)
        // rewordCount!! relies on dothreadReword having run; uid is read from LoginUtil.
        produce(dothreadReword, Strategy.DELIVER_ONLY_ONCE,
                {mService.reword(tid,LoginUtil.getInstance().uid,rewordCount!!).async().convert()},
                VideoDetailsPresenterOnCreate47,
                VideoDetailsPresenterOnCreate48)
        // The last argument is 1 when Constant.MALL_HOME_TAG is set and 0 otherwise, read when the
        // request runs; request() uses the same rule.
        produce(doReportShare, Strategy.DELIVER_ONLY_ONCE,
                {mService.reportShare(tid,LoginUtil.getInstance().uid, if (Constant.MALL_HOME_TAG) 1 else 0).async().convert()},
                VideoDetailsPresenterOnCreate50,
                VideoDetailsPresenterOnCreate51)
    }

    /**
     * Only stores the filter; it takes effect on the next getFriend or getFriendMore.
     */
    fun setFriendsKeywords(keywords: String?) {
        friendKeywords = keywords
    }

    fun requestActivityPraise(acid: Int, activityPraiseType: Int) {
        this.acid = acid
        this.activityPraiseType = activityPraiseType
        start(VideoDetailsPresenter.ACTIVITYPARISE)
    }

    fun requestActivityCollect(acid: Int, activityCollectType: Int) {
        this.acid = acid
        this.activityCollectType = activityCollectType
        start(VideoDetailsPresenter.ACTIVITYCOLLECT)
    }

    fun getActivityDetail(acid: Int) {
        this.acid = acid
        start(VideoDetailsPresenter.ACTIVITYDETAIL)
    }

    fun getFriendMore(){
        start(GET_FRIEND_MORE)
    }

    fun getFriend() {
        // Resetting to 1 makes a new search start from the first page, whatever page earlier
        // paging reached.
        friendPage = 1
        start(GET_FRIEND)
    }

    /**
     * Only the two friend-list requests are stopped; other actions keep their state.
     */
    fun cancelRequest() {
        stop(GET_FRIEND)
        stop(GET_FRIEND_MORE)
    }

    fun insertCommonNote(id: Long?, name: String?, context: Context?) {
        if (context != null) {
            Observable.create(ObservableOnSubscribe<Long> { })
                    .subscribeOnIO()
                    .observeOn(Schedulers.newThread())
                    .subscribe()

        }
    }

    /**
     *  收藏（取消收藏）
     */
    fun doCollection(tid: Int?, cType: Int, types: Int) {
        this.tid = tid
        this.types = types
        this.cType = cType
        // cType and types live in separate fields from type and typePraise, so collecting does not
        // disturb a pending praise.
        start(DOCOLLECTION)
    }

    /**
     *  点赞（取消点赞）
     */
    fun dothreadpraise(tid: Int?, uname: String?, typePraise: Int) {
        this.tid = tid
        this.uname = uname
        this.typePraise = typePraise
        start(dothreadpraise)
    }

    /**
     *  置顶
     */
    fun dothreadTop(top: Int) {
        // Acts on the tid stored by an earlier call, not on an argument.
        this.isTop = top
        start(dothreadTop)
    }

    /**
     *  私有
     */
    fun dothreadPrivate(is_private : Int) {
        this.isPrivate = is_private
        start(dothreadPermission)
    }

    /**
     *  删除
     */
    fun dothreadDelete(tid : Int) {
        this.tid = tid
        start(dothreadDelete)
    }

    /**
     *  不感兴趣
     */
    fun dothreadNoInterest(tid : Int) {
        this.tid = tid
        start(dothreadNoInterest)
    }

    /**
     *  打赏
     */
    fun dothreadReword(tid: Int, rewordCount : String) {
        this.tid = tid
        this.rewordCount = rewordCount
        start(dothreadReword)
    }

    /**
     *  x评论的删除
     */
    fun doXCommentDelete(delCid: String?, delCommentId: String?, delIsAuthor: String?, commentType: Int = 16) {
        // Leaving out commentType resets the shared field to 16, even if the list was loaded with
        // another type.
        this.commentType = commentType
        this.delCid = delCid
        this.delCommentId = delCommentId
        this.delIsAuthor = delIsAuthor
        start(doXCommentDelete)
    }

    /**
     *  x评论的置顶
     */
    fun doXCommentTop(delCid: String?, delCommentId: String?, type: String?, commentType: Int = 16) {
        this.commentType = commentType
        // The parameters are named delCid and delCommentId, but they go into the pin fields,
        // leaving the delete fields untouched.
        this.topCid = delCid
        this.topCommentId = delCommentId
        this.topType = type
        start(doXCommentTop)
    }

    /**
     * Request ids passed to produce, start and stop; each names one producer, so the values must
     * differ.
     */
    companion object {
        private const val GETCOMMENTLIST = 120000000;
        private const val ADDCOMMENT = 140;
        private const val REASONCOMMENT = 141;
        private const val PRAISECOMMENT = 142;
        private const val ACTIVITYDETAIL = 143;
        private const val ACTIVITYPARISE = 144;
        private const val SETFOLLOW = 145;
        private const val DOCOLLECTION = 146;
        private const val dothreadpraise = 147;
        private const val dothreadTop = 148;
        private const val dothreadPermission = 149;
        private const val dothreadDelete = 150;
        private const val dothreadNoInterest = 151;
        private const val dothreadReport = 152;
        private const val dothreadReword = 153;
        private const val doXCommentDelete = 200 ;
        private const val doXCommentTop = 201;
        private const val doReportShare = 202;
        private const val ACTION_MEMBER_INFO = 123;

        /**
         * The friend-list ids are negative, which keeps them apart from the positive ids above.
         */
        private var GET_FRIEND = -3
        private var GET_FRIEND_MORE = -4

        const val PRAISE_PRAENT = true
        const val PRAISE_CHILD = false

        private const val ACTIVITYCOLLECT = 203
    }

    /**
     * Sends tid, commentType, the logged-in uid, content and parent_id as stored by
     * addComment(tid, content, parent_id, commentType); a null parent_id is passed on as is.
     */
    private fun addComment() {
        produce(ADDCOMMENT, Strategy.DELIVER_ONLY_ONCE,
                {mService.addCommentList(tid, commentType, LoginUtil.getInstance().uid, content, parent_id).async().convert()},
                AddCommentSuccessConsumer(),
                AddCommentErrorConsumer())
    }

    private fun requestCommentList() {
        // page and limit are read when the request runs; limit stays 20 because no shown method
        // changes it.
        produce(GETCOMMENTLIST, Strategy.DELIVER_ONLY_ONCE,
                {mService.getCommentList(tid,commentType, page, LoginUtil.getInstance().uid, limit).async().convert()},
                VideoDetailsPresenterRequestCommentList2,
                VideoDetailsPresenterRequestCommentList3)
    }

    private fun request() {
        produce(ACTION_MEMBER_INFO, Strategy.DELIVER_ONLY_ONCE,
                {mService.getVideoDetail(tid,if (Constant.MALL_HOME_TAG) 1 else 0).async().convert()},
                VideoDetailsPresenterRequest2,
                VideoDetailsPresenterRequest3)
    }

    /**
     * After the base class is torn down, only the video detail and comment list requests are
     * stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop(ACTION_MEMBER_INFO)
        stop(GETCOMMENTLIST)
    }

    fun getVideoDesc(tid: Int?){
        this.tid = tid
        start(ACTION_MEMBER_INFO)
    }

    /**
     * Comment-list paging: each getCommentList call sets page, and limit fixes the page size.
     */
    private var page = 1
    private var limit = 20
    fun getCommentList(tid: Int?, page: Int, type: Int = 16){
        this.tid = tid
        this.page = page
        this.commentType = type
        start(GETCOMMENTLIST)
    }

    fun addComment(tid: Int?, content: String, parent_id: Int?, commentType: Int = 16){
        this.tid = tid
        this.content = content
        this.parent_id = parent_id
        this.commentType = commentType
        start(ADDCOMMENT)
    }

    /**
     * The REASONCOMMENT producer reads these three fields; comment_id is shared with
     * praiseComment, so the later of the two calls supplies it.
     */
    fun reasonComment(comment_id: Int, reason: String, commentAuthorId: String){
        this.comment_id = comment_id
        this.reason = reason
        this.commentAuthorId = commentAuthorId
        start(REASONCOMMENT)
    }

    fun report(tid: Int, reason: String, authorId: String){
        this.tid = tid
        this.authorId = authorId
        this.reasonString = reason
        start(dothreadReport)
    }

    fun reportShare(tid: Int){
        this.tid = tid
        start(doReportShare)
    }
    private fun requestReasonComment() {
        // commentAuthorId!! holds once reasonComment has run; reason is sent through toString.
        produce(REASONCOMMENT, Strategy.DELIVER_ONLY_ONCE,
                {mService.reasonComment(comment_id,commentAuthorId!!, reason.toString())
                        .async().convert()},
                VideoDetailsPresenterRequestReasonComment2,
                VideoDetailsPresenterRequestReasonComment3)

    }

    /**
     * type is the comment praise type sent by PRAISECOMMENT, separate from typePraise, which
     * thread praise uses.
     */
    fun praiseComment(tid:Int?,comment_id: Int, type: Int, commentType : Int = 16){
        this.tid = tid
        this.commentType = commentType
        this.comment_id = comment_id
        this.type = type
        start(PRAISECOMMENT)
    }

    /**
     * uId may be null; it is stored as given and passed on by the SETFOLLOW producer.
     */
    fun setFollow(action: Int, uId: Int?) {
        this.action = action
        this.uID = uId
        start(SETFOLLOW)
    }


    private fun requestPraiseComment() {
        // tid, commentType and type are sent as strings through toString, so a null tid or type
        // becomes the text "null".
        produce(PRAISECOMMENT, Strategy.DELIVER_ONLY_ONCE,
                { mService.praiseComment(comment_id,tid.toString(), commentType.toString(), type.toString())
                        .async().convert() },
                VideoDetailsPresenterRequestPraiseComment2,
                VideoDetailsPresenterRequestPraiseComment3)

    }
}
