/*
 * Shows one short-video post: it loads the post's details through the presenter, plays the video
 * stream, and lets the viewer like, favourite, follow, reward, share and comment. Click handlers
 * send presenter requests, and the answers come back through the VideoDetailInteractor callbacks,
 * which change threadInfo in place, redraw the counters and post EventBus events for other
 * screens. Comments appear in a VideoDetailPopup that is built on the first comment-list answer;
 * the popup hands its adapters back so this class can wire reply, like, top and delete actions.
 * Pending actions live in shared fields (adapter and position pairs, parentId, page and hasMore),
 * so each answer applies to the item stored last. A Handler drives the seek-bar auto-hide and
 * separates single taps from double taps on the player.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toForum
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.toActivityDetail
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishFriendsAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter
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
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.VideoDetailsPresenter
import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoBeiSuBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDeleteBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDetailsBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoBeiSutPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoCommonsPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDeletePopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDetailPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup
import com.dorrorel.comp.player.IPlayerExtendListener
import com.dorrorel.comp.player.ShortVideoPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.core.newframe.data.ActivityDetails
import com.dorrorel.core.newframe.data.UserInfo
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText
import com.dorrorel.lib.widgets.view.mentions.edit.User
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.fragment_video_details.*

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter is created from this annotation and reached as presenter. This class is the
 * presenter's view through VideoDetailInteractor, and it also receives callbacks from the comment
 * popup, the share-picture util and tv_content's highlight clicks.
 */
