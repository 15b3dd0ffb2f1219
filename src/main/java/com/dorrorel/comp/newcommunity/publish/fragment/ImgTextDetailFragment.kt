/*
 * Shows one post's detail screen: the article body in a WebView, a paged comment list below it, a
 * bottom bar for liking, collecting and commenting, and an author header with a follow button.
 * Taps call the presenter, and its results come back through the interactor callbacks, which
 * update threadInfo, the counters, the views and EventBus listeners elsewhere. Several fields
 * carry state between a tap and its later callback: page and hasMore for paging, parentId and
 * isChat for the reply target, and the remembered adapter and position for comment likes and
 * deletions. onViewCreated sets things up in a fixed order, and onDestroyView undoes the EventBus
 * registration.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSharePosterWithTid
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishFriendsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.comp.newcommunity.publish.bean.FriendBean
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.data.ThreadInfo
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.comp.newcommunity.publish.dialog.UnFavUserEvent
import com.dorrorel.comp.newcommunity.publish.event.AddCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.DeleteCommentEvent
import com.dorrorel.comp.newcommunity.publish.event.FavCountEvent
import com.dorrorel.comp.newcommunity.publish.event.HomeNoteDeleteEvent
import com.dorrorel.comp.newcommunity.publish.event.LikeCountEvent
import com.dorrorel.comp.newcommunity.publish.event.NewPublishSucessEvent
import com.dorrorel.comp.newcommunity.publish.interactor.SimpleXPopupCallback
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.VideoDetailsPresenter
import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.comp.newcommunity.publish.view.JsImgTextDetailApi
import com.dorrorel.comp.newcommunity.publish.view.xpop.ImsDetailPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnImgDetailsBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoAdapterChatBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDeleteBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoCommonsPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDeletePopup
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.core.newframe.data.ActivityDetails
import com.dorrorel.core.newframe.data.UserInfo
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.edit.User
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.fragment_img_text_detail.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment whose presenter makes every network call; results arrive through VideoDetailInteractor
 * callbacks, and generated share images arrive through PicShareInteractor.
 */
@RequiresPresenter(VideoDetailsPresenter::class)
class ImgTextDetailFragment:BaseFragment<VideoDetailsPresenter>(),VideoDetailInteractor, PicShareInteractor {

