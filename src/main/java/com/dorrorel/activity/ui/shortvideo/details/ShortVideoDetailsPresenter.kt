/*
 * Holds the state of a short-video details screen and turns user actions into network requests
 * whose results go back to a ShortVideoDetailsInteractor view. Each action first stores its inputs
 * in fields, such as the video id, comment id, reply text, report reason or praise and favorite
 * direction, and then calls start with an id. onCreate registers the request and handlers for each
 * id through detailsRequest and makeRequest. The details response kept in mDetailsData supplies
 * the video id, author id and share link that later praise, favorite, follow, reply and reply-list
 * requests read, so those depend on the details having been delivered. Reply paging keeps its
 * position in mOffset.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Context
import android.os.Bundle
import com.calradex.lib.tracker.Tracker
import com.google.gson.reflect.TypeToken
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoRecommendResp
import com.dorrorel.activity.util.GsonUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.trackEventContentConsume
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.ReplyItem
import com.dorrorel.data.entity.ReplyItemList
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShortVideoDetailsPresenter : BasePresenter<ShortVideoDetailsInteractor>() {

    /**
     * The negative ids name requests registered in makeRequest and detailsRequest. They cannot
     * collide with the positive PRAISE_REQUEST_CODE and CHILD_PRAISE_REQUEST_CODE, which serve
     * both as login request codes and as request ids.
     */
    private val DETAILS = -1

    val FAVORITE = -2

    val PRAISE = -3

    val FOLLOW = -4

    /**
     * Content type sent with praise and favorite posts. getFavoriteId also uses it as a prefix
     * when a favorite is removed.
     */
    val TYPE_SHORT_VIDEO = 21

    val load_reply = -5

    val more_reply = -6

    val ADD_PRAISE = -7

    val REMOVE_PRAISE = -8

    val REPORT = -9

    val REPLY = -10

    val RECOMMEND = -11

    /**
     * checkPraiseLogin passes this to login, and addResultPraise later starts the request
     * registered under the same value.
     */
    val PRAISE_REQUEST_CODE = 1001

    val CHILD_PRAISE_REQUEST_CODE = 1002

    /**
     * Holds "add" or "del". praiseStatus sets it before start(PRAISE), and the value goes both to
     * the request and to onVideoPraiseSuccess.
     */
    var praiseAction: String? = null

    /**
     * Only setVisibleStatus changes this, by flipping it.
     */
    var isVisible: Boolean = true
        private set

    private var optionPosition: Int = -1

    /**
     * followStatus sets this from the current follow state just before start(FOLLOW).
     */
    private var followAction: Int =
            1//关注行为动作  关注：1    取消关注：2

    private val mService = RetrofitManager.retrofit.create(ShortVideoService::class.java)

    /**
     * Offset of the next reply page. refreshReply resets it to 0, and each delivered page adds
     * mLimit, so the offsets run 0, 20, 40 and so on.
     */
    private var mOffset: Int = 0

    private var mLimit: Int = 20

    /**
     * report sets this together with mReportReason right before start(REPORT). It can be the id of
     * a top-level reply or of a child reply.
     */
    private var mReportId: Long = 0

    private var mReportReason = ""

    /**
     * mContent, mParentItem and mChildParentItem describe the reply being sent. clear empties all
     * three, but only after a reply succeeds.
     */
    private var mContent: String = ""

    private var mParentItem: ReplyItem? = null

    /**
     * reply copies the share web link from the details into this at send time, or an empty string
     * if there is none.
     */
    private var mLink = ""

    private var mChildParentItem: ChildReplyItem? = null

    /**
     * The praise login checks save these items so the praise can still be applied after a login
     * round trip. The praise request handlers set them back to null.
     */
    var mPraiseItem: ReplyItem? = null

    var mChildPraiseItem: ChildReplyItem? = null

    private var mUid: Long = 0

    /**
     * Stays null until the DETAILS request delivers a non-null result. While it or its info is
     * null, the favorite, praise and follow toggles do nothing.
     */
    private var mDetailsData: VideoDetailResp? = null

    //vid
    var mVid: Int = 0

    //短视频列表
    var mList = arrayListOf<ShortVideoEntity>()

    //当前点击短视频的id
    var mSelectId = 0

    /**
     * The three-argument setVideoList passes this flag to the view together with the list.
     */
    var mHasMore: Boolean = false

    var mFromType = -1

    /**
     * Becomes true when a refreshed reply page arrives and false after a reply is posted.
     */
    var isReplyRefreshSuccess = false

    //短视频列表item的位置
    private var mSelectPosition: Int = 0

    /**
     * Taken from the details info id, or 0 if it is missing. Reply-list loading, reply posting and
     * comment praise all send it.
     */
    private var mShortVideoId: Long = 0

    /**
     * The reply id used by the ADD_PRAISE and REMOVE_PRAISE requests.
     */
    private var mCommentId: Long = 0

    /**
     * Holds "add" or "del". Besides being sent with the request, it decides the id format in
     * getFavoriteId.
     */
    private var favoriteAction: String? = null

    var isReqRecommend = false

    /**
     * Moves the list shared through VideoIntentData into mList and then clears the shared list, so
     * a second call adds nothing until that list is filled again. The entries are added by
     * serializing the list to JSON and parsing it back.
     */
    fun setVideoList() {
        if (!VideoIntentData.list.isEmpty()) {
            val gson = GsonUtils.listObjToJson(VideoIntentData.list)
            mList.addAll(GsonUtils.listObjFromJson(gson, object : TypeToken<List<ShortVideoEntity>>() {}.type))
            VideoIntentData.list.clear()
        }
    }

    /**
     * Appends to mList. A null or empty list is ignored.
     */
    fun setVideoList(list: ArrayList<ShortVideoEntity>?) {
        if (list != null && list.size > 0) {
            mList.addAll(list)
        }
    }

    /**
     * Sends the list straight to the view together with the current mHasMore, without changing
     * mList.
     */
    fun setVideoList(list: ArrayList<ShortVideoEntity>?,
                     view: ShortVideoDetailsInteractor) {
        if (list != null && list.size > 0) {
            view.updateData(list, mHasMore)
        }
    }

    /**
     * The value is stored as mSelectId and also as mVid, so the next details load is for this
     * video. buildSelectPosition then works out its index in mList.
     */
    fun setSelectId(position: Int) {
        mSelectId = position
        setVid(position)
        buildSelectPosition()
    }

    /**
     * Finds the first index whose entity id equals mSelectId. For example, ids [5, 9, 12] with
     * mSelectId 9 give 1. If no id matches, mSelectPosition keeps its previous value.
     */
    private fun buildSelectPosition() {
        for (i in 0 until mList.size) {
            if (mSelectId.toLong() == mList[i].id) {
                mSelectPosition = i
                break
            }
        }
    }

    fun setHasMore(hasMore: Boolean) {
        this.mHasMore = hasMore
    }

    fun setFromType(type: Int) {
        mFromType = type
    }

    fun loadDetails() {
        start(DETAILS)
    }

    /**
     * Flips the flag first and then pushes the new value to the view.
     */
    fun setVisibleStatus(view: ShortVideoDetailsInteractor) {
        isVisible = !isVisible
        view.updateViewVisibleStatus(isVisible)
    }

    fun setParentItem(item: ReplyItem?) {
        mParentItem = item
    }

    fun setChildParentItem(item: ChildReplyItem?) {
        mChildParentItem = item
    }

    /**
     * The item is saved before the login check, so that once login returns,
     * addResultPraise(PRAISE_REQUEST_CODE) can still reach it. Returns true only when the user is
     * already logged in.
     */
    fun checkPraiseLogin(context: Context?, item: ReplyItem): Boolean {
        mPraiseItem = item
        return checkOrLogin(context, PRAISE_REQUEST_CODE)
    }

    fun checkChildPraiseLogin(context: Context?, item: ReplyItem, childItem: ChildReplyItem): Boolean {
        mPraiseItem = item
        mChildPraiseItem = childItem
        return checkOrLogin(context, CHILD_PRAISE_REQUEST_CODE)
    }

    /**
     * Returns true when logged in. Otherwise it starts a login with requestCode if a context is
     * available and returns false; with a null context it just returns false.
     */
    fun checkOrLogin(context: Context?, requestCode: Int): Boolean {
        return when {
            LoginUtil.getInstance().checkLogin() -> true
            context != null -> {
                context?.login(requestCode)
                false
            }
            else -> false
        }
    }

    /**
     * The offset is reset before the request, so a refresh always loads the first page.
     * loadMoreReply instead continues from the current offset.
     */
    fun refreshReply() {
        mOffset = 0
        start(load_reply)
    }

    fun loadMoreReply() {
        start(more_reply)
    }

    fun getDetailsData(): VideoDetailResp? {
        return mDetailsData
    }

    /**
     * Flips the local collect flag before the request is sent, and favoriteAction records which
     * way it went. Nothing happens until the details and their info are present.
     */
    fun addOrRemoveFavorite() {
        mDetailsData?.run {
            info?.run {
                if (isCollect()) {
                    favoriteAction = "del"
                    isCollect = 0
                } else {
                    favoriteAction = "add"
                    isCollect = 1
                }
                start(FAVORITE)
            }
        }
    }

    /**
     * Works the same way as addOrRemoveFavorite, but for the support flag. praiseAction keeps the
     * direction.
     */
    fun praiseStatus() {
        mDetailsData?.run {
            info?.run {
                if (isSupport()) {
                    praiseAction = "del"
                    isSupport = 0
                } else {
                    praiseAction = "add"
                    isSupport = 1
                }
                start(PRAISE)
            }
        }
    }

    /**
     * Returns false when there are no details or no info.
     */
    fun getFollowStatus() = mDetailsData?.run { info?.isFollow } ?: false

    /**
     * A current follow gives action 2 and is_follow 0. No follow gives action 1 and is_follow 1.
     * The local flag changes before FOLLOW is started.
     */
    fun followStatus(uid: Long) {
        mUid = uid
        mDetailsData?.run {
            info?.run {
                if (isFollow) {
                    followAction = 2
                    is_follow = 0
                } else {
                    followAction = 1
                    is_follow = 1
                }
                start(FOLLOW)
            }
        }
    }

    /**
     * The reply target must already be stored through setParentItem and setChildParentItem,
     * because the REPLY request reads those fields when it builds the call.
     */
    fun reply(view: ShortVideoDetailsInteractor, content: String) {
        mContent = content
        mLink = mDetailsData?.shareInfo?.webLink ?: ""
        view.showProgress(sGetApplicationContext().getString(R.string.article_text_sending))
        start(REPLY)

        trackEventContentConsume("评论", mVid.toString())
    }

    fun addPraise(replyId: Long) {
        mCommentId = replyId
        start(ADD_PRAISE)
    }

    fun removePraise(replyId: Long) {
        mCommentId = replyId
        start(REMOVE_PRAISE)
    }

    /**
     * For either code, this first starts the local update registered under that code and then
     * sends ADD_PRAISE for the saved item's id. For the child code, that id belongs to the child
     * reply. If the saved item is null, nothing happens.
     */
    fun addResultPraise(requestCode: Int) {
        if (PRAISE_REQUEST_CODE == requestCode) {
            mPraiseItem?.let {
                start(requestCode)
                addPraise(it.id)
            }
        } else if (CHILD_PRAISE_REQUEST_CODE == requestCode) {
            mChildPraiseItem?.let {
                start(requestCode)
                addPraise(it.id)
            }
        }
    }

    /**
     * Both report overloads share the same fields and request. They differ only in which reply
     * type supplies the id.
     */
    fun report(view: ShortVideoDetailsInteractor, item: ReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    fun report(view: ShortVideoDetailsInteractor, childItem: ChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    /**
     * Registers each id with a function that builds its Observable and with handlers that update
     * the view. Most calls run on the IO scheduler and deliver on the main thread.
     */
    private fun makeRequest() {

        // hasMore equal to 1 becomes true. The list is cast to ArrayList before it is handed to
        // the view.
        produce(RECOMMEND, {
            mService.recommendSVideoList(mVid)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, { view: ShortVideoDetailsInteractor, data: VideoRecommendResp? ->
            view.updateData(data?.list as ArrayList<ShortVideoEntity>, data.hasMore == 1)
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            view.loadRecommendFailure(false)
        })

        produce(PRAISE, {
            // The non-null assertion on the info id means this request relies on the details
            // having been loaded.
            mService.praisePost(mDetailsData?.info?.id!!, praiseAction, TYPE_SHORT_VIDEO)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, { view: ShortVideoDetailsInteractor, data: Response? ->
            if (data != null && data.errorCode == 1) {
                view.onVideoPraiseSuccess(praiseAction, mDetailsData?.info?.id ?: 0)
            }
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            var error = (errorMessage as? ResultResponseException)?.message
            if (error == null) {
                error = sGetApplicationContext().getString(R.string.text_net_error)
            }
            view.showErrorMessage(error!!)
        })

        // The id comes from getFavoriteId, whose format depends on favoriteAction.
        produce(FAVORITE, {
            mService.favoritePost(getFavoriteId(), favoriteAction, TYPE_SHORT_VIDEO)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, { view: ShortVideoDetailsInteractor, data: Response? ->
            if (data != null && data.errorCode == 1) {
                view.onFavoriteSuccess(favoriteAction)
            }
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            var error = (errorMessage as? ResultResponseException)?.message
            if (error == null) {
                error = sGetApplicationContext().getString(R.string.text_net_error)
            }
            view.showErrorMessage(error!!)
        })

        // Sends followAction (1 or 2) and the author id, using 0 when the info is missing.
        // onFollowSuccess receives the same author id.
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, {
            mService.followPost(followAction, (mDetailsData?.info?.authorId ?: 0).toLong())
                    .async().convert()
        }, { view: ShortVideoDetailsInteractor, followResponse: FollowResponse? ->
            if (followResponse != null && followResponse.errorCode == 1) {
                view.onFollowSuccess(followResponse, (mDetailsData?.info?.authorId ?: 0).toLong())
            }
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            var error = (errorMessage as? ResultResponseException)?.message
            if (error == null) {
                error = sGetApplicationContext().getString(R.string.text_net_error)
            }
            view.showErrorMessage(error!!)
        })

        // The offset only grows in the success handler, so after a failed page the next request
        // asks for the same offset again. 21 is the same value as TYPE_SHORT_VIDEO, and
        // ReplyListFunc tags every item before it reaches the view.
        produce(load_reply, Strategy.DELIVER_ONLY_ONCE, {
            mService.getReplyList(21, mShortVideoId, mOffset)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view: ShortVideoDetailsInteractor, data: ReplyItemList? ->
            mOffset += mLimit
            isReplyRefreshSuccess = true
            view.onRefreshSuccess(data?.items, data!!.hasMore)
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(more_reply, Strategy.DELIVER_ONLY_ONCE, {
            mService.getReplyList(21, mShortVideoId, mOffset)
                    .map(ReplyListFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view: ShortVideoDetailsInteractor, data: ReplyItemList? ->
            mOffset += mLimit
            view.onMoreSuccess(data?.items, data!!.hasMore)
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // ADD_PRAISE and REMOVE_PRAISE register only a request builder, with no success or error
        // handler.
        produce(ADD_PRAISE, {
            mService.addPraise(mShortVideoId, mCommentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        })

        produce(REMOVE_PRAISE, {
            mService.removePraise(mShortVideoId, mCommentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        })

        produce(REMOVE_PRAISE, {
            mService.removePraise(mShortVideoId, mCommentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        })

        // Emits the saved reply item. The success handler flips isPraised, notifies the view and
        // then clears mPraiseItem.
        produce(PRAISE_REQUEST_CODE, {
            Observable.create<ReplyItem> { e ->
                e.onNext(mPraiseItem!!)
                e.onComplete()
            }
        }, { view: ShortVideoDetailsInteractor, item: ReplyItem ->
            item.isPraised = !item.isPraised
            item.praiseCount = item.praiseCount + 1
            view.onPraiseSuccess(item)
            mPraiseItem = null
        })

        // The child's isSupport switches between 0 and 1, and any non-zero value becomes 0. The
        // view then receives the parent item mPraiseItem, so the whole reply is refreshed, and
        // both saved items are cleared.
        produce(CHILD_PRAISE_REQUEST_CODE, {
            Observable.create<ChildReplyItem> { e ->
                e.onNext(mChildPraiseItem!!)
                e.onComplete()
            }
        }, { view: ShortVideoDetailsInteractor, childItem: ChildReplyItem ->
            if (childItem.isSupport == 0) {
                childItem.isSupport = 1
            } else {
                childItem.isSupport = 0
            }
            childItem.praiseCount = childItem.praiseCount + 1
            mPraiseItem?.let {
                view.onPraiseSuccess(it)
            }
            mPraiseItem = null
            mChildPraiseItem = null
        })

        // Success hides the progress and shows the server message. Errors fall back to
        // article_text_net_error, unlike the other handlers.
        produce(REPORT, {
            mService.postShortVideoReplyReport(mReportId, mReportReason)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, { view: ShortVideoDetailsInteractor, result: RequestResult? ->
            view.hideProgress()
            view.showMessage(result!!.message)
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            view.hideProgress()
            var error = (errorMessage as? ResultResponseException)?.message
            if (error == null) {
                error = sGetApplicationContext().getString(R.string.article_text_net_error)
            }
            view.showMessage(error)
        })

        // The target is chosen as follows. With both a parent and a child, the reply addresses the
        // child's user, id and content. With only a parent, it addresses the parent. With neither,
        // postReply sends a top-level reply.
        produce(REPLY, {
            val observable =
                    if (mParentItem != null) {
                        if (mChildParentItem != null) {
                            mService.postChildReply(mShortVideoId, mContent, mLink, mChildParentItem!!.userId, mChildParentItem!!.userName, mChildParentItem!!.id, mChildParentItem!!.content)
                        } else {
                            mService.postChildReply(mShortVideoId, mContent, mLink, mParentItem!!.userId, mParentItem!!.userName, mParentItem!!.id, mParentItem!!.content)
                        }
                    } else {
                        mService.postReply(mShortVideoId, mContent, mLink)
                    }
            observable.subscribeOnIO().observeOnMainThread().convert()
        }, { view: ShortVideoDetailsInteractor, replyResult: ArticleReplyResult? ->
            isReplyRefreshSuccess = false
            view.hideProgress()
            // A child reply is built locally and inserted at index 0, ahead of the existing
            // children, and the parent's childCount grows by 1.
            if (mParentItem != null) {
                val childReplyItem =
                        ChildReplyItem(replyResult!!.id, mContent, LoginUtil.getInstance().uidLong,
                                LoginUtil.getInstance().uname, 0L, "")
                childReplyItem.isLocal = true
                //通过这个id可以获取到当前短视频的id  方便我们在列表里进行对应新增
                childReplyItem.videoId = mShortVideoId
                childReplyItem.parentId = mParentItem!!.id
                childReplyItem.isSupport = 0
                childReplyItem.praiseCount = 0
                childReplyItem.time = "1秒前"
                // When the reply answers a child reply, the new item records that child's author
                // as its parent user.
                mChildParentItem?.run {
                    childReplyItem.parentUserId = mChildParentItem?.userId!!
                    childReplyItem.parentUserName = mChildParentItem?.userName!!
                }
                // The existing children are copied into a new list, so a parent whose childItems
                // is null ends up with just the new reply.
                val childReplyItems = mutableListOf<ChildReplyItem>()
                mParentItem?.run {
                    childItems?.run {
                        childReplyItems.addAll(this)
                    }
                }
                childReplyItems.add(0, childReplyItem)
                mParentItem?.run {
                    mediaType = LoginUtil.getInstance().selfMediaLevel
                }
                mParentItem!!.childItems = childReplyItems
                mParentItem!!.childCount = mParentItem!!.childCount + 1
                view.onChildReplySuccess(mParentItem!!)
            } else {
                // Without a parent, the new top-level reply is built from the logged-in user's
                // data.
                val replyItem = ReplyItem(replyResult!!.id, mContent, "",
                        LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname,
                        LoginUtil.getInstance().icon, "1秒前",
                        false, 0, LoginUtil.getInstance().isVip, 2, 0, mutableListOf())
                replyItem.mediaType = LoginUtil.getInstance().selfMediaLevel
                replyItem.isLocal = true
                view.onReplySuccess(replyItem)
            }
            view.showMessage(replyResult!!.result)
            // The view is told about the award only when the result marks a mission as completed.
            if (replyResult.isMissionCompleted) {
                view.onMissionComplete(replyResult.award, replyResult.description)
            }

            //评论成功事件
            Tracker.trackEvent("comment", hashMapOf(
                    "comment_type" to "news",
                    "commentId" to mShortVideoId.toString(),
                    "comment_state" to "1",
                    "isXbb" to "1",
                    "commentId2" to mParentItem?.id.toString(),
                    "comment_way" to if (mParentItem != null) {
                        2
                    } else {
                        1
                    },
                    "action_source" to "commentlist"
            ))
            // Because clear runs only here, a failed send keeps the text and targets.
            clear()
        }, { view: ShortVideoDetailsInteractor, errorMessage: Throwable? ->
            view.hideProgress()
            var error = (errorMessage as? ResultResponseException)?.message
            if (error == null) {
                error = sGetApplicationContext().getString(R.string.text_net_error)
            }
            view.onReplyError(error!!)
            //评论失败事件
            Tracker.trackEvent("comment", hashMapOf(
                    "comment_type" to "news",
                    "commentId" to mShortVideoId.toString(),
                    "comment_state" to "0",
                    "isXbb" to "1",
                    "commentId2" to mParentItem?.id.toString(),
                    "comment_way" to if (mParentItem != null) {
                        2
                    } else {
                        1
                    },
                    "action_source" to "commentlist"
            ))
        })
    }

    /**
     * Besides running after a successful reply, this can be called to drop the reply target.
     */
    fun clear() {
        mContent = ""
        mParentItem = null
        mChildParentItem = null
    }


    /**
     * Before the base processing, stamps every reply and child reply with mShortVideoId, and
     * stamps each child with its parent reply's id.
     */
    private inner class ReplyListFunc : ResultFunc<ReplyItemList>() {

        override fun process(output: ReplyItemList): ReplyItemList {
            output.items?.forEach { item ->
                item.videoId = mShortVideoId
                item.childItems?.forEach { childReplyItem ->
                    childReplyItem.videoId = mShortVideoId
                    childReplyItem.parentId = item.id
                }
            }
            return super.process(output)
        }
    }


    /**
     * When removing, the id is prefixed with the type. For example, info id 345 gives "21:345" for
     * "del" and "345" for "add".
     */
    private fun getFavoriteId(): String {
        return if ("del" == favoriteAction) Integer.toString(TYPE_SHORT_VIDEO) + ":" + mDetailsData?.info?.id else mDetailsData?.info?.id.toString()
    }

    /**
     * A non-null result is stored in mDetailsData, and mShortVideoId is derived from it before the
     * view is shown the data. Null results and errors are ignored.
     */
    private fun detailsRequest() {
        produce(DETAILS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getVideoDetail(mVid)
                    .map(ResultFunc<VideoDetailResp>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { view: ShortVideoDetailsInteractor, data: VideoDetailResp? ->
            if (data != null) {
                mDetailsData = data
                mShortVideoId = mDetailsData?.info?.id?.toLong() ?: 0L
                view.showDetailsData(mDetailsData!!)
            }

        }, { _: ShortVideoDetailsInteractor, _: Throwable? ->

        })
    }

    fun setVid(vid: Int) {
        mVid = vid
    }

    fun getVideoList() = mList

    fun loadFirstReq() {
        loadDetails()
    }

    fun getSelectPosition() = mSelectPosition

    fun getFromType() = mFromType

    fun isRecommend() = isReqRecommend

    /**
     * Only true triggers a recommendation request. false just records the state.
     */
    fun setRecommendStatus(isReq: Boolean) {
        isReqRecommend = isReq
        if (isReq) {
            loadRecommend()
        }
    }

    fun loadRecommend() {
        start(RECOMMEND)
    }


    /**
     * Registers every request after the base onCreate, so start calls made afterwards can find
     * their ids.
     */
    override fun onCreate(savedState: Bundle?) {
        super<BasePresenter>.onCreate(savedState)
        detailsRequest()
        makeRequest()
    }
}