@RequiresPresenter(VideoDetailsPresenter::class)
class VideoDetailsFragment : BaseFragment<VideoDetailsPresenter>(), VideoDetailInteractor, OnVideoDetailsBack,
    PicShareInteractor, MentionTextView.OnHighlightClick{
    /**
     * Built by the first fresh updateCommentList and reused after that, so later comment loads
     * refresh the same popup instead of stacking new ones.
     */
    private var mVideoDetailPopup: VideoDetailPopup? = null

    internal var X1 = 0f
    internal var X2 = 0f
    private var isTop = false
    /**
     * Comment page to request. Every fresh load resets it to 1, and onLoadMore raises it by one.
     */
    private var page = 1
    private var isChat = 1
    /**
     * Post id read in onCreate. Every presenter request and posted event uses it; events carry it
     * as a string, so a null id is sent as "null".
     */
    internal var vId: Int? = null
    /**
     * Id of the comment being replied to. replayPopwindows sets it and addComment receives it.
     * Null means a top-level comment. It is cleared after a successful add and when the input is
     * dismissed.
     */
    private var parentId: Int? = null
    private var parentIdName: String? = null
    /**
     * Filled by updateVideoDetail, then changed in place by each toggle answer. Its local flags
     * (isPraise, isCollection, user_flag, isTop, isPrivate) decide which action code the next
     * click sends.
     */
    internal var threadInfo: ThreadInfo? = null
    internal var userInfo: UserInfo? = null
    /**
     * When true, the next updateCommentList appends to adapter instead of refreshing the popup.
     * Only onLoadMore sets it, and each fresh load clears it.
     */
    private var hasMore = false
    private var master = false
    private var adapter: VideoCommentAdapter? = null
    internal var shareBean: ShareBean? = null
    /**
     * Together with poschatComments, this is the adapter and row of the comment last long-pressed.
     * doXcommentDelCommon removes data at this position, so it must still point at that comment
     * when the delete answer arrives. replayPopwindows also writes poschatComments.
     */
    private var adapterCommentChat: BaseQuickAdapter<CommentLists, BaseViewHolder>?= null;
    private var poschatComments: Int =0
    /**
     * Together with zanPosts, this is the adapter and row of the comment whose like is in flight.
     * updatePraiseComment rolls back that item on failure. A like sent on another comment before
     * the first answer moves this target.
     */
    private var adapterZanChat:BaseQuickAdapter<CommentLists, BaseViewHolder>?= null
    private var zanPosts : Int = 0
    /**
     * commentPraseRequest parks a comment and its counter view (zantvUps) here when lv_like is
     * idle. The lv_like end listener redraws them and then clears both.
     */
    private var zanCommentLists : CommentLists?= null
    var zantvUps :TextView?= null
    /**
     * Set only by the comment button, so the next popup load also opens the keyboard. It is
     * cleared once used.
     */
    private var isDisplaySoftKeyBoard = false
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    /**
     * Entries for the share menu. updateVideoDetail rebuilds them from login state, authorship and
     * user grade.
     */
    internal var shareMore = ArrayList<String>()
    /**
     * Playback speed kept between openings of the speed popup, so the popup starts at the value in
     * use.
     */
    private var cureentBeisu:Float = 1.0f
    /**
     * Time of the tap that opened the current double-tap window. A second tap inside the window
     * does not update it.
     */
    private var lastTime:Long= 0
    /**
     * Message codes for mHandler. The first hides the seek bar after a release; the second toggles
     * playback after a lone tap.
     */
    val MES_HIDE_SEEKBAR = 10010
    val MES_STOP_SEEKBAR = 10011
    /**
     * The same value also delays the lone-tap toggle, so a single tap pauses or resumes 500 ms
     * after the touch.
     */
    private  val CLICK_THRESHOLD =500//双击阈值
    private val mTagParser: Parser = Parser()
    /**
     * The mention input that asked for a friend list through onClickAt. The picked friend is
     * inserted into it.
     */
    private var mEtContent: MentionEditText? = null

    private var mFriendsPrl: PullRefreshLayout? = null
    private var mFriendsRv: LoadMoreRecyclerView? = null
    private var mFriendsEmpty: View? = null
    /**
     * showFriendDialog builds a new Dialog on each call and keeps it here, so that a friend pick
     * can dismiss it.
     */
    private var mFriendsDialog: Dialog? = null
    private var mSelectFriend = ArrayList<FriendBean>()
    /**
     * The last delayed single-tap message. Its arg1 holds the tap time cut to Int, which the
     * handler compares with lastTime to ignore stale taps.
     */
    private var preMessage: Message?=null

    /**
     * On each successful reward answer, updateReword adds this to the post's reward count and
     * subtracts it from the user's iCount.
     */
    internal var revordCount = 1 //打赏数

    /**
     * Inflation is wrapped in monitoring begin and end calls. The view returned by
     * setContentViewKt becomes the fragment's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment", container);
        return setContentViewKt(inflater.inflate(R.layout.fragment_video_details, container, false)).apply {
            NBSFragmentSession.fragmentOnCreateViewEnd(this@VideoDetailsFragment.javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment");
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name);
        super.onCreate(savedInstanceState)
        activity?.let {
            StatusBarUtil.setStatusBarColor(it,R.color.black)
            StatusBarUtil.setLightStatusBar(it,false,false)
        }
        allowBack(true)
        arguments?.apply {
            // tId comes from a nested "data" bundle when one exists, otherwise from the top-level
            // arguments. A missing key in either place gives Bundle's default of 0.
            vId = if (getBundle("data") != null) getBundle("data")?.getInt("tId") else getInt("tId")
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name);

    }

    /**
     * Toggles between pause and resume from the player's state code; any other state is left as it
     * is. The handler calls this after a lone tap.
     */
    fun playSwitch() {
        if (video_player==null)return
         when(video_player.state){
             // 播放中
             5->{
                 video_player.pausePlay()
             }
             // 已暂停
             6->{
                 video_player.resumePlay()
             }
         }
    }


    var isBottomProgressMoving = false
    var isBottomProgressed = false

    /**
     * A press swaps the thin progress bar for the draggable seek bar and the time labels, and
     * hides the user row. On release, the player is moved only when it differs from the bar by
     * more than 1000 units: a position of 5000 against a bar of 7500 differs by 2500, so both the
     * progress bar and the player go to 7500. With force, the normal layout returns at once;
     * otherwise the seek bar stays visible and a hide is scheduled.
     */
    fun bottomProgressPress(pressed: Boolean, force: Boolean) {
        if (pressed) {
            detail_video_progress.visibility = View.GONE
            detail_video_seek_bar.visibility = View.VISIBLE
            layout_time_progress.visibility = View.VISIBLE
            ll_user.visibility = View.GONE
        } else {
            val currentPosition = video_player.currentPosition
            if (abs(currentPosition - detail_video_seek_bar.progress) > 1000) {//再次校准进度
                detail_video_progress.progress = detail_video_seek_bar.progress
                video_player.mediaInterface?.seekTo(detail_video_seek_bar.progress.toLong())
            }
            if (force) {
                detail_video_progress.visibility = View.VISIBLE
                detail_video_seek_bar.visibility = View.GONE
                layout_time_progress.visibility = View.GONE
                ll_user.visibility = View.VISIBLE
            } else {
                ll_user?.visibility = View.VISIBLE
                layout_time_progress.visibility = View.GONE
                //只要按过进度条，即开启自动隐藏
                mHandler.removeMessages(MES_HIDE_SEEKBAR)
                mHandler.sendMessageDelayed(Message().apply {
                    what = MES_HIDE_SEEKBAR
                }, 2000L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregister in onDestroyView, so events are only
        // received while the view exists. initView sends the first detail request, which is
        // answered in updateVideoDetail.
        EventBus.getDefault().register(this)
        initView()
        tv_content.movementMethod = LinkMovementMethod()
        tv_content.setParserConverter(mTagParser)
        tv_content.setOnClickCallBack(this)
        video_player.setVideoStopListener(object : ShortVideoPlayer.OnVideoStopListener {
            override fun onStop(duration: Long, current: Long) {
                // Only partial viewing is tracked. Nothing is recorded when the video stopped at
                // 0, at its end, or with a duration of 0.
                if (current != duration && current != 0L && duration != 0L && current < duration) {
                    trackEvent("video",
                        mutableMapOf<String, Any>().apply {
                            put("action_id", (threadInfo?.authorId).toString())
                            put("action_content", (threadInfo?.title).toString())
                            put("action_type", 21)
                            put("video_finish_rate", current * 100f / duration)
                            put(
                                "exposure_proportion",
                                when (current * 100L / duration) {
                                    in 12..32 -> {
                                        25
                                    }
                                    in 33..62 -> {
                                        50
                                    }
                                    in 63..91 -> {
                                        75
                                    }
                                    in 92..100 -> {
                                        100
                                    }
                                    else -> {
                                        0
                                    }
                                }
                            )
                            put("total_time", duration)
                            put("action_source", "short_video_stop")
                        })
                    // The same bucket is sent again as the process value of the content-complete
                    // event.
                    trackContentCompleteEvent(
                        threadInfo?.title,
                        vId.toString(), duration.toString(), when (current * 100L / duration) {
                            in 12..32 -> {
                                25
                            }
                            in 33..62 -> {
                                50
                            }
                            in 63..91 -> {
                                75
                            }
                            in 92..100 -> {
                                100
                            }
                            else -> {
                                0
                            }
                        }
                    )
                }
            }
        })
        video_player.setExtendListener(object : IPlayerExtendListener {
            override fun onPlayViewClick(view: View?) {
                // A tap within CLICK_THRESHOLD of the recorded tap counts as a double tap. A tap
                // at 1000 ms then one at 1300 ms gives 300 < 500, so the post is liked and the
                // pending toggle is removed. Otherwise the tap is recorded and a toggle is queued
                // 500 ms ahead. Because lastTime keeps the first tap, a third tap at 1400 ms also
                // counts as a double tap.
                val curTime= System.currentTimeMillis()
                if (curTime-lastTime<CLICK_THRESHOLD){//双击
                  setOnDoubleTob()
                  mHandler.removeMessages(MES_STOP_SEEKBAR)
                }else {
                    lastTime = curTime
                    preMessage = mHandler.obtainMessage()
                    preMessage?.apply {
                        what = MES_STOP_SEEKBAR
                        arg1 = lastTime.toInt()
                        mHandler.sendMessageDelayed(this,CLICK_THRESHOLD.toLong())
                    }
                }
            }
        })
        video_player.setPlayStateListener(VideoPlayStateListener(this))
        mBackImg.setOnClick {
            pointFunction("返回");finish()
        }
        // The button switches by its own label. Expanded shows every line but caps the height at a
        // third of the screen; collapsed goes back to 4 lines.
        aflod.setOnClick(800) {
            if (aflod.text == "展开") {
                tv_content.maxLines = Int.MAX_VALUE
                tv_content.maxHeight = UIUtils.getScreenHeight(context) / 3
                aflod.text = "收起"
            } else if (aflod.text == "收起") {
                tv_content.maxLines = 4
                aflod.text = "展开"
            }
        }

        mShare.setOnClick(ShareClickAction(this))

        // Sends 1 as the last argument while isCollection is 0, and 2 otherwise. The local flag
        // flips only in updatedoCollection. Guests open login with request code 101, which
        // onActivityResult handles.
        tv_collecCount.setOnClick {
            if (LoginUtil.getInstance().checkLogin()) {
                if (threadInfo == null) return@setOnClick
                presenter.doCollection(
                    vId,
                    1,
                    if (threadInfo?.isCollection == 0) 1 else 2
                )
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        //评论
        tv_comment.setOnClick {
            // Both tv_comment and tv_comment_count load page 1 into the popup. Only this one sets
            // isDisplaySoftKeyBoard, so the popup also opens the keyboard.
            if (LoginUtil.getInstance().checkLogin()) {
                point("评论")
                hasMore = false
                page = 1
                presenter.getCommentList(vId, page)
                isDisplaySoftKeyBoard = true
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        //评论数
        tv_comment_count.setOnClick {
            if (LoginUtil.getInstance().checkLogin()) {
                point("评论")
                hasMore = false
                page = 1
                presenter.getCommentList(vId, page)
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        //点赞
        tv_likes.setOnClick {
            if (LoginUtil.getInstance().checkLogin()) {
                if (threadInfo==null)return@setOnClick
                threadInfo?.let {
                    // The animation plays only when liking (isPraise 0) and lv_like is idle; if it
                    // is still running, the icon is set directly. The request sends 1 or 2 from
                    // the current flag, and updatedoThreadPraise flips that flag on the answer.
                    if (it.isPraise == 0) {
                        if (lv_like.isAnimating){
                            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
                        }else {
                            lv_like.visibility= View.VISIBLE
                            lv_like.setAnimation("detail_like.json")
                            lv_like.playAnimation()
                        }
                    }
                    presenter.dothreadpraise(
                        vId,
                        LoginUtil.getInstance().uname,
                        if (it.isPraise == 0) 1 else 2
                    )
                }
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }

        // Post likes, rewards and comment likes all share lv_like. When an animation ends,
        // zantvUps decides whether the post's like icon or a parked comment counter is redrawn.
        lv_like.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                        if (zantvUps==null){
                            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
                        }else {
                            // Shows the count that commentPraseRequest already raised, then clears
                            // the pair, so the next animation falls back to the post icon.
                            zantvUps?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
                            zantvUps?.text = zanCommentLists?.ups.toString()
                            zantvUps?.visibility= View.VISIBLE
                            zantvUps = null
                            zanCommentLists = null
                        }
                lv_like?.visibility= View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })

        tv_user_name.setOnClick {
            threadInfo?.let {
                context?.let { it1 ->
                    it1.toNewCommunityUserCenter(
                        it.authorId.toLong()
                    )
                }
            }
        }
        short_sdv_icon.setOnClick {
            threadInfo?.let {
                point("点击用户头像")
                context?.let { it1 ->
                    it1.toNewCommunityUserCenter(
                        it.authorId.toLong()
                    )
                }
            }
        }

        tv_gunzhu.setOnClick {
            if (LoginUtil.getInstance().checkLogin()) {
                // Sends 1 with the author id while user_flag is 0, and 2 otherwise.
                // updatesetFollow flips the flag and restyles the button.
                if (threadInfo == null) return@setOnClick
                presenter.setFollow(
                    if (threadInfo?.user_flag == 0) 1 else 2, threadInfo?.authorId
                )
            } else {
                LoginRegisterSelectActivity.openForResult(this, 101)
            }
        }
        // No login check happens here. RewardClickAction is built with this fragment and invoked
        // right away.
        tv_rewardCount.setOnClick {
            if (threadInfo == null) return@setOnClick
            pointFunction("打赏")
            RewardClickAction(this)()
        }
        ll_forum.setOnClick {
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("button_name", "短视频详情页-论坛首页")
                    .add("page_name", "短视频详情页")
                    .build(), "function_button_click"
            )
            // The forum opens only when the post has a fid and the fragment still has a context.
            threadInfo?.fid?.let { fid -> context?.let { it.toForum(fid.toInt()) } }
        }
    }

    private fun initView() {
        // Both bars start at 0 with the thin progress bar shown, before the detail request goes
        // out.
        detail_video_seek_bar.progress = 0
        detail_video_progress.progress = 0
        detail_video_progress.visibility = View.VISIBLE
        detail_video_seek_bar.visibility = View.GONE
        presenter.getVideoDesc(vId)
    }

    override fun updateVideoDetail(bean: VideoDetail) {
        // A private post hides the player, user row, bottom bar, share button and progress, then
        // returns early. threadInfo, shareBean and userInfo therefore keep their earlier values,
        // which are null on the first load.
        if (bean.isPrivate == 1){
            ToastUtil.toastLongMessage("该内容不可见")

            ll_user.visibility =View.GONE
            video_player.visibility =View.GONE
            ll_bottom.visibility= View.GONE
            mShare.visibility= View.GONE
            detail_bottom_progress.visibility = View.GONE
            return
        }
        video_player.visibility =View.VISIBLE
        detail_bottom_progress.visibility = View.VISIBLE
        mShare.visibility= View.VISIBLE
        ll_user.visibility =View.VISIBLE
        ll_bottom.visibility= View.VISIBLE
        // The three beans are stored before anything below reads them. The menu, counters and
        // click handlers all depend on them afterwards.
        this.threadInfo = bean.threadInfo
        this.shareBean = bean.shareInfo
        this.userInfo = bean.userInfo
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", "新短视频详情页")
                .add("content_id", vId)
                .add("content_title", threadInfo!!.title)
                .add(
                    "author_name",
                    threadInfo!!.authorName
                )
                .add("refer_page_name", AppTracker.getReferer())
                .add("author_id", threadInfo!!.authorId)
                .add("content_attribution", "短视频")
                .add("content_attribution_type", "短视频")
                .build(), "content_detail_page_api_apply"
        )
        //添加通用笔记
        vId?.let { tId ->
            activity?.let {
                // A common note is inserted only when both the post id and a hosting activity are
                // present.
                presenter.insertCommonNote(
                    tId.toLong(),
                    threadInfo?.title,
                    it
                )
            }
        }

        tv_gunzhu.text = if (threadInfo != null && threadInfo?.user_flag == 0) "关注" else "已关注"

        // When user_flag is 0, the follow button shows the unfollowed label in filled style. It
        // shows the outlined followed style otherwise, which includes a null threadInfo.
        if (threadInfo != null && threadInfo?.user_flag == 0) {
            tv_gunzhu.text = "关注"
            threadInfo?.user_flag = 0

            tv_gunzhu.setTextColor(Color.parseColor("#FFFFFF"))
            tv_gunzhu.setBackgroundResource(R.drawable.bg_green_radius_6dp)

        } else {
            tv_gunzhu.text = "已关注"

            tv_gunzhu.setTextColor(Color.parseColor("#2EBF96"))
            tv_gunzhu.setBackgroundResource(R.drawable.bg_green_fff_line)
        }
        tv_user_name.text = threadInfo?.authorName
        ip_video_location.text = threadInfo?.ipLocation?.province
        short_sdv_icon.setImageURI(threadInfo?.headPortrait)
        // An empty title makes tv_title INVISIBLE, which keeps its space. An empty description
        // makes tv_content GONE, which removes it from the layout.
        if (threadInfo?.title!!.isNotEmpty()) {
            tv_title.text = threadInfo?.title
        } else {
            tv_title.visibility = View.INVISIBLE
        }
        if (threadInfo?.description!!.isNotEmpty()) {
            tv_content.text = TopicAndLockFriends.getMessageShow(threadInfo?.description!!)
            // The fold button is shown only when the description takes more than 4 lines, matching
            // the collapsed maxLines below. The lines are counted once the text is laid out.
            tv_content.post {
                if (tv_content.lineCount > 4) {
                    aflod.visibility = View.VISIBLE
                } else {
                    aflod.visibility = View.GONE
                }
            }
        } else {
            tv_content.visibility = View.GONE
        }

        // Playback starts at once and unmuted, and the shared mute flag in XPlayerManager is
        // cleared as well.
        video_player.setUp(threadInfo?.videoM3u8)
        video_player.startPlay()
        XPlayerManager.instance.MUTE = false
        video_player.setMute(false)
        tv_likes.text = bean.threadInfo.praiseCount.toString()
        tv_collecCount.text = bean.threadInfo.collecCount.toString()
        tv_rewardCount.text = bean.threadInfo.rewardCount.toString()
        tv_comment_count.text = bean.threadInfo.commentCount.toString()

        // When is_edit is 1, the update time is shown with an edited prefix; otherwise the publish
        // time is shown.
        if (bean.threadInfo.is_edit == 1) {
            tv_time.text = "编辑于" + bean.threadInfo.updateTime
        } else {
            tv_time.text = bean.threadInfo.putTime
        }
        // The menu depends on the viewer. The author gets permission, edit and delete, plus a top
        // or untop entry chosen by isTop when userGrade is 3 or more. Logged-in non-authors get
        // not-interested and report. Guests get only the four shared entries. The follow button is
        // hidden, and master is set, only for the author.
        if (LoginUtil.getInstance().checkLogin()) {
            if (bean.threadInfo.authorId == LoginUtil.getInstance().uid.toInt()) {
                tv_gunzhu.visibility = View.GONE
                if (userInfo?.userGrade!! >= 3) {
                    shareMore = arrayListOf(
                        "生成分享图",
                        "保存到相册",
                        "复制链接",
                        "倍速",
                        "权限设置",
                        if (bean.threadInfo.isTop == 0) "笔记置顶" else "取消笔记置顶",
                        "编辑",
                        "删除"
                    )
                } else {
                    shareMore = arrayListOf(
                        "生成分享图",
                        "保存到相册",
                        "复制链接",
                        "倍速",
                        "权限设置",
                        "编辑",
                        "删除"
                    )
                }
                master = true
            } else {
                tv_gunzhu.visibility = View.VISIBLE
                shareMore = arrayListOf("生成分享图", "保存到相册", "复制链接", "倍速", "不感兴趣", "举报")
            }
        } else {
            tv_gunzhu.visibility = View.VISIBLE
            shareMore = arrayListOf("生成分享图", "保存到相册", "复制链接", "倍速")
        }

        // 有收藏
        if (threadInfo != null && threadInfo!!.isCollection == 1) {
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.shouc, 0, 0)
        } else {
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collection, 0, 0)
        }

        // 点赞
        if (threadInfo != null && threadInfo!!.isPraise == 1) {
            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
        } else {
            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dianzan, 0, 0)
        }

        // 显示活动
        if (!bean.activityInfo.title.isNullOrBlank()) {
            ll_activity.visibility = View.VISIBLE
            tv_activity.text = bean.activityInfo.title
            Glide.with(requireContext())
                .load(bean.activityInfo.coverImg)
                .placeholder(R.drawable.ic_place_holder)
                .transform(RoundedCorners(dp2px(3)))
                .into(iv_activity)

            ll_activity.setOnClick(500) {
                context.toActivityDetail(bean.activityInfo.id)
            }
        }

        // 显示论坛
        if (!bean.threadInfo.fName.isBlank()) {
            ll_forum.visibility = View.VISIBLE
            tv_forum.text = bean.threadInfo.fName
        } else {
            ll_forum.visibility = View.GONE
        }
    }

    /**
     * When hasMore is true, a load-more page is appended. Otherwise this is a first page: an
     * existing popup is shown if hidden and then refreshed. If no popup exists, the lambda after
     * ?: is invoked at once to create and show one. The keyboard opens only on the first-page
     * path.
     */
    override fun updateCommentList(bean: CommentListBean) {
        if (hasMore) {
            adapter?.addData(bean.list)
            adapter?.notifyDataSetChanged()
        } else {
            mVideoDetailPopup?.let {
                if (!it.isShow) {
                    mVideoDetailPopup?.show()
                }
                mVideoDetailPopup?.refresh(bean)
            } ?: {
                mVideoDetailPopup =VideoDetailPopup(requireActivity(), bean,this@VideoDetailsFragment)
                XPopup.Builder(context)
                    .moveUpToKeyboard(false)
                    .asCustom(mVideoDetailPopup)
                    .show()
            }()
            if (isDisplaySoftKeyBoard) {
                mVideoDetailPopup?.inputMethodManager("")
                isDisplaySoftKeyBoard = false
            }
        }
    }

    /**
     * userFlag tells the popup the viewer's role: 1 when the viewer wrote both the post and the
     * comment, 2 the post only, 3 the comment only, 4 neither. For example, uid "42" with post
     * author 42 and comment author 7 gives 2. The adapter and position are stored first, so a
     * later delete removes this row.
     */
    private fun itemLongClickReply(
        adaptert: BaseQuickAdapter<CommentLists, BaseViewHolder>,
        position: Int,
        isLevelOneComment: Boolean = true
    ) {
        //界面点击的评论
        adapterCommentChat = adaptert
        poschatComments = position

        var userFlag = 0
        if ("${threadInfo?.authorId}"== LoginUtil.getInstance().uid&&adaptert.data[position].user_id==LoginUtil.getInstance().uid){
            userFlag =1
        }else  if ("${threadInfo?.authorId}"== LoginUtil.getInstance().uid){
            userFlag =2
        }else  if (adaptert.data[position].user_id== LoginUtil.getInstance().uid){
            userFlag =3
        }else {
            userFlag =4
        }
        val comment = adaptert.getItem(position)
        // When there is no CommentLists item at that position, no popup is shown.
        if (comment is CommentLists) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(
                    VideoCommonsPopup(
                        requireContext(),
                        "${comment.user_name}:${comment.conts}",
                        userFlag,
                        userInfo?.userGrade!!,
                        comment.is_top,
                        isLevelOneComment,
                        ItemLongClickReplyListener(comment, this@VideoDetailsFragment, Ref.IntRef().apply { element = userFlag }, isLevelOneComment, position))).show()
        }
    }

    //评论 贊操纵
    private fun commentPraseRequest(
        adaptert: BaseQuickAdapter<CommentLists, BaseViewHolder>,
        it: CommentLists,
        position: Int,
        view: View,
        parentOrChild: Boolean
    ) {
        // zanDoing blocks a second tap on the same comment until updatePraiseComment clears it.
        // The request goes out before the local change, and its action comes from user_is_ups as
        // it was before the tap.
        if (it.zanDoing) return

        it.zanDoing = true
        adapterZanChat = adaptert
        zanPosts = position
        // 请求点赞接口 1就是点赞，2是取消点赞
        presenter.praiseComment(
            vId, it.id, if (it.user_is_ups == "0") 1 else 2
        )
        // First-level rows and reply rows use different counter ids, so the other id is tried when
        // tv_ups is absent.
        var tvUpsChill = view.findViewById<TextView>(R.id.tv_ups)
        if (tvUpsChill == null) {
            tvUpsChill = view.findViewById<TextView>(R.id.tv_ups_t)
        }

        // Unliking lowers the count but never below 0, so "0" stays "0".
        if (it.user_is_ups == "1") {//點過贊
            tvUpsChill.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
            if (it.ups.toInt() >=1){
                it.ups = "${it.ups.toInt() - 1}"
            }
            it.user_is_ups = "0"
        } else {//未點過贊
            // Liking adds one, so "3" becomes "4". When lv_like is idle, the counter and comment
            // are parked in zantvUps and zanCommentLists, and the end listener of the next
            // animation redraws them.
            if (lv_like.isAnimating) {

                tvUpsChill.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
                it.user_is_ups = "1"
                it.ups = "${it.ups.toInt() + 1}"
                tvUpsChill.text=  it.ups
            }else {//动画结束时再刷新这一条

                it.ups = "${it.ups.toInt() + 1}"
                it.user_is_ups = "1"
                tvUpsChill.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.givalike, 0, 0)
                zantvUps = tvUpsChill
                zanCommentLists= it
            }
        }
       tvUpsChill.text=  it.ups
    }

    //回复框弹出
    fun replayPopwindows(it: CommentLists, position: Int) {
        // Guests go to login. Otherwise the comment becomes the reply parent, isChat becomes 3,
        // and the popup input opens addressed to the comment's author.
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.openForResult(this, 101)
        } else {
            parentId = it.id
            isChat = 3
            poschatComments = position
            parentIdName = it.user_name
            mVideoDetailPopup?.apply {
                inputMethodManager(it.user_name)
            }
        }
    }

    //置顶请求
    fun topPopwindows(it: CommentLists) {
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.openForResult(this, 101)
        } else {
            // Sends "1" when the comment is already topped and "2" otherwise. doXcommentTop
            // reloads page 1 when the answer arrives.
            var actionString = if (it.is_top == 1) "1" else "2"
            presenter.doXCommentTop(
                vId.toString(), it.id.toString(),
                actionString
            )
        }
    }

    //删除弹瞙
    fun delPopwindows(it: CommentLists) {
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.openForResult(this, 101)
        } else {
            // After the user confirms, the action is "2" when the viewer wrote the post and "1"
            // otherwise. The answer lands in doXcommentDelCommon.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)

                .asCustom(VideoDeletePopup(requireContext(), object : OnVideoDeleteBack {
                    override fun onDelete() {
                        var actionString =
                            if ("${threadInfo?.authorId}" == LoginUtil.getInstance().uid) "2" else "1"
                        presenter.doXCommentDelete(
                            vId.toString(), it.id.toString(),
                            actionString
                        )
                    }
                })).show()
        }
    }

    //举报弹瞙
    fun reasonPopwindows(it: CommentLists) {
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.openForResult(this, 101)
        } else {
            // The report text, comment id and comment author's id go to reasonComment.
            // updateReasonComment shows the thank-you toast.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(VideoReportPopup(requireContext(), object : OnVideoReportBack {
                    override fun onGetCommentText(comment: String) {
                        presenter.reasonComment(it.id, comment, it.user_id)
                    }
                })).show()
        }
    }

    fun beisuPopwindows() {
        // The chosen speed is applied to the player and kept in cureentBeisu for the next opening.
        XPopup.Builder(context).isDestroyOnDismiss(true)
            .asCustom(context?.let {
                VideoBeiSutPopup(it, cureentBeisu, object : OnVideoBeiSuBack {
                    override fun onGetBeisuText(speed: Float) {
                        cureentBeisu = speed
                        video_player.setSpeed(cureentBeisu)
                        ToastUtil.toastShortMessage("切换到${cureentBeisu}倍速播放")
                    }
                })
            }).apply {
                show()
            }
    }


    override fun updateAddComment(tid: CommentLists) {
        // After a successful add, the count goes up in threadInfo, on the label and in the popup.
        // The reply target is cleared and page 1 is reloaded so the new comment shows.
        // AddCommentEvent carries the post id and the comment text.
        threadInfo!!.commentCount += 1
        tv_comment_count.text = threadInfo?.commentCount.toString()
        mVideoDetailPopup?.updateCommentCount(true)
        parentId = null
        parentIdName = null
        hasMore = false
        page = 1
        presenter.getCommentList(vId, page)
        EventBus.getDefault().post(AddCommentEvent(vId.toString(), tid.conts))
        mVideoDetailPopup?.commentAddSuccess()
        isChat = 1
    }

    override fun updateReasonComment(tid: Any) {
        ToastUtil.toastShortMessage("亲爱的卡友，感谢你的举报")
    }

    /**
     * Only a failure changes data: the optimistic change is undone. A like that moved "0" to "1"
     * and 3 to 4 finds user_is_ups "1" here, so it goes back to 3 and "0". The item is found by
     * adapterZanChat and zanPosts, so they must not have moved since the request.
     */
    override fun updatePraiseComment(result: Boolean) {
        adapterZanChat?.getItem(zanPosts)?.let {
            it.zanDoing = false
            if (!result) {//只有失败才会还原
                if (it.user_is_ups == "0") {//點過贊
                    it.user_is_ups = "1"
                    it.ups = "${it.ups.toInt() + 1}"
                } else {
                    it.ups = "${it.ups.toInt() - 1}"
                    it.user_is_ups = "0"
                }
                when (adapterZanChat) {
                    is VideoCommentAdapter -> {
                        (adapterZanChat as VideoCommentAdapter).getItem(zanPosts)?.ups = it.ups
                    }
                    is VideoCommentChatAdapter -> {
                        (adapterZanChat as VideoCommentChatAdapter).getItem(zanPosts)?.ups = it.ups
                    }
                }
                adapterZanChat?.notifyItemChanged(zanPosts)
            }
        }
    }

    override fun doXcommentDelCommon(tid: Response) {
        // The comment count drops, and the row at poschatComments is removed from
        // adapterCommentChat. The size check skips the removal, toast and event when the position
        // is out of range, but the count still drops.
        threadInfo!!.commentCount -= 1
        tv_comment_count.text = threadInfo?.commentCount.toString()
        mVideoDetailPopup?.updateCommentCount(false)
        adapterCommentChat?.apply {
            if (this.data.size>poschatComments){
                this.data.removeAt(poschatComments)
                adapterCommentChat?.notifyDataSetChanged()
                ToastUtil.toastShortMessage("删除成功")
                EventBus.getDefault().post(DeleteCommentEvent(vId.toString()))
            }
        }
    }

    override fun doXcommentTop(tid: Response) {
        // Page 1 is reloaded so the new top order shows, and the server message is shown as a
        // toast.
        hasMore = false
        page = 1
        presenter.getCommentList(vId, page)
        ToastUtil.toastShortMessage(tid.errorMsg)
    }


    /**
     * The follow state flips locally on every answer, and the server message is shown first. Only
     * an unfollow posts UnFavUserEvent.
     */
    override fun updatesetFollow(tid: Response) {
        ToastUtil.toastShortMessage(tid.errorMsg)
        if (threadInfo != null && threadInfo?.user_flag == 0) {
            point("关注")//关注
            threadInfo?.user_flag = 1
           tv_gunzhu.text = "已关注"
            tv_gunzhu.setTextColor(Color.parseColor("#2EBF96"))
            tv_gunzhu.setBackgroundResource(R.drawable.bg_green_fff_line)

        } else {
            point("取消关注")
            tv_gunzhu.text =  "关注"
            threadInfo?.user_flag = 0

            tv_gunzhu.setTextColor(Color.parseColor("#FFFFFF"))
            tv_gunzhu.setBackgroundResource(R.drawable.bg_green_radius_6dp)

            EventBus.getDefault().post(UnFavUserEvent())
        }
    }

    /**
     * The flip is based on the flag before the answer. A flag of 0 becomes favourited with the
     * count raised, for example 5 to 6. Otherwise the count drops, but not below 0. FavCountEvent
     * carries the post id, 1 or 0, and the new count.
     */
    override fun updatedoCollection(tid: Response) {
        if (threadInfo != null && threadInfo!!.isCollection == 0) {
            point("收藏")// 收藏
            threadInfo?.isCollection = 1
            ToastUtil.toastShortMessage("收藏成功")
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.shouc, 0, 0)
            threadInfo?.let {
                it.collecCount += 1
            }
            tv_collecCount.text = threadInfo?.collecCount.toString()
            EventBus.getDefault().post(FavCountEvent(vId.toString(), 1, threadInfo!!.collecCount))
        } else {
            point("取消收藏")
            threadInfo?.isCollection = 0
            ToastUtil.toastShortMessage("取消收藏")
            tv_collecCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_collection, 0, 0)
            threadInfo?.let {
                if (it.collecCount > 0) {
                    it.collecCount -= 1
                }
            }
            tv_collecCount.text = threadInfo?.collecCount.toString()
            EventBus.getDefault().post(FavCountEvent(vId.toString(), 0, threadInfo!!.collecCount))
        }
    }

    /**
     * Same pattern as favourites: flip by the prior flag, keep the count at 0 or above, and post
     * LikeCountEvent with the post id, 1 or 0, and the new count.
     */
    override fun updatedoThreadPraise(tid: Response) {
        if (threadInfo != null && threadInfo!!.isPraise == 0) {
            point("点赞")// 点赞
            threadInfo?.isPraise = 1
            ToastUtil.toastShortMessage("点赞成功")
            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
            threadInfo?.let {
                it.praiseCount += 1
            }
            tv_likes.text = threadInfo?.praiseCount.toString()
            EventBus.getDefault().post(LikeCountEvent(vId.toString(), 1, threadInfo!!.praiseCount))
        } else {
            point("取消点赞")
            threadInfo?.isPraise = 0
            ToastUtil.toastShortMessage("取消点赞")
            tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_dianzan, 0, 0)
            threadInfo?.let {
                if (it.praiseCount > 0) {
                    it.praiseCount -= 1
                }
            }
            tv_likes.text = threadInfo?.praiseCount.toString()
            EventBus.getDefault().post(LikeCountEvent(vId.toString(), 0, threadInfo!!.praiseCount))
        }
    }

    /**
     * isTop flips by its prior value, and a refresh message is posted so that lists showing the
     * post can reload.
     */
    override fun updatedoThreadTop(tid: Response) {
        if (threadInfo != null && threadInfo!!.isTop == 0) {
            threadInfo?.isTop = 1
            ToastUtil.toastShortMessage("置顶成功")
        } else {
            ToastUtil.toastShortMessage("取消置顶成功")
            threadInfo?.isTop = 0
        }
        EventBus.getDefault().post(EventMessageBean("TOP_OR_CLEARTOP_REFRESH_LIST"))
    }

    override fun showMessage(msg: String?) {
        ToastUtil.toastShortMessage(msg)
    }

    override fun onDestroy() {
        // Pending taps and hides are dropped before the player is released, so a queued toggle
        // cannot run after release. onDestroyView has done the same earlier.
        mHandler?.removeCallbacksAndMessages(null)
        if (video_player!=null){
            video_player.releasePlayer()
        }
        super.onDestroy()
    }

    /**
     * Although declared below onViewCreated, this property is set at construction, before any
     * lifecycle callback uses it.
     */
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MES_HIDE_SEEKBAR -> {
                    if (!isBottomProgressed) {
                        detail_video_progress?.visibility = View.VISIBLE
                        detail_video_seek_bar?.visibility = View.GONE
                    }
                }
                MES_STOP_SEEKBAR -> {
                    // Only the message from the latest recorded tap toggles playback; a message
                    // from an earlier tap fails the arg1 match. Both sides are cut to Int in the
                    // same way.
                    if (msg.arg1==lastTime.toInt()&&System.currentTimeMillis()-lastTime>CLICK_THRESHOLD){
                        playSwitch()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun updatedoThreadPermission(tid: Response) {
        // isPrivate flips locally by its prior value. The screen is not reloaded.
        if (threadInfo != null && threadInfo!!.isPrivate == 0) {
            threadInfo?.isPrivate = 1
            ToastUtil.toastShortMessage("笔记设置为仅自己可见")
        } else {
            threadInfo?.isPrivate = 0
            ToastUtil.toastShortMessage("笔记设置为公开")
        }
    }

    override fun updatedoThreadDelete(tid: Response) {
        // The screen closes, and HomeNoteDeleteEvent tells other lists which post was deleted.
        finish()
        EventBus.getDefault().post(HomeNoteDeleteEvent(vId.toString()))
    }

    override fun updatedoThreadNoInterest(tid: Response) {
        ToastUtil.toastShortMessage("已经为您优化")
        finish()
    }

    override fun updateReptort(tid: Response) {
        ToastUtil.toastShortMessage("举报成功")
    }

    override fun updateReword(tid: Response) {
        // The reward count rises by revordCount, isReward is set, and the user's balance drops by
        // the same amount. The reward animation then plays on the shared lv_like.
        ToastUtil.toastShortMessage("打赏成功")
        threadInfo!!.rewardCount = threadInfo!!.rewardCount +revordCount
        threadInfo!!.isReward = 1
        userInfo!!.iCount = userInfo!!.iCount - revordCount
        tv_rewardCount.text = threadInfo!!.rewardCount.toString()
        lv_like.visibility = View.VISIBLE
        lv_like.setAnimation("detail_reword.json")
        lv_like.playAnimation()
    }

    override fun onGetCommentText(comment: String) {
        // A blank comment shows a toast, and one over 300 characters is refused. Otherwise the
        // comment is sent with parentId, so a null parent makes a top-level comment.
        if (!comment.isNullOrBlank()) {
            if (comment.length > 300) {
                ToastUtil.toastShortMessage("请输入评论过长")
                return
            }
            presenter.addComment(vId, comment, parentId)
            vId?.apply {
                PinLun.pinlunMap.put(this, "")
            }
        } else {
            ToastUtil.toastShortMessage("请输入评论内容")
        }
    }

    override fun onGetCommentDissmis() {
        // Closing the input clears the reply target, so the next comment is top-level.
        parentId = null
        parentIdName = null
        isChat = 1
    }

    override fun onGetAdapter(adapters: VideoCommentAdapter?) {
        // Wires the first-level adapter. A long press on a row or on content_left opens the action
        // popup, and child clicks go to onItemChildClickListener. A row tap opens a reply; isChat
        // ends at 2 because replayPopwindows set it to 3 first.
        this.adapter = adapters
        //一级评论
        adapters?.let { adp ->
            adp.setOnItemLongClickListener { adapter, view, position ->
                Log.e("--------------", "----" + position + "------")
                itemLongClickReply(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position)
                true
            }

            adp.setOnItemChildClickListener { adapter, view, position ->
                onItemChildClickListener(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, view, position)
            }
            adp.setOnItemChildLongClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.content_left -> {
                        itemLongClickReply(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position)
                    }
                }
                true
            }
            //item点击事件
            adp.setOnItemClickListener { adapter, view, position ->
                this.replayPopwindows(adapter.getItem(position) as CommentLists, position)
                isChat = 2
            }
        }

    }

    override fun onChildGetAdapter(adapterList: VideoCommentAdapter?, adapterChat: VideoCommentChatAdapter?, footerview: View, chilPosition: Int) {
        // A footer click in a reply list reuses the child-click path with the reply adapter and
        // position.
        onItemChildClickListener(adapterChat as BaseQuickAdapter<CommentLists, BaseViewHolder>, footerview, chilPosition)
    }

    override fun onChildLongGetAdapter(adapterChats: VideoCommentChatAdapter?) {
        // Wires a reply list. Long presses pass isLevelOneComment as false, so the action popup
        // treats the item as a reply. A row tap opens a reply without the isChat change made for
        // first-level rows.
        adapterChats?.setOnItemLongClickListener { adapter, view, position ->
            this.itemLongClickReply((adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>), position,false)
            true
        }

        //item点击事件
        adapterChats?.setOnItemClickListener { adapter, _, position ->
            this.replayPopwindows(adapter.getItem(position) as CommentLists, position)
        }
        //长按点击事件
        adapterChats?.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.comment_center, R.id.reply_context,
                R.id.second_comment, R.id.tv_conts_t -> this.itemLongClickReply(adapter as BaseQuickAdapter<CommentLists, BaseViewHolder>, position,false)
            }
            true
        }
    }


    override fun onLoadMore() {
        // Requests the next page; hasMore makes the answer append instead of refreshing.
        page += 1
        presenter.getCommentList(vId, page)
        hasMore = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code every login prompt here uses. A successful login reloads the
        // details, so the flags and menu match the account.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            presenter.getVideoDesc(vId)
            return
        }
    }

    override fun onDestroyView() {
        // Unregister pairs with the register in onViewCreated. The player is released together
        // with the view.
        EventBus.getDefault().unregister(this)
        mHandler?.removeCallbacksAndMessages(null)
        if (video_player!=null){
            video_player.releasePlayer()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment");
        // The player resumes before super.onResume, between the monitoring begin and end calls.
        if (video_player!=null){
            video_player.resumePlay()
        }
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment");

    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this);

        if (video_player!=null){
            if (video_player.state==4) video_player.releasePlayer() else video_player.pausePlay()
        }
        super.onPause()
    }

    override fun updateAddCommentError() {

    }

    override fun getVideoError() {
        // Any failure to load details closes the screen.
        finish()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The page-view event is sent each time the page becomes visible. Its fields are null if
        // this runs before updateVideoDetail.
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", "新短视频详情页")
                .add("content_title", threadInfo?.title)
                .add(
                    "content_attribution",
                    "普通帖子"
                )
                .add("content_attribution_type", "普通帖子")
                .add("author_id", threadInfo?.authorId)
                .add("author_name", threadInfo?.authorName)
                .add("content_id", vId)
                .build(), "content_detail_page_view"
        )//查看笔记

    }