    /**
     * Comment page number, starting at 1. Setting it back to 1 makes updateCommentList replace the
     * list instead of appending to it.
     */
    internal var page = 1
    /**
     * Id of the comment being replied to, passed to addComment; null sends a top-level comment.
     * Row taps set it, and it is cleared after a successful send or when the popup is dismissed
     * without sending.
     */
    internal var parentId: Int? = null
    /**
     * Name of the reply target. The friend picker uses it to return to the comment popup.
     */
    internal var parentIdName: String?=null
    /**
     * Read from the "tId" argument in init; Bundle.getInt gives 0 when the key is missing. Every
     * presenter call, the web page and the draft map are keyed by this value.
     */
    var tId: Int? = null
    /**
     * Backing list of the top-level adapter. On page 1 it is cleared and refilled; later pages are
     * appended.
     */
    private val listComment = mutableListOf<CommentLists>()
    private var adapter: VideoCommentAdapter? = null
    /**
     * Adapter and position of the last long-pressed comment. They can belong to the top-level list
     * or a nested reply list, and doXcommentDelCommon removes the row at this position after the
     * delete succeeds.
     */
    private var longClickCommentAdapter: BaseQuickAdapter<CommentLists, BaseViewHolder>? = null
    /**
     * Adapter and position of the last tapped comment child view, read again by
     * updatePraiseComment when the like request returns.
     */
    private var childClickCommentAdapter: BaseQuickAdapter<CommentLists, BaseViewHolder>? = null
    private var longClickCommentPosition = -1
    private var childClickCommentPosition = -1
    internal var isChat = 1//是否是回复楼中楼 1父级评论 2二级回复
    /**
     * Nothing in this class changes it, so each successful reward adds 1 to rewardCount and takes
     * 1 from userInfo.iCount.
     */
    private var revordCount = 1
    private var master: Boolean = false
    /**
     * Mirrors the last page's hasMore == 1 and gates the scroll-to-bottom paging in init.
     */
    private var hasMore: Boolean = false
    internal var isTop: Boolean = false
    internal var shareBean: ShareBean? = null
    internal var threadInfo:ThreadInfo?=null
    internal var userInfo: UserInfo? = null
    /**
     * The open comment popup, if any. Non-null means a popup is showing, so comitCommont only
     * refocuses it; the popup's onDismiss sets this back to null.
     */
    private var imsDetailPopup: ImsDetailPopup? = null
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    internal var mDialog: AlertDialog? = null
    /**
     * Created in init and handed to the JS bridge; initWebViewLoad dereferences it with !!, so
     * init must run first.
     */
    var mHandler: Handler? = null
    // 评论点赞动画结束后要刷新的视图和数据
    var zantvUps: TextView? = null
    var zanCommentLists: CommentLists? = null
    /**
     * Label values sent with every tracking event from this screen.
     */
    private var contentType = "普通帖子"
    private var pageName = "图文详情页"
    /**
     * Sent with every comment list, add, like, pin and delete request.
     */
    internal var commentType =16

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_img_text_detail, container, false))
    }
    /**
     * Order matters: init creates mHandler before initWebViewLoad uses it, and EventBus
     * registration here is paired with unregistration in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        init()
        initClick()
        initWebViewLoad()
        commonAdapter()
        // The comment bar and post id go to PinLun; the same call is repeated after each popup
        // dismissal and each successful send.
        PinLun.replaySavePopwindows(tv_comment,tId)

    }

    /**
     * Loads the post details, then sets up comment paging driven by the outer scroll view, because
     * the comment list does not scroll on its own.
     */
    fun init(){
        arguments?.let{
            tId = it.getInt("tId")
        }
        presenter.getVideoDesc(tId)
        mHandler = ImgTextDetailHandler(this)
        ns_content.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val childAt = view?.getChildAt(0)
                // True only when the view is scrolled exactly to the bottom: with content 3000 px
                // tall and a viewport of 1800 px, it fires at scrollY 1200. childAt!! throws if
                // the scroll view has no child.
                if (scrollY == childAt!!.measuredHeight - view.measuredHeight) {
                    //滚动到了底部
                    if (hasMore) {
                        // The page is raised before the request, so the response has page > 1 and
                        // updateCommentList appends it.
                        page += 1
                        rcy_commont.setLoading()
                        presenter.getCommentList(tId, page,commentType)
                    }
                }
            }
        })

    }

    private fun initClick() {
         tv_collecCount.setOnClick(800){
             // Logged-out users go to login with request code 101, and onActivityResult reloads
             // the details once login succeeds.
             if (LoginUtil.getInstance().checkLogin()) {
                 // Sends 1 to collect when isCollection is 0 and 2 otherwise. The icon and count
                 // change only later, in updatedoCollection.
                 presenter.doCollection(tId, 1, if (threadInfo?.isCollection == 0) 1 else 2)
             } else {
                 LoginRegisterSelectActivity.openForResult(this, 101)
             }
         }

         ll_likes.setOnClick(800){
             if (LoginUtil.getInstance().checkLogin()) {
                 // The like animation plays only when the post is not yet liked. If it is already
                 // running, the image is set directly instead.
                 if (threadInfo?.isPraise == 0) {
                     if (lv_like.isAnimating) {
                         iv_like.setImageResource(R.mipmap.dianzhanun)
                     } else lv_like.playAnimation()
                 }
                 // Sends 1 to like when isPraise is 0 and 2 to unlike. The counter and image
                 // change in updatedoThreadPraise.
                 presenter.dothreadpraise(tId, LoginUtil.getInstance().uname, if (threadInfo?.isPraise == 0) 1 else 2)
             } else {
                 LoginRegisterSelectActivity.openForResult(this, 101)
             }
         }
        ivShare.setOnClickListener(ShareClickListener(this))
        ivBack.setOnClickListener {
            pointFunction("返回")
            finish()
        }
        //点击进入用户中心
        author_header.setOnClick (800) {
            point("点击用户头像")
                context?.toNewCommunityUserCenter(threadInfo?.authorId?.toLong())
        }
        tvFollow.setOnClick(800, FollowAction(this))
        // Hides the reward animation when it ends; updateReword makes it visible and starts it.
        lv_reword.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                lv_reword.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        lv_like.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            // A null zantvUps means the animation was for the post itself, so the static icon
            // comes back. Otherwise a comment like is finishing: its view gets the final icon and
            // count, and both pending fields are cleared. In both cases the animation view ends up
            // INVISIBLE.
            override fun onAnimationEnd(animation: Animator?) {
                if (zantvUps == null) {
                    iv_like.visibility = View.VISIBLE
                    iv_like.setImageResource(R.mipmap.dianzhanun)
                    lv_like.visibility = View.GONE
                } else {
                    zantvUps?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
                    zantvUps?.text = zanCommentLists?.ups.toString()
                    zantvUps?.visibility = View.VISIBLE
                    zantvUps = null
                    zanCommentLists = null
                }
                lv_like.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })

        // These taps open the comment popup with an empty reply name. parentId keeps whatever
        // value it already has.
        ll_comment.setOnClick (800){
            if (LoginUtil.getInstance().checkLogin()) {
                comitCommont("")
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        tv_comment.setOnClick(800){
            if (LoginUtil.getInstance().checkLogin()) {
                comitCommont("")
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        ll_comment.setOnClick (800){
            if (LoginUtil.getInstance().checkLogin()) {
                comitCommont("")
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }

        // This counter shows the comment count (see updateVideoDetail), so tapping it opens the
        // comment popup as well.
        tv_praiseCount.setOnClick(800){
            if (LoginUtil.getInstance().checkLogin()) {
                comitCommont("")
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
    }

    /**
     * Connects the top-level comment adapter and each nested reply adapter to the shared click and
     * long-press handlers.
     */
    private fun commonAdapter(){
        adapter = VideoCommentAdapter(listComment, object : OnVideoAdapterChatBack {
            // Taps inside a reply list are tracked, then handled like taps on a comment row.
            override fun onGetAdapterChildItemListener(adapter: VideoCommentChatAdapter, view: View, position: Int) {
                when (view.id) {
                    R.id.constrantallcomment -> {
                        point("二级回复区域")
                    }
                    R.id.tv_user_name, R.id.tv_user_name_t -> {
                        point("点击用户姓名")
                    }
                    R.id.short_sdv_icon, R.id.short_sdv_icon_t -> {
                        point("点击用户头像")
                    }
                }
                childClickCommentAdapter(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position, view)
            }

            // Each nested reply adapter gets a long-press handler that passes isLevelOneComment =
            // false, so the options popup knows the comment is a reply.
            override fun onGetAdapter(adapter: VideoCommentChatAdapter) {
                adapter.setOnItemLongClickListener { chatAdapter, _, position ->
                    longClickCommentAdapter(chatAdapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position, false)
                    true
                }
            }
        })
        rcy_commont.adapter = adapter

        rcy_commont.addItemDecoration(SpacingDecoration(0, 0, false))
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // bottom check drives paging.
        rcy_commont.isNestedScrollingEnabled = false
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            longClickCommentAdapter(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position)
            true
        }
        // Only the content_left child reacts to long-press, but the handler returns true in every
        // case, so the event is consumed.
        adapter?.setOnItemChildLongClickListener { adapter, view, position ->
            if (view.id == R.id.content_left) {
                longClickCommentAdapter(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position)
            }
            true
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            childClickCommentAdapter(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position, view)
        }
        adapter?.setOnItemClickListener{adapter, view, position ->
            //点击回复整条评论
            val item=(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>).getItem(position)
            parentId = item?.id
            parentIdName= item?.user_name
            isChat =2
            comitCommont(item?.user_name.toString())
            }

    }

    /**
     * Records the adapter and position first, so the like callback can find the same item later.
     * Then it picks an action from the id of the tapped view.
     */
    fun childClickCommentAdapter(adapter: BaseQuickAdapter<CommentLists, BaseViewHolder>, position: Int, view: View) {
        childClickCommentAdapter = adapter
        childClickCommentPosition = position
        val item = adapter.getItem(position)
        item?.let {
            when (view.id) {
                R.id.second_user-> {
                    // second_user opens the profile of the parent comment's author, not the
                    // replier.
                    activity.toNewCommunityUserCenter(it.parent.user_id.toLong())
                }
                R.id.short_sdv_icon_t, R.id.tv_user_name_t,R.id.tv_user_name,R.id.short_sdv_icon -> {
                    context.toNewCommunityUserCenter(it.user_id.toLong())
                }
                R.id.tv_ups,R.id.tv_ups_t -> {
                    // zanDoing blocks repeat taps until updatePraiseComment clears it when the
                    // request returns.
                    if (it.zanDoing) return
                    it.zanDoing = true
                    // The request goes out before the local change. It sends 1 when user_is_ups is
                    // "0" and 2 otherwise.
                    presenter.praiseComment(tId, it.id, if (it.user_is_ups == "0") 1 else 2, commentType)
                    // findViewById also matches the view itself, so when the tapped view is tv_ups
                    // or tv_ups_t, tvUps is that view.
                    var  tvUps =  view.findViewById<TextView>(R.id.tv_ups)
                    if (tvUps==null){tvUps =  view.findViewById<TextView>(R.id.tv_ups_t)}
                    if (it.user_is_ups == "0") {
                        if (lv_like.isAnimating) {
                            it.user_is_ups = "1"
                            // ups is kept as a numeric string: "7" becomes "8". parseInt throws if
                            // the string is not a number.
                            it.ups = (Integer.parseInt(it.ups!!) + 1).toString()
                            tvUps.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
                            tvUps?.text = it.ups
                        } else {
                            it.ups = (Integer.parseInt(it.ups!!) + 1).toString()
                            it.user_is_ups = "1"
                            tvUps.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
                            // While the like animation is idle, the view and item are stored so
                            // the animation's end listener can write the final icon and count.
                            zantvUps = tvUps
                            zanCommentLists = it
                        }
                    } else {
                        it.user_is_ups = "0"
                        tvUps.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhans, 0, 0)
                        // Unliking does not go below zero: "3" becomes "2", and "0" stays "0".
                        if (Integer.parseInt(it.ups!!) >= 1) it.ups = (Integer.parseInt(it.ups!!) - 1).toString()
                    }
                    tvUps.text = it.ups
                }
                // Tapping the comment text areas sets the reply target the same way a row tap
                // does.
                R.id.content_left,R.id.comment_center,R.id.second_comment-> {
                    val item=adapter.getItem(position)
                    parentId = item?.id
                    parentIdName= item?.user_name
                    isChat =2
                    comitCommont(item?.user_name.toString())

                }
            }
        }
    }

    /**
     * Chooses a rank for the options popup. 1 means the post author on their own comment, 2 the
     * post author on someone else's comment, 3 the viewer's own comment on another author's post,
     * and 4 anything else. For example, authorId 42, uid "42" and comment user_id "42" give 1. The
     * ids are compared as strings.
     */
    fun longClickCommentAdapter(adaptert: BaseQuickAdapter<CommentLists, BaseViewHolder>, position: Int,isLevelOneComment:Boolean=true) {
        val ranks = when {
            (threadInfo?.authorId.toString() == LoginUtil.getInstance().uid) && adaptert.data[position].user_id == LoginUtil.getInstance().uid -> 1
            threadInfo?.authorId.toString() == LoginUtil.getInstance().uid ->2
            adaptert.data[position].user_id == LoginUtil.getInstance().uid -> 3
            else -> 4
        }
        // Remembered so that a later successful delete removes the row from this same adapter.
        longClickCommentAdapter = adaptert
        longClickCommentPosition = position
        val item = adaptert.getItem(position)
        item?.let {
            // Needs userInfo, which only updateVideoDetail sets for a public post; otherwise the
            // !! on userGrade throws.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(VideoCommonsPopup(requireContext(), it.user_name + ":" + it.conts, ranks,(userInfo?.userGrade)!!, it.is_top, isLevelOneComment, CommentOptionListener(it, this, commentType, isLevelOneComment)))
                .show()
        }
    }

    /**
     * Sends "1" when the comment is currently pinned and "2" otherwise. doXcommentTop then reloads
     * page 1 so the new order shows.
     */
    fun topPopwindows(it:CommentLists){
        presenter.doXCommentTop(tId.toString(), it.id.toString(), if (it.is_top == 1) "1" else "2",commentType)
    }
    /**
     * Asks for confirmation before deleting. The type is "2" when the logged-in user wrote the
     * post and "1" otherwise.
     */
    fun delPopwindows(it:CommentLists){
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(VideoDeletePopup(requireContext(),object:OnVideoDeleteBack{
                override fun onDelete() {
                    val type =if (threadInfo?.authorId.toString() == LoginUtil.getInstance().uid) "2" else "1"
                    presenter.doXCommentDelete(tId.toString(), it.id.toString(), type,commentType)
                }


            }))
            .show()
    }

    /**
     * Does nothing while the fragment is hidden. Only one popup exists at a time; a second call
     * refocuses the open one.
     */
    fun comitCommont(replayWho: String?) {        if (!isVisible) return
        point("评论")
        if (imsDetailPopup == null) {
            // The popup opens with the draft stored for this post in PinLun.pinlunMap.
            imsDetailPopup = ImsDetailPopup(requireContext(),replayWho, PinLun.pinlunMap[tId], object : OnImgDetailsBack{
                override fun onGetCommentText(comment: String) {
                    when {
                        // Blank text is refused with a toast. Otherwise addComment goes out with
                        // the current parentId, and the text is then saved as the draft for this
                        // post.
                        comment.isBlank() -> ToastUtil.toastShortMessage("请输入评论内容")
                        else -> presenter.addComment(tId, comment, parentId,commentType)
                        .apply {
                                tId?.let {
                                    PinLun.pinlunMap[it] = comment
                                }
                        }
                    }
                }
                // Keeps the popup's edit field so the friend picker can insert the chosen mention
                // into it.
                override fun onGetCommentAt(comment: String,edittext: MentionEditText) {
                    mEtContent=edittext
                    showFriendDialog()
                }

            })
            XPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleXPopupCallback() {

                        // After a send, the reply target stays as it is, because updateAddComment
                        // clears it. After a plain dismiss, it falls back to a top-level comment.
                        // Either way, the popup's text is saved as the draft (empty if null), the
                        // popup reference is released and the keyboard is hidden.
                        override fun onDismiss(popupView: BasePopupView?) {
                            if (imsDetailPopup?.isSendComment!!) {
                            } else {
                                parentId = null
                                parentIdName=null
                                isChat =1
                            }
                            tId?.let {
                                PinLun.pinlunMap[it] = imsDetailPopup?.sendCommentText?:""
                                PinLun.replaySavePopwindows(tv_comment,tId)
                            }
                            imsDetailPopup=null
                            KeyboardUtils.hideSoftInput(popupView)
                        }

                        override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
                    })
                    .isDestroyOnDismiss(true)
                    .asCustom(imsDetailPopup)
                    .show()
        } else {
            // The popup is already open, so only focus is restored.
            imsDetailPopup?.setEditTextFouse()
        }
    }


    /**
     * 初始化WebView
     */
    private fun initWebViewLoad() {
        // The JS bridge gets mHandler, so init must have created it already.
        dWebView.addJavascriptObject(JsImgTextDetailApi(mHandler!!), null)
        // The real page loads 500 ms later. The logged-in user's uid goes into the query, or stays
        // empty when logged out. dWebView is checked first because the delayed run may come after
        // the view is gone.
        dWebView.loadUrl("")
        Handler().postDelayed({
            if (dWebView != null) {
                if (LoginUtil.getInstance().checkLogin()) {
                    dWebView.loadUrl(
                        "https://m.portal.example/appcommunity/article/detail?source=1&tid=$tId&uid=${LoginUtil.getInstance().uid}"
                    )
                } else {
                    dWebView.loadUrl("https://m.portal.example/appcommunity/article/detail?source=1&tid=$tId&uid=")
                }
            }
        }, 500)
        // Set right away, so it is in place before the delayed load starts.
        dWebView.webViewClient = WebLoadClient(this)
    }

    //------------------------------------------------------分享-------------------------------------------------------

    fun generateSharePic() {
        // Needs shareBean and threadInfo, which updateVideoDetail sets only for public posts;
        // otherwise the !! calls throw. A missing cover only shows a toast, and drawing still goes
        // ahead.
        val picShareInfo = PicShareInfo()
        picShareInfo.coverPic = shareBean!!.imageUrl
        picShareInfo.title = shareBean!!.title
        picShareInfo.describe = TopicAndLockFriends.replaceAllzkh(shareBean!!.content)
        picShareInfo.userName = threadInfo!!.authorName
        picShareInfo.portraitPath = threadInfo!!.headPortrait
        picShareInfo.shareLink = shareBean!!.webLink

        if (TextUtils.isEmpty(picShareInfo.coverPic)) {
            ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧")
        }

        // Created once and reused. Results come back through the onPicCreate callbacks.
        if (mDrawSharePicUtil == null) {
            mDrawSharePicUtil = DrawSharePicUtil(context, this)
        }
        mDrawSharePicUtil?.createSharePic(picShareInfo, PicShareView.TEMPLATE_NEW_COMMUNITY)
    }


    override fun updateVideoDetail(info: VideoDetail) {
        // A private post hides every social control and stops here, so threadInfo, shareBean and
        // userInfo keep their earlier values, which are null on the first load.
        if (info.isPrivate == 1) {
            ll_bottom.visibility = View.GONE
            tv_count.visibility = View.GONE
            ll_comment.visibility = View.GONE
            rcy_commont.visibility = View.GONE
            tv_more.visibility = View.GONE
            ivShare.visibility = View.GONE
        } else {
            ll_bottom.visibility = View.VISIBLE
            tv_count.visibility = View.VISIBLE
            ll_comment.visibility = View.VISIBLE
            rcy_commont.visibility = View.VISIBLE
            ivShare.visibility = View.VISIBLE
            threadInfo = info.threadInfo
            shareBean = info.shareInfo
            userInfo = info.userInfo
            isTop = info.threadInfo.isTop == 1
            //埋点
            AssembleMapUtil.get().init().add("page_name", pageName).add("content_id", tId).add("content_title", threadInfo!!.title)
                    .add("author_name", threadInfo!!.authorName).add("refer_page_name",  AppTracker.getReferer())
                    .add("author_id", threadInfo!!.authorId)
                    .add("content_attribution", "普通帖子")
                    .add("content_attribution_type", "普通帖子")
                    .build().setZhugeTrack("content_detail_page_api_apply")
            tId?.let {

                // Runs only when tId is non-null.
                presenter.insertCommonNote(tId!!.toLong(), threadInfo?.title, context)}

            ivHeader.setImageURI(threadInfo?.headPortrait)
            tvName.text = threadInfo?.authorName
            if (LoginUtil.getInstance().checkLogin()) {
                // On the viewer's own post, the follow button is hidden and the share icon becomes
                // a "more" icon. uid.toInt() throws if uid is not numeric.
                if (info.threadInfo.authorId == LoginUtil.getInstance().uid.toInt()) {
                    tvFollow.visibility = View.GONE

                    ivShare.setImageResource(R.mipmap.icon_more)
                } else {
                    tvFollow.visibility = View.VISIBLE
                }
            } else {
                tvFollow.visibility = View.VISIBLE
            }

            // user_flag 1 shows the followed style; any other value shows the follow style.
            if (threadInfo?.user_flag == 1) {
                tvFollow.text = "已关注"
                tvFollow.setTextColor(Color.parseColor("#2EBF96"))
                tvFollow.setBackgroundResource(R.drawable.bg_green_line)
            } else {
                tvFollow.text = "关注"
                tvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                tvFollow.setBackgroundResource(R.drawable.bg_green_radius_6dp)
            }
            tv_likes.text = info.threadInfo.praiseCount.toString()
            tv_collecCount.text = info.threadInfo.collecCount.toString()
            // This counter shows the comment count, and updateAddComment and doXcommentDelCommon
            // keep it in step with tv_count.
            tv_praiseCount.text = info.threadInfo.commentCount.toString()
            tv_count.text = "${threadInfo?.commentCount.toString()}条评论"
            //用户头像
            if (!TextUtils.isEmpty(info.userInfo?.coverImg)) {
                short_sdv_icon.setImageURI(info.userInfo.coverImg)
            }
            if (LoginUtil.getInstance().checkLogin()&&info.userInfo?.uid == LoginUtil.getInstance().uid.toInt() ) {
                    master = true
            }
            //点赞
            if (threadInfo?.isPraise == 1){
                iv_like.setImageResource(R.mipmap.dianzhanun)
            }else iv_like.setImageResource(R.mipmap.img_dianzan)
            //收藏
            if (threadInfo?.isCollection == 1){
                tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.shouc, 0, 0)
            }else  tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_shouc, 0, 0)

        }
    }

    /**
     * Keeps the paging flag and the list's load-more state in step. The end marker shows only when
     * there are no more pages and the list itself is visible, which it is not for private posts.
     */
    override fun updateCommentList(bean: CommentListBean) {
        hasMore = bean.hasMore == 1
        rcy_commont.setLoadMoreEnable(bean.hasMore == 1)
        if (hasMore){
            tv_more.visibility = View.GONE
        }else{
            if (rcy_commont.visibility == View.VISIBLE) tv_more.visibility = View.VISIBLE
        }
        // Page 1 replaces the list, for example after a send or a pin. Later pages append, so 10
        // items on top of 20 give 30.
        if (page == 1) {
            listComment.clear()
            listComment.addAll(bean.list)
            adapter?.notifyDataSetChanged()
        } else {
            listComment.addAll(bean.list)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only isChat goes back to 1; parentId is kept, so a retry still replies to the same comment.
     */
    override fun updateAddCommentError() {
        isChat =1
    }

    /**
     * Raises the comment count by one on both labels, tells other screens through AddCommentEvent,
     * clears the reply target, and reloads the comments from page 1.
     */
    override fun updateAddComment(tid: CommentLists) {
        threadInfo?.let {
            threadInfo!!.commentCount += 1
        }
        tv_count.text = "${threadInfo?.commentCount.toString()}条评论"
        tv_praiseCount.text = "${threadInfo?.commentCount.toString()}"
        ToastUtil.toastShortMessage("发布成功")
        EventBus.getDefault().post(AddCommentEvent(tId.toString(),tid.conts))
        parentId = null
        parentIdName=null
        // page goes back to 1 so the refreshed list replaces the current one.
        page = 1
        presenter.getCommentList(tId, page,commentType)
        PinLun.replaySavePopwindows(tv_comment,tId)
    }

    override fun updateReasonComment(tid: Any) {
        ToastUtil.toastShortMessage("反馈成功")
    }

    /**
     * Uses the adapter and position recorded at tap time. It clears zanDoing, and on failure it
     * flips user_is_ups back, lowers ups by one and redraws that row.
     */
    override fun updatePraiseComment(success: Boolean) {
        childClickCommentAdapter?.let {
            val bean = it.getItem(childClickCommentPosition) ?: return
            bean?.zanDoing = false
            if (success.not()) {
                if (bean?.user_is_ups == "0") bean?.user_is_ups = "1" else bean?.user_is_ups = "0"
                bean?.ups = (Integer.parseInt(bean?.ups!!) - 1).toString()
                when (it) {
                    is VideoCommentAdapter -> it.getItem(childClickCommentPosition)?.ups = bean.ups
                    is VideoCommentChatAdapter -> it.getItem(childClickCommentPosition)?.ups = bean.ups
                }
                childClickCommentAdapter?.notifyItemChanged(childClickCommentPosition)
            }
        }
    }

    /**
     * The follow request has finished: the button switches based on the current user_flag. The
     * tracking call runs before the flag changes, and an unfollow also posts UnFavUserEvent.
     */
    override fun updatesetFollow(tid: Response) {
        ToastUtil.toastShortMessage(tid.errorMsg)
        if (threadInfo?.user_flag == 0) {
            point("关注")
            threadInfo?.user_flag = 1
            tvFollow.text = "已关注"
            tvFollow.setTextColor(Color.parseColor("#2EBF96"))
            tvFollow.setBackgroundResource(R.drawable.bg_green_line)
        } else {
            point("取消关注")
            tvFollow.text = "关注"
            threadInfo?.user_flag = 0
            tvFollow.setTextColor(Color.parseColor("#FFFFFF"))
            tvFollow.setBackgroundResource(R.drawable.bg_green_radius_6dp)
        EventBus.getDefault().post(UnFavUserEvent())
        }

    }

    /**
     * Switches the collected state, changes the count by one without going below 0 (0 stays 0 on
     * an uncollect), and posts the new count in FavCountEvent with 1 or 0.
     */
    override fun updatedoCollection(tid: Response) {
        if (threadInfo?.isCollection == 0) {
            point("收藏")
            ToastUtil.toastShortMessage("收藏成功")
                threadInfo?.isCollection = 1
            threadInfo?.let {
                threadInfo!!.collecCount += 1
            }
            tv_collecCount.text = "${threadInfo!!.collecCount}"
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.shouc, 0, 0)
            EventBus.getDefault().post(FavCountEvent(tid.toString(), 1, threadInfo!!.collecCount))
        } else {
            point("取消收藏")
            ToastUtil.toastShortMessage("取消收藏")
                threadInfo?.isCollection = 0
            threadInfo?.let {
                if (threadInfo!!.collecCount > 0)
                    threadInfo!!.collecCount -= 1
            }
            tv_collecCount.text = "${threadInfo!!.collecCount}"
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.img_shouc, 0, 0)
            EventBus.getDefault().post(FavCountEvent(tid.toString(), 0, threadInfo!!.collecCount))
        }
    }

    /**
     * Runs only when threadInfo and isPraise exist. It switches the like state, changes
     * praiseCount by one without going below 0, and posts the new count in LikeCountEvent.
     */
    override fun updatedoThreadPraise(tid: Response) {
        threadInfo?.let {
            if (it.isPraise != null) {
                if (threadInfo?.isPraise == 0) {
                    point("点赞")
                    ToastUtil.toastShortMessage("点赞成功")
                        threadInfo?.isPraise = 1
                    threadInfo?.let{
                        threadInfo!!.praiseCount += 1
                    }
                    tv_likes.text = "${threadInfo?.praiseCount}"
                    iv_like.setImageResource(R.mipmap.dianzhanun)
                    EventBus.getDefault().post(LikeCountEvent(tId.toString(), 1, threadInfo!!.praiseCount))
                } else {
                    point("取消点赞")
                    ToastUtil.toastShortMessage("取消点赞")
                        threadInfo?.isPraise = 0
                    threadInfo?.let {
                        if (threadInfo!!.praiseCount > 0)
                            threadInfo!!.praiseCount -= 1
                    }
                    tv_likes.text = "${threadInfo?.praiseCount}"
                    iv_like.setImageResource(R.mipmap.img_dianzan)
                    EventBus.getDefault().post(LikeCountEvent(tId.toString(), 0, threadInfo!!.praiseCount))
                }
            }
        }
    }

    /**
     * Switches isTop and sends a refresh message so list screens reload.
     */
    override fun updatedoThreadTop(tid: Response) {
        if (threadInfo?.isTop == 0) {
            threadInfo?.isTop = 1
            ToastUtil.toastShortMessage("置顶成功")
        } else {
            ToastUtil.toastShortMessage("取消置顶成功")
            threadInfo?.isTop = 0
        }
        EventBus.getDefault().post(EventMessageBean("TOP_OR_CLEARTOP_REFRESH_LIST"))
    }

    /**
     * Only the flag and the toast change here; the views keep their state until updateVideoDetail
     * runs again.
     */
    override fun updatedoThreadPermission(tid: Response) {
        if (threadInfo?.isPrivate == 0) {
            threadInfo?.isPrivate = 1
            ToastUtil.toastShortMessage("笔记设置为仅自己可见")
        } else {
            threadInfo?.isPrivate = 0
            ToastUtil.toastShortMessage("笔记设置为公开")
        }
        EventBus.getDefault().post(EventMessageBean("TOP_OR_CLEARTOP_REFRESH_LIST"))
    }

    /**
     * Closes the screen and tells list screens to drop this post.
     */
    override fun updatedoThreadDelete(tid: Response) {
        finish()
        EventBus.getDefault().post(HomeNoteDeleteEvent(tId.toString()))
    }

    override fun updatedoThreadNoInterest(tid: Response) {
        ToastUtil.toastShortMessage("已经为您优化")
        finish()
    }

    override fun updateReptort(tid: Response) {
        ToastUtil.toastShortMessage("举报成功")
    }

    /**
     * Removes the row at the remembered long-press position from whichever adapter was pressed,
     * top-level or nested. It then lowers the comment count on both labels and posts
     * DeleteCommentEvent.
     */
    override fun doXcommentDelCommon(tid: Response) {
        longClickCommentAdapter?.data?.removeAt(longClickCommentPosition)
        longClickCommentAdapter?.notifyDataSetChanged()
        threadInfo!!.commentCount -= 1
        tv_praiseCount.text="${threadInfo?.commentCount.toString()}"
        tv_count.text = "${threadInfo?.commentCount.toString()}条评论"
        ToastUtil.toastShortMessage("删除评论")
        EventBus.getDefault().post(DeleteCommentEvent(tId.toString()))

    }

    /**
     * Reloads from page 1 so the pinned or unpinned comment moves to its new place.
     */
    override fun doXcommentTop(tid: Response) {
        page = 1
        presenter.getCommentList(tId, page,commentType)
        ToastUtil.toastShortMessage(tid.errorMsg)
    }

    /**
     * Adds revordCount to the post's reward total and takes it from the user's count, then plays
     * the reward animation, which the listener in initClick hides when it ends.
     */
    override fun updateReword(tid: Response) {
        ToastUtil.toastShortMessage("打赏成功")
        threadInfo!!.rewardCount = threadInfo!!.rewardCount+revordCount
        threadInfo!!.isReward = 1
        userInfo!!.iCount = userInfo!!.iCount-revordCount
        lv_reword.visibility = View.VISIBLE
        lv_reword.setAnimation("detail_reword.json")
        lv_reword.playAnimation()
    }

    override fun showMessage(msg: String?) {
        ToastUtil.toastShortMessage(msg)
    }
    override fun getVideoError() {
        finish()
    }
    //------------------------------------------------------分享生成图片回调-------------------------------------------------------
    /**
     * 分享图片生成开始
     */
    override fun onPicCreateStart() {
    }

    /**
     * 分享图片生成成功
     *
     */
    override fun onPicCreateSuccess(imgPath: String) {
        // An empty path is ignored. tId!! throws if the post id is null.
        if (!TextUtils.isEmpty(imgPath))
            context.toSharePosterWithTid(imgPath,tId!!)
    }

    override fun onPicCreateFailure(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 comes from the login redirects in initClick. Reloading the details refreshes
        // the like, collect and follow state for the new user.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            presenter.getVideoDesc(tId)
        }
    }

    override fun responseActivityDetails(data: ActivityDetails) {
    }

    //-----------------------------------------选择好友@------------------------------------
    private var mSelectFriend = ArrayList<FriendBean>()
    private var mFriendsDialog: Dialog? = null
    private var mFriendsRv: LoadMoreRecyclerView? = null
    private var mFriendsPrl: PullRefreshLayout? = null
    private var mFriendsEmpty: View? = null
    /**
     * The comment popup's edit field, set by onGetCommentAt. Picked friends are inserted here as
     * mentions.
     */
    private var mEtContent: MentionEditText? = null

    /**
     * On pick, the current length plus the name length plus 2 is checked against 300. Text of 290
     * with a name of 8 gives exactly 300 and is refused with a toast. Otherwise the mention is
     * inserted, the picker closes, and comitCommont refocuses the still-open popup.
     */
    private val mFriendAdapter = NewPublishFriendsAdapter(
        null, object : NewPublishFriendsAdapter.OnFriendsListClickListener {
            override fun onItemClick(view: View, data: FriendBean) {
                if (mEtContent != null) {
                    if (mEtContent!!.text.toString().length+(data.username.length+2)==300){
                        ToastUtil.toastShortMessage("评论字数限制300字以下")
                    }else{
                        val user =
                            User(data.uid.toString(), data.username)
                        mEtContent!!.insert(user)
                        mSelectFriend.add(data)
                        if (mFriendsDialog != null) mFriendsDialog!!.dismiss()
                        comitCommont(parentIdName?: "")
                    }

                }
            }
        })

    /**
     * Builds a new bottom dialog on each call, full width and half the screen height: a 2340 px
     * screen gives 1170 px. Keywords are cleared before the first friend request, and each edit of
     * the search field passes the new text to the presenter.
     */
    private fun showFriendDialog() {
        mFriendsDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mFriendsDialog?.setCanceledOnTouchOutside(true) // 外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        mFriendsDialog?.setCancelable(true)
        val window = mFriendsDialog?.getWindow()
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation) // 添加动画
        val display: Display? = window?.windowManager?.defaultDisplay // 获取屏幕宽、高用
        // 获取屏幕宽、高用
        val point = Point()
        display?.getSize(point)
        val height: Int = point.y / 2
        val view: View = View.inflate(context, R.layout.choose_friends_dialog, null)
        window?.setContentView(view) // 设置显示视图
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            height
        ) // 设置窗口高度为屏高的一半

        mFriendsRv = view.findViewById(R.id.rv)
        mFriendsPrl = view.findViewById(R.id.pull_refresh_layout)
        mFriendsEmpty = view.findViewById(R.id.friend_empty_view) // 如果没有好友,显示没有好友
        mFriendsPrl?.setRefreshEnable(false) // 不需要下拉加载
        mFriendsRv?.setLoadMoreEnable(true) // 设置加载更多
        mFriendsRv?.setAdapter(mFriendAdapter)
        mFriendsRv?.setLayoutManager(LinearLayoutManager(context))
        mFriendsRv?.setListener(object : ILoadMoreListener {
            // Cancels any running request and stops the refresh spinner before asking for the next
            // page.
            override fun onLoadMore() {
                presenter.cancelRequest()
                mFriendsPrl?.stopRefresh()
                presenter.getFriendMore()
            }
        })

        (view.findViewById(R.id.keywords) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                presenter.setFriendsKeywords(s.toString())
            }
        })
        if (mFriendsDialog != null) mFriendsDialog?.show()
        presenter.setFriendsKeywords(null)
        presenter.getFriend()
    }

    /**
     * A null response or list is ignored. An empty list shows the empty view. Otherwise the data
     * is replaced, and load-more stays on while fewer than total are shown: 20 of 45 keeps it on,
     * 45 of 45 turns it off.
     */
    override fun getFriendsSuccess(t: FriendListResp?) {
        mFriendsPrl?.stopRefresh()
        if (null != t && null != t.list) {
            if (t.list!!.size == 0) {
                if (null != mFriendsEmpty) mFriendsEmpty!!.visibility = View.VISIBLE
                if (null != mFriendsRv) mFriendsRv!!.visibility = View.GONE
            } else {
                if (null != mFriendsEmpty) mFriendsEmpty!!.visibility = View.GONE
                if (null != mFriendsRv) mFriendsRv!!.visibility = View.VISIBLE
                mFriendAdapter.setNewData(t.list)
                if (mFriendAdapter.data.size >= t.total) {
                    if (null != mFriendsRv) mFriendsRv!!.setLoadMoreEnable(false)
                } else {
                    if (null != mFriendsRv) mFriendsRv!!.setLoadMoreEnable(true)
                }
            }
        }
    }

    override fun getFriendsError(msg: String) {
        mFriendsPrl?.stopRefresh()
        ToastUtil.toastShortMessage(msg)
    }

    /**
     * Appends the page, ends the loading state, and applies the same loaded-versus-total check as
     * the first page.
     */
    override fun getFriendsMoreSuccess(t: FriendListResp) {
        mFriendsPrl?.stopRefresh()
        if (t.list != null) {
            mFriendAdapter.addMore(t.list)
            if (null != mFriendsRv) mFriendsRv!!.setIdle()
            if (mFriendAdapter.data.size >= t.total) {
                if (null != mFriendsRv) mFriendsRv!!.setLoadMoreEnable(false)
            } else {
                if (null != mFriendsRv) mFriendsRv!!.setLoadMoreEnable(true)
            }
        }
    }