//双击点赞,单击播放
    fun setOnDoubleTob(){
        // On a double tap, the animation plays (or the icon is set while it is still running), but
        // a like request is sent only when the post is not yet liked. A double tap therefore never
        // unlikes.
        if (LoginUtil.getInstance().checkLogin()){
            if (threadInfo==null)return
            if (lv_like.isAnimating){
                tv_likes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.dianzhanun, 0, 0)
            }else {
                lv_like.visibility= View.VISIBLE
                lv_like.setAnimation("detail_like.json")
                lv_like.playAnimation()
            }
            threadInfo?.let {
                if (it.isPraise == 0) {
                    presenter.dothreadpraise(
                        vId,
                        LoginUtil.getInstance().uname,
                        1
                    )
                }

            }
        }else {
            LoginRegisterSelectActivity.openForResult(this, 101)
        }

    }
    private fun onItemChildClickListener(
        adapter: BaseQuickAdapter<CommentLists, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Every child click stores its adapter and position as the pending like target, even
        // clicks that only open a reply or a profile. The view id then chooses between reply,
        // like, or the comment author's profile.
        if (!LoginUtil.getInstance().checkLogin()) {
            LoginRegisterSelectActivity.openForResult(this, 101)
        } else {
            adapterZanChat = adapter
            zanPosts = position
            val comment = adapter.getItem(position)
            if (comment is CommentLists) {
                when (view.id) {
                    R.id.content_left, R.id.comment_center, R.id.second_comment -> {
                        this.replayPopwindows(adapter.getItem(position)!!, position)
                    }
                    R.id.tv_ups, R.id.tv_ups_t -> {
                        this.commentPraseRequest(adapter, comment, position, view, false)
                    }
                    R.id.short_sdv_icon, R.id.short_sdv_icon_t,
                    R.id.tv_user_name,
                    R.id.tv_user_name_t -> {
                        context.toNewCommunityUserCenter(
                            comment.user_id.toLong()
                        )
                    }
                }
            }
        }
    }

    override fun onClickAt(edittext: MentionEditText) {
        // An @ in the comment input keeps that input as the target and opens the friend picker.
        mEtContent = edittext
        showFriendDialog()
    }

    // 选择好友
    private fun showFriendDialog() {
        // Builds a bottom dialog at half the screen height; for example, a 2340 px tall display
        // gives 1170. Load-more cancels any pending request before asking for the next page. Each
        // keyword change goes to the presenter. On opening, the keywords reset to null and the
        // first page is requested, which is answered in getFriendsSuccess.
        mFriendsDialog = Dialog(context!!, R.style.dialog_bottom_full)
        mFriendsDialog?.setCanceledOnTouchOutside(true)
        mFriendsDialog?.setCancelable(true)

        val window: Window? = mFriendsDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation) //添加动画

        val wm = window?.windowManager
        val display: Display? = wm?.defaultDisplay // 获取屏幕宽、高用

        val point = Point()
        display?.getSize(point)

        val dialogHeight = point.y/2
        val view: View = View.inflate(context,
            R.layout.choose_friends_dialog, null)
        window?.setContentView(view)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)

        mFriendsRv = view.findViewById(R.id.rv)
        mFriendsPrl = view.findViewById(R.id.prl)
        mFriendsEmpty = view.findViewById(R.id.friend_empty_view)
        mFriendsPrl?.setRefreshEnable(false)
        mFriendsRv?.setLoadMoreEnable(true)
        mFriendsRv?.adapter = mFriendAdapter
        mFriendsRv?.layoutManager = LinearLayoutManager(context)
        mFriendsRv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.cancelRequest()
                mFriendsPrl?.stopRefresh()
                presenter?.getFriendMore()
            }
        })
        view.findViewById<EditText>(R.id.keywords).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                presenter?.setFriendsKeywords(s.toString())
            }
        })
        mFriendsDialog?.show()

        presenter?.setFriendsKeywords(null)
        presenter?.getFriend()
    }

    /**
     * This adapter is built at construction and shared by every dialog, so it keeps earlier data
     * until setNewData replaces it. A pick is refused when the text length plus the name plus 2
     * exceeds 300: 290 + 9 + 2 = 301 is refused. After inserting, the dialog closes and the popup
     * input reopens with the reply target's name.
     */
    private val mFriendAdapter =
        NewPublishFriendsAdapter(null, object : NewPublishFriendsAdapter.OnFriendsListClickListener {
            override fun onItemClick(view: View, data: FriendBean) {
                mEtContent?.let {
                    if (it.text.toString().length + data.username.length + 2 > 300) {
                        ToastUtil.toastShortMessage("正文最多输入300字哦")
                        return
                    }
                    val user = User(data.uid.toString(), data.username)
                    it.insert(user)

                    mSelectFriend.add(data)
                    mFriendsDialog?.dismiss()
                    val commentName = parentIdName ?: ""
                    mVideoDetailPopup?.inputMethodManager(commentName)
                }
            }
        })

    override fun getFriendsMoreSuccess(t: FriendListResp) {
        mFriendsPrl?.stopRefresh()
        // The page is added only when a list is present. Load-more turns off once the loaded count
        // reaches total; for example, 40 loaded of 40 turns it off.
        if (null != t.list) {
            mFriendAdapter.addMore(t.list)
            mFriendsRv?.setIdle()

            if (mFriendAdapter.data.size >= t.total) {
                mFriendsRv?.setLoadMoreEnable(false)
            } else {
                mFriendsRv?.setLoadMoreEnable(true)
            }
        }
    }

    override fun getFriendsError(msg: String) {
        mFriendsPrl?.stopRefresh()
        ToastUtil.toastShortMessage(msg)
    }

    override fun getFriendsSuccess(t: FriendListResp?) {
        mFriendsPrl?.stopRefresh()
        // A null answer or list only stops the refresh. An empty list shows the empty view;
        // otherwise the list replaces earlier data, and load-more follows the same total check as
        // the paged answer.
        if (null != t && null != t.list) {
            if (t.list!!.size == 0) {
                mFriendsEmpty?.visibility = View.VISIBLE
                mFriendsRv?.visibility = View.GONE
            } else {
                mFriendsEmpty?.visibility = View.GONE
                mFriendsRv?.visibility = View.VISIBLE
                mFriendAdapter.setNewData(t.list)
                if (mFriendAdapter.data.size >= t.total) {
                    mFriendsRv?.setLoadMoreEnable(false)
                } else {
                    mFriendsRv?.setLoadMoreEnable(true)
                }
            }
        }
    }

    fun generateSharePic() {
        // Share text and link come from shareBean, and the author comes from threadInfo. The
        // aspect ratio is taken from the first picture only when both sides are positive; 720 by
        // 1280 gives 0.5625. The drawing util is created once and reused, and its result returns
        // through onPicCreateSuccess or onPicCreateFailure.
        val info = PicShareInfo()
        info.coverPic = shareBean?.imageUrl
        info.title = shareBean?.title
        info.describe = TopicAndLockFriends.replaceAllzkh(shareBean!!.content)
        info.shareLink = shareBean?.webLink
        info.userName = threadInfo?.authorName
        info.portraitPath = threadInfo?.headPortrait
        info.isVideo = true
        val picDetail = threadInfo?.pics?.list?.get(0)
        if (picDetail!!.width > 0 && picDetail.height > 0) {
            info.aspectRatio = picDetail.width.toFloat() / picDetail.height
        }
        //如果为空说明尚未初始化
        if (mDrawSharePicUtil == null) {
            //初始化
            mDrawSharePicUtil = DrawSharePicUtil(context, this)
        }
        mDrawSharePicUtil?.createSharePic(info, 2008)
    }

    override fun onPicCreateStart() {}

    override fun onPicCreateSuccess(localPath: String) {
        // Only a non-empty path opens the poster screen.
        if (!TextUtils.isEmpty(localPath)) {
            context.toSharePoster(localPath!!)
        }
    }

    override fun onPicCreateFailure(errMsg: String) {
        ToastUtil.toastShortMessage(errMsg)
    }

    /**
     * Mention clicks in tv_content open the user's page by id; topic clicks go to
     * highlightTopicCallBack.
     */
    override fun highlightCallBack(id: Int) {

        context.toNewCommunityUserCenter(
            id.toLong()
        )
    }

    override fun highlightTopicCallBack(id: Int) {
        context.toSubjectDetail(id)
    }


    fun getZanCommentLists(): CommentLists? {
        return zanCommentLists
    }

    fun setZanCommentLists(zanCommentLists: CommentLists?) {
        this.zanCommentLists = zanCommentLists
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.newcommunity.fragment.VideoDetailsFragment");

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name);
        super.setUserVisibleHint(isVisibleToUser);
    }

    fun  point(buttonName: String?){
        // Sends the content-consume event with post and author fields from threadInfo. followid is
        // added only for the follow and unfollow button names, so threadInfo must be set when
        // those are passed.
        setZhugeTrack(
            AssembleMapUtil.get().init()
            .add("content_type","短视频")
            .add("page_name","新短视频详情页")
            .add("refer_page_name",AppTracker.getReferer())
            .add("content_title",threadInfo?.title)
            .add("content_attribution","短视频")
            .add("content_attribution_type","短视频")
            .add("author_id",threadInfo?.authorId)
            .add("author_name",threadInfo?.authorName)
            .add("content_id",vId)
            .apply {
                if (buttonName == "关注" || buttonName == "取消关注") {
                    add("followid", threadInfo!!.authorId)
                }
            }
                .build(), "content_consume"
        )
    }
    fun  trackContentCompleteEvent(title: String?,id:String?,duration:String?,process:Int){
        // Post fields come from threadInfo. The duration and process arguments become
        // content_duration and the bucketed process.
        setZhugeTrack(
            AssembleMapUtil.get().init()
            .add("page_name","新短视频详情页")
            .add("content_title",threadInfo?.title)
            .add("content_attribution","短视频")
            .add("content_attribution_type","短视频")
            .add("author_id",threadInfo?.authorId)
            .add("author_name",threadInfo?.authorName)
            .add("content_duration",duration)
            .add("process",process)
            .build(), "content_complete")
    }

    fun pointFunction(buttonName: String){
        // A plain button-click event that carries only the button name and the page name.
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name",buttonName)
                .add("page_name","新短视频详情页")
                .build(),
            "function_button_click"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//刷新页面(发布完成)
    fun refresh(event: NewPublishSucessEvent) {
        // Reloads the details only when the finished publish has this post's id, compared as
        // strings.
        if (event.tid == vId.toString()) presenter.getVideoDesc(vId)
    }

    override fun responseActivityDetails(data: ActivityDetails) {
    }

}