//--------------------------------------------------埋点----------------------------------------------
    override fun onSupportVisible() {
        // Sent each time the page becomes visible. Before the details load, the title and author
        // fields are null.
        super.onSupportVisible()
        AssembleMapUtil.get().init().add("page_name", pageName)
                .add("content_title", threadInfo?.title)
                .add("content_attribution", "普通帖子")
                .add("content_attribution_type", "普通帖子")
                .add("author_id",threadInfo?.authorId)
                .add("author_name", threadInfo?.authorName)
                .add("content_id", tId)
                .build().setZhugeTrack("content_detail_page_view")


    }


    /**
     * Records a button tap together with the shared page and post fields. The two follow button
     * names also add followid, which needs threadInfo, or the !! throws.
     */
    fun point(buttonName: String) {
        AssembleMapUtil.get().init().add("button_name", buttonName)
                .add("content_type", contentType)//点击按钮的文字
                .add("page_name", pageName)//页面名称
                .add("refer_page_name", AppTracker.getReferer())//上一级页面名称
                .add("content_title", threadInfo?.title)//帖子名称
                .add("content_attribution", "普通帖子")//内容类型
                .add("content_attribution_type", "普通帖子")//帖子分类
                .add("author_id",threadInfo?.authorId)//被关注用户Id
                .add("author_name", threadInfo?.authorName)//被关注用户名称
                .add("content_id", tId).apply {//帖子id
                            //关注按钮特有字段
                     when (buttonName) {
                                "关注", "取消关注" -> this.add("followid", threadInfo!!.authorId)
                            }
                }.build().setZhugeTrack("content_consume")


    }

    /**
     * A lighter event with only the button name and page name, used for the back button.
     */
    fun pointFunction(buttonName: String) {
        AssembleMapUtil.get().init().add("button_name", buttonName)
                .add("page_name", pageName)//页面名称
                .build().setZhugeTrack("function_button_click")

    }
    /**
     * Pairs with the registration in onViewCreated, so no events arrive after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery is needed because the handler touches the WebView. Ids are compared as
     * strings, and the page reloads only when the published post is this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: NewPublishSucessEvent) {
        if (event.tid==tId.toString()){
            dWebView.reload()
        }
    }

}
