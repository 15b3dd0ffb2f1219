/*
 * Hosts the detail screen of one live room: it loads the room through the presenter, then sets up
 * the video player and a child panel from the loaded state. When the room is live and has an ad
 * video, the ad plays first. While a recording plays, chat messages are replayed as barrages in
 * ten-second buckets fetched ahead of time. The fragment also reacts to chat events and network
 * changes posted on EventBus, and it opens the reply box and the share menu. Shared fields carry
 * these flows: data, mVideoTime, playbackMap, isPlayingAd and mDisplayTag. EventBus registration
 * runs from onCreateView to onDestroyView.
 */
package com.dorrorel.comp.live.detail

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.chat.ChatInfoFragment
import com.dorrorel.comp.live.chat.openChatInfo
import com.dorrorel.comp.live.chat.interactor.LIVE_BEGIN
import com.dorrorel.comp.live.chat.interactor.LIVE_END
import com.dorrorel.comp.live.chat.interactor.LIVE_SAY
import com.dorrorel.comp.live.comment.event.LiveCommentEvent
import com.dorrorel.comp.live.comment.fragment.LiveCommentFragment
import com.dorrorel.comp.live.comment.fragment.newInstanceCommentFragment
import com.dorrorel.comp.live.comment.view.IActivityResult
import com.dorrorel.comp.live.comment.view.IActivityResultHelper
import com.dorrorel.comp.live.detail.event.EventClickSendChat
import com.dorrorel.comp.live.detail.event.EventPtvChangeState
import com.dorrorel.comp.live.detail.event.EventReceiveChatMsg
import com.dorrorel.comp.live.detail.event.EventReceiveDetailMsg
import com.dorrorel.comp.live.detail.event.EventReceiveNetState
import com.dorrorel.comp.live.detail.interactor.LiveNetStateChangeInteractor
import com.dorrorel.comp.live.detail.presenter.LiveDetailContainerPresenter
import com.dorrorel.comp.live.detail.service.LiveNetStateChangeReceiver
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.player.LiveBroadcastPlayerListener
import com.dorrorel.comp.player.VideoLiveBroadcastPlayer
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.data.entity.XbbItemDetail
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(LiveDetailContainerPresenter::class)
class LiveDetailContainerFragment : AbsFragment<LiveDetailContainerPresenter>(), LiveDetailContainerInteractor<LiveDetailInfo>, IActivityResult, LiveNetStateChangeInteractor<LiveDetailInfo>, PicShareInteractor {
    /**
     * Set to true only when a reload comes from the retry controls on the player overlay.
     * onSuccess and onLoadStart then treat the load as a player-only refresh and leave the page
     * state alone.
     */
    private var isPlayerErrorClick = false
    @JvmField
    var isPlayingAd = false
    @JvmField
    var mDrawSharePicUtil: DrawSharePicUtil? = null
    @JvmField
    var liveActionEndType = 0
    @JvmField
    var mRoomId = 0
    @JvmField
    var mShareType = 0
    @JvmField
    var mVideoTime: Long = 0
    private var mNetStateChangeReceiver: LiveNetStateChangeReceiver? = null
    /**
     * Login helper used by checkOrLogin and checkLogin.
     */
    private val mLoginUtil = LoginUtil.getInstance()

    /**
     * Lazy, so the first read must come after the view exists. Reading it earlier makes
     * requireView throw.
     */
    internal val mVideoPlayer: VideoLiveBroadcastPlayer by lazy {
        requireView().findViewById<VideoLiveBroadcastPlayer>(R.id.live_player)
    }
    /**
     * Room info behind the most recently built share menu.
     */
    private var mShareInfo: LiveDetailInfo? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Latest room info from onSuccess. Chat events update its playing and playback fields, and
     * null means no room has loaded yet.
     */
    var data: LiveDetailInfo? = null
    @JvmField
    val playbackMap = mutableMapOf<Long, Map<String, List<ChatMsg.Msg>>>()
    @JvmField
    var playbackReaquestMin: Long = 0
    /**
     * Class name of the child fragment now shown. It is used as its fragment tag.
     */
    private var mDisplayTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    /**
     * Registering here pairs with the unregister in onDestroyView, so events are received only
     * while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this@LiveDetailContainerFragment)
        return setContentViewKt(inflater.inflate(R.layout.live_fragment_live_bradcast_detail, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again here as well as in onCreate.
        setSwipeBackEnable(false)
        // Runs before loading, so the player already has its final size when data arrives.
        adapterPlayerHeight()
        mRoomId = arguments?.getInt("live_id") ?: 2
        isPlayerErrorClick = false
        //loadData
        presenter.loadRoom(mRoomId, this)
        val llLiveLoadErrorContainer = requireView().findViewById<LinearLayout>(R.id.comment_failure)
        // Full-page retry, which leaves isPlayerErrorClick false. onLoadStart then shows the page
        // loading state, and onSuccess rebuilds the child panel.
        llLiveLoadErrorContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isPlayerErrorClick = false
                presenter.loadRoom(mRoomId, this@LiveDetailContainerFragment)
            }

        })
        // Created here and registered or unregistered by the visibility and resume or pause
        // callbacks below.
        mNetStateChangeReceiver = LiveNetStateChangeReceiver(context, this)
        (activity as? IActivityResultHelper)?.registerIActivityResult(presenter)
        initReplyView()

        // The configuration value is cast straight to Boolean. The share button appears only when
        // it is true.
        if (sGetConfiguration("is_live_share_enable") as Boolean) mVideoPlayer.setShareVisible()

        requireView().findViewById<RelativeLayout>(R.id.rl_live_player_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

            }

        })

        //error内控件出发点击回调
        requireView().findViewById<ImageView>(R.id.iv_live_refresh).setOnClickListener(object : View.OnClickListener {
            // Player-overlay retry. Setting the flag first makes onLoadStart keep the page content
            // and only show the overlay spinner.
            override fun onClick(v: View?) {
                isPlayerErrorClick = true
                presenter.loadRoom(mRoomId, this@LiveDetailContainerFragment)
            }

        })

        //error内控件出发点击回调
        requireView().findViewById<TextView>(R.id.tv_start_bottom).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isPlayerErrorClick = true
                presenter.loadRoom(mRoomId, this@LiveDetailContainerFragment)
            }

        })

        requireView().findViewById<ImageView>(R.id.iv_back_error).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        BloodJarUtil.open(activity, false)
    }

    // player keeps a 16:9 ratio at full width
    private fun adapterPlayerHeight() {
        val screenWidth = context?.run {
            getScreenWidth()
        } ?: 1080
        val videoLiveBroadcastPlayer = requireView().findViewById<VideoLiveBroadcastPlayer>(R.id.live_player)
        val layoutParams = videoLiveBroadcastPlayer.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = 9 * screenWidth / 16
        videoLiveBroadcastPlayer.layoutParams = layoutParams
    }

    /**
     * Does nothing when data is null. Otherwise it attaches the player listener, picks the ad or
     * the room's own source, sets the cover and tries to start playback. It is called again on
     * each successful load, so the listener is replaced each time.
     */
    private fun init(data: LiveDetailInfo?) {
        mVideoTime = 0
        data?.also { it ->
            mVideoPlayer.setVideoExtendListener(object : LiveBroadcastPlayerListener {
                override fun onComplete() {

                }

                override fun liveEndAction(type: Int) {
                    liveActionEndType = type
                }

                override fun liveAction(type: String) {
                    // For a "playEnd" event, the recorded end type picks the third tracking value:
                    // 1, 2 and 4 are passed as is, and any other value becomes "3". The type is
                    // then cleared so the next end starts fresh.
                    if ("playEnd" == type) {
                        if (liveActionEndType == 1) {
                            trackLiveEvent((arguments?.getInt("live_id") ?: 2).toString(), type, "1")
                        } else if (liveActionEndType == 2) {
                            trackLiveEvent((arguments?.getInt("live_id") ?: 2).toString(), type, "2")
                        } else if (liveActionEndType == 4) {
                            trackLiveEvent((arguments?.getInt("live_id") ?: 2).toString(), type, "4")
                        } else {
                            trackLiveEvent((arguments?.getInt("live_id") ?: 2).toString(), type, "3")
                        }
                        liveActionEndType = 0
                    } else {
                        trackLiveEvent((arguments?.getInt("live_id") ?: 2).toString(), type, null)
                    }
                }

                override fun goShare(isScreen: Boolean) {
                    buildMoreMenuAction(it, isScreen)
                }

                override fun goBack() {
                    liveActionEndType = 2
                    finish()
                }

                override fun inputComment() {
                    // The runnable checks login again, so when the login flow is still open after
                    // the delay, nothing is shown.
                    val runnable = object : UIRunnableImpl() {
                        override fun uiRun() {
                            if (LoginUtil.getInstance().checkLogin()) {
                                mVideoPlayer.setEditCommentVisible()
                            }
                        }
                    }
                    // When the user is already logged in, the edit box opens at once. Otherwise
                    // the check runs again 100 ms later.
                    if (LoginUtil.getInstance().checkOrLogin(this@LiveDetailContainerFragment)) {
                        runnable.run()
                    } else {
                        postDelay(runnable, 100L)
                    }
                }

                override fun sendComment(comment: CharSequence) {
                    // Comments are stamped with time 0 while playing is 0, and with the current
                    // second otherwise.
                    EventBus.getDefault().post(EventReceiveDetailMsg(comment.toString(), if (it.info.playing == 0) 0 else mVideoTime))
                }

                // Example for a recording (live type 2): time 38500 ms gives second 38. Since 38 %
                // 10 == 8 and no chunk 40 is cached, the seconds 40 to 50 are requested and stored
                // under key 40. At second 41, the lookup uses bucket 41 - 41 % 10 = 40 and the
                // entry "41".
                override fun onTime(time: Long) {
                    mVideoTime = time / 1000
                    // Any exception raised while replaying barrages is swallowed, so a bad chunk
                    // cannot break the time callback.
                    try {
                        if (mVideoPlayer.getLiveType() == 2 && !isPlayingAd) {
                            if (mVideoTime % 10L == 8L) {
                                // This check prevents a second request for a chunk that is already
                                // cached. It cannot catch one that is still in flight.
                                if (playbackMap[mVideoTime + 2] == null) {
                                    playbackReaquestMin = mVideoTime + 2
                                    presenter.loadPlayBack(mRoomId, mVideoTime + 2, mVideoTime + 12)
                                }
                            }

                            val playbackMsg: Map<String, List<ChatMsg.Msg>>? = playbackMap.get((mVideoTime - mVideoTime % 10L))
                            if (!playbackMsg.isNullOrEmpty()) {
                                if (playbackMsg[mVideoTime.toString()] != null) {
                                    val playbackList = playbackMsg[mVideoTime.toString()]
                                    if (playbackList != null) {
                                        for (playback in playbackList) {
                                            mVideoPlayer.addBarrage(
                                                    playback.content, playback.fsize, playback.fcolor, 0)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }

                }

            })

            // The ad runs first only when isAddAd is true. Otherwise the room's own source is set
            // directly.
            if (isAddAd(it)) {
                initAdPlayer(it)
            } else {
                changeMediaStatus(it)
            }
            mVideoPlayer.setCoverImage(it.info.imgUrl)
            // Starts at once for the ad or the chosen source, subject to the network checks in
            // startVideo.
            startVideo()
        }
    }

    /**
     * True only when ad info exists, the room is playing (1) and the ad video URL is not empty. A
     * null liveData gives false.
     */
    private fun isAddAd(liveData: LiveDetailInfo?): Boolean = (liveData?.adInfo?.let { liveData.info.playing == 1 && it.videoUrl.isNotEmpty() }
            ?: false)

    /**
     * Plays the ad video in place of the stream. onAdComplete then switches to the real source
     * through changeMediaStatus and starts it. isPlayingAd stays true for that whole time.
     */
    private fun initAdPlayer(liveData: LiveDetailInfo?) {
        isPlayingAd = true
        val adInfo = liveData?.adInfo
        mVideoPlayer.setAdClickListener(object : VideoLiveBroadcastPlayer.AdClickListener {
            override fun onAdComplete() {
                // The listener is removed first, so later ad callbacks cannot fire twice.
                mVideoPlayer.setAdClickListener(null)
                mVideoPlayer.setAdVisible(View.GONE)
                isPlayingAd = false
                changeMediaStatus(liveData)
                startVideo()
            }

            override fun onAdBackClick() {
                mVideoPlayer.setAdClickListener(null)
                finish()
            }

            override fun onAdClick() {
                // adInfo is only non-null here because this path is entered after isAddAd returned
                // true.
                context?.toWebView(adInfo!!.linkUrl)
            }
        })
        mVideoPlayer.setLiveType(2)
        mVideoPlayer.setUp(adInfo?.videoUrl)
        mVideoPlayer.setAdVisible(View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView also releases all videos, so whichever runs first stops playback.
        XPlayerManager.getInstance().releaseAllVideos()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The receiver may be null here, so it is rebuilt if needed. It is registered again on
        // each visible or resume call.
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = LiveNetStateChangeReceiver(context, this)
        }
        mNetStateChangeReceiver?.register(context)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mNetStateChangeReceiver?.unregister(context)
    }

    override fun onResume() {
        super.onResume()
        // Clears the global mute flag before resuming, so sound comes back after returning to the
        // page.
        XPlayerManager.getInstance().MUTE = false
        mVideoPlayer.resumePlay()

        requireView().findViewById<ParticipateView>(R.id.live_reply_view).onResume()

        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = LiveNetStateChangeReceiver(context, this)
        }
        mNetStateChangeReceiver?.register(context)
    }

    /**
     * Does nothing while already playing. Wi-Fi starts at once. Other connections show the
     * data-usage tip when XPlayerUtils.needShowNetworkTip is set, and start otherwise. With no
     * connection, the player shows its network error.
     */
    private fun startVideo() {
        //網絡判斷
        if (mVideoPlayer.isPlaying()) return
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                mVideoPlayer.startPlay()
            } else {
                if (XPlayerUtils.needShowNetworkTip) {
                    mVideoPlayer.showNetworkTips()
                } else {
                    mVideoPlayer.startPlay()
                }
            }
        } else {
            mVideoPlayer.showNetworkError()
        }
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayer.pausePlay()
        requireView().findViewById<ParticipateView>(R.id.live_reply_view).onPause()

        // Unregistered here and in onSupportInvisible, so network events stop whenever the page is
        // paused or hidden.
        mNetStateChangeReceiver?.unregister(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        XPlayerManager.getInstance().releaseAllVideos()
        EventBus.getDefault().unregister(this@LiveDetailContainerFragment)
        // Called after super.onDestroyView, while requireView still returns this fragment's view.
        requireView().findViewById<ParticipateView>(R.id.live_reply_view).dispose()

        mDrawSharePicUtil?.dispose()
    }

    /**
     * Back presses are handled in this order: the player (for example full screen), then an open
     * share menu, full-screen exit, then the reply box. Only when none of them consumes the press
     * is end type 2 recorded and false returned, so the host handles the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (!mVideoPlayer.onBackPressedSupport()) {
            if (requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView) != null) {
                val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)

                if (furtherActionView != null && furtherActionView.onBackPressed()) {
                    val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)
                    furtherActionView?.close()
                    return true
                }
            }
            if (mVideoPlayer.isFullScreenMode) {
                mVideoPlayer.exitFullscreen()
                return true
            }

            val participateView = requireView().findViewById<ParticipateView>(R.id.live_reply_view)
            if (participateView.onBackPressed()) return true

            liveActionEndType = 2
            false
        } else true
    }

    override fun onStateChange(type: NetworkUtils.NetworkType) {
        // The event is posted for every network type before any filtering, so other subscribers
        // still see lost or unknown states.
        EventBus.getDefault().post(EventReceiveNetState(type))
        when (type) {
            NetworkUtils.NetworkType.NETWORK_UNKNOWN, NetworkUtils.NetworkType.NETWORK_NO -> {
            }

            NetworkUtils.NetworkType.WIFI -> {
                // Network changes are ignored until a room has loaded.
                data ?: return
                mVideoPlayer.hideNetworkTips()
                if (mVideoPlayer.isPlaying()) return
                mVideoPlayer.resumePlay()
            }
            else -> {
                data ?: return
                if (XPlayerUtils.needShowNetworkTip) {
                    if (mVideoPlayer.isPlaying())
                        mVideoPlayer.pausePlay()
                    mVideoPlayer.showNetworkTips()
                } else {
                    if (mVideoPlayer.isPlaying()) return
                    mVideoPlayer.resumePlay()
                }
            }
        }
    }

    /**
     * Keeps the requested favorite state on success, then redraws the menu to match.
     */
    override fun onCollectOperateSuccess(liveData: LiveDetailInfo, msg: String, isFavorite: Boolean) {
        liveData.info.isCollected = isFavorite;
        XPlayerUtils.showToast(context, msg, false);
        val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)
        furtherActionView?.invalidateState()
    }

    override fun onCollectOperateFail(liveData: LiveDetailInfo, msg: String, isFavorite: Boolean) {
        // Sets the opposite of the requested state, so the menu shows the value from before the
        // click.
        liveData.info.isCollected = !isFavorite
        val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)
        furtherActionView?.invalidateState()
    }

    override fun loadPlayBackSuccess(value: Map<String, List<ChatMsg.Msg>>) {
        // Stored under the key recorded when the request was made. A response therefore lands in
        // whichever chunk was requested last.
        playbackMap.put(playbackReaquestMin, value)
    }

    override fun loadPlayBackFailure(value: String) {
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatMsg(event: EventReceiveChatMsg) {
        val res = event.msg
        // LIVE_BEGIN moves playing to 1 and sets the ad or live source. Playback starts after 1500
        // ms instead of at once.
        if (res.msg.type == LIVE_BEGIN) {
            data?.info?.playing = 1 //直播預告變更正在直播
            if (isAddAd(data)) {
                initAdPlayer(data)
            } else {
                changeMediaStatus(data)
            }

            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    mVideoPlayer.startPlay()
                }
            }, 1500L)
        } else if (res.msg.type == LIVE_END) {
            // LIVE_END moves playing to 2 and takes the recording URL from the message. It then
            // loads the first replay chunk (0 to 10) and switches the panel to the comment list
            // before starting the recording after 1500 ms.
            data?.info?.playing = 2 //直播變更直播結束
            data?.info?.playback = res.msg.playback
            changeMediaStatus(data)
            presenter.loadPlayBack(mRoomId, 0, 10)
            val rid = data?.info?.rid ?: 2
            changeFragment(newInstanceCommentFragment(rid, data?.recommendList))
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    mVideoPlayer.startPlay()
                }
            }, 1500L)
        } else if (res.msg.type == LIVE_SAY) {
            // The UIDs are compared as strings. When the message is the user's own echo, the send
            // is tracked and the reply box is cleared and closed.
            if (res.msg.uid.toString() == LoginUtil.getInstance().uid.toString()) {
                trackSendBarrageEvent("live", (arguments?.getInt("live_id") ?: 2).toString())
                requireView().findViewById<ParticipateView>(R.id.live_reply_view).clearText()
                requireView().findViewById<ParticipateView>(R.id.live_reply_view).close()
            }
            // 广告过程中不显示弹幕
            if (!isPlayingAd) {
                mVideoPlayer.addBarrage(res.msg.content, res.msg.fsize, res.msg.fcolor, 0)
            }
        }
    }

    /**
     * Opens the reply box for chat: warning threshold 20, no emoji, chat hint and title. It does
     * nothing if the box is already open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatClick(event: EventClickSendChat) {
        requireView().findViewById<ParticipateView>(R.id.live_reply_view)?.also {
            if (it.isOpened) return
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).wntv.setWarnNumber(20)
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).setHint("发表评论")
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).setTitle("评论")
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).showEmoji(false)
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).open()
        }
    }

    /**
     * Opens the reply box for comment replies with the hint from the event, emoji on and a
     * threshold of 500. It is skipped when the box is open or this fragment is not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatClick(event: LiveCommentEvent.onSendReplyClickListener) {
        requireView().findViewById<ParticipateView>(R.id.live_reply_view)?.also {
            if (it.isOpened) return
            if (!isSupportVisible) return
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).setHint(event.hint)
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).showEmoji(true)
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).wntv.setWarnNumber(500)
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).open()
        }
    }

    /**
     * After a comment is published, the box is closed if it is open, and its text is always
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishComment(event: LiveCommentEvent.onPublishState) {
        val it = requireView().findViewById<ParticipateView>(R.id.live_reply_view)
        if (it.isOpened) {
            requireView().findViewById<ParticipateView>(R.id.live_reply_view).close()
        }
        requireView().findViewById<ParticipateView>(R.id.live_reply_view).clearText()
    }

    override fun onSuccess(t: LiveDetailInfo) {
        data = t
        // When a player-overlay retry finds the room ended, only the player is rebuilt and the
        // overlay hidden. The child panel and page state stay as they are.
        if (t.info != null && t.info.playing == 2 && isPlayerErrorClick) {
            init(data)
            isPlayerErrorClick = false
            requireView().findViewById<RelativeLayout>(R.id.rl_live_player_refresh).visibility = View.GONE
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_live_player_refresh).visibility = View.GONE
        // State 0 is the content state that replaces the loading state set in onLoadStart.
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(0)
        data?.run {
            // An ended room (playing 2) fetches the first replay chunk and shows the comment list.
            // Any other state shows the chat panel.
            if (this.info != null && this.info.playing == 2) {
                presenter.loadPlayBack(mRoomId, 0, 10)
                val rid = data?.info?.rid ?: 2
                changeFragment(newInstanceCommentFragment(rid, data?.recommendList))
            } else {
                //存放Chat的fragment
                changeFragment(openChatInfo(this@LiveDetailContainerFragment, this))
            }
            // Runs after data has been assigned and the panel chosen, so the player callbacks see
            // the new room.
            init(data)
        }
    }

    override fun onFailure() {
        // State 2 is the page failure view. The player overlay also switches back to its retry
        // controls.
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(2)
        requireView().findViewById<RelativeLayout>(R.id.rl_live_player_refresh).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.live_loading).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_live_refresh).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_start_bottom).visibility = View.VISIBLE
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), getString(R.string.live_comment_text_net_error))
    }

    /**
     * A player-overlay retry keeps the page as it is. Otherwise state 1 covers the page while
     * loading.
     */
    override fun onLoadStart() {
        if (!isPlayerErrorClick) {
            requireView().findViewById<MultiStateLayout>(R.id.msl).setState(1)
        }
        if (requireView().findViewById<RelativeLayout>(R.id.rl_live_player_refresh).visibility == View.VISIBLE) {//如果处于error界面也需要显示loading
            requireView().findViewById<ProgressBar>(R.id.live_loading).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the overlay layout fixed while the spinner shows.
            requireView().findViewById<ImageView>(R.id.iv_live_refresh).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_start_bottom).visibility = View.INVISIBLE
        }
    }

    override fun getTrackProperties(context: Context): Map<String, *> {
        val properties: MutableMap<String, String> = HashMap()
        return if (arguments != null) {
            // Reports the room id as action_id whenever arguments exist. Without arguments, the
            // parent properties are used.
            properties["action_id"] = (arguments?.getInt("live_id") ?: 2).toString()
            properties
        } else {
            super.getTrackProperties(context)
        }
    }

    /**
     * The player's live type follows the room's playing value. 0 plays the first entry of
     * shimList, 1 plays the live URL, and any other value plays the recording URL. The time is
     * reset even when data is null.
     */
    private fun changeMediaStatus(data: LiveDetailInfo?) {
        if (data != null) {
            val liveDetailInfo = data.info
            mVideoPlayer.setLiveType(liveDetailInfo.playing)
            when (liveDetailInfo.playing) {
                0 -> mVideoPlayer.setUp(liveDetailInfo.shimList[0] as String)
                1 -> mVideoPlayer.setUp(liveDetailInfo.playurl)
                else -> {
                    mVideoPlayer.setUp(liveDetailInfo.playback)
                }
            }
        }
        mVideoTime = 0
    }

    private fun initReplyView() {
        val participateView = requireView().findViewById<ParticipateView>(R.id.live_reply_view)
        // Starts closed, so the box appears only when one of the open events arrives.
        participateView.close(false)

        participateView.setListener(object : ParticipateView.Listener {
            override fun onSend(comment: CharSequence) {
                // Runs on every send, empty or not: a final close(true) is scheduled 200 ms later,
                // after the immediate close(false) calls below.
                participateView.postDelayed(object : UIRunnableImpl() {
                    override fun uiRun() {
                        participateView.close(true)
                    }

                }, 200)

                if (trim(comment).isEmpty()) {
                    participateView.close(false)
                    showSuccess(getString(R.string.live_comment_text_content_is_empty));
                    return
                }

                // Content over the box's limit is rejected in the same way as empty content, with
                // a snackbar message.
                if (participateView.isExceed) {
                    participateView.close(false)
                    showSuccess(getString(R.string.live_comment_text_content_is_too_many));
                    return
                }
                participateView.close(false)
                // 视频聊天传递Time
                if (isChatFragment()) {
                    EventBus.getDefault().post(EventReceiveDetailMsg(comment.toString(), if ((data?.info?.playing ?: 0) == 0) 0 else mVideoTime))
                }
                if (isCommentFragment()) {
                    EventBus.getDefault().post(LiveCommentEvent.onReceiveInputListener(comment.toString()))
                }
            }

        })

        participateView.setStateChangeListener(object : ParticipateView.StateChangeListener {
            override fun onStateChanged(state: Int) {
                if (data != null) {
                    // Once the room has ended, state changes are not passed on to the player.
                    if (data?.info != null && data!!.info.playing == 2) {
                        return
                    }
                    EventBus.getDefault().post(EventPtvChangeState(state))
                }
            }
        })
    }

    internal fun isCommentFragment(): Boolean {
        val fragment = getFragmentByTag()
        return fragment is LiveCommentFragment
    }

    internal fun isChatFragment(): Boolean {
        val fragment = getFragmentByTag()
        return fragment is ChatInfoFragment
    }

    /**
     * Returns null before any panel has been shown, so both isCommentFragment and isChatFragment
     * return false then.
     */
    private fun getFragmentByTag(): Fragment? {
        return childFragmentManager.findFragmentByTag(mDisplayTag)
    }

    /**
     * The tag is the class name, so there is at most one panel of each class. An existing one is
     * shown again instead of being added twice, the old one is hidden, and mDisplayTag is updated
     * last.
     */
    private fun changeFragment(nextFragment: Fragment) {
        val tag = nextFragment.javaClass.name
        val oldFragment = childFragmentManager.findFragmentByTag(mDisplayTag)
        val newFragment = childFragmentManager.findFragmentByTag(tag)
        if (newFragment == null) {
            ActivityUtils.addFragmentAndHideOldToActivity(childFragmentManager,
                    nextFragment, R.id.live_fl_container, tag, oldFragment)
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(childFragmentManager, newFragment, oldFragment)
        }

        mDisplayTag = tag
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    internal fun checkOrLogin() = mLoginUtil.checkOrLogin(this)

    internal fun checkLogin() = mLoginUtil.checkLogin()

    /**
     * Configures the shared share menu for this room: poster creation on, download and delete off.
     * The favorite and share listeners are attached, and then the menu opens in its landscape or
     * portrait form.
     */
    internal fun buildMoreMenuAction(info: LiveDetailInfo, fullscreen: Boolean) {
        mShareInfo = info

        requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)?.apply {
            setCreatePosterEnable(true)
            setDownloadEnable(false)
            setDeleteEnable(false)
            setFavoriteListener(object : FurtherFavoriteListener {
                // Captured once when the menu is built, so isFavorite returns that value until the
                // menu is built again.
                private var isCollected = info.info.isCollected

                override fun onFavoriteClicked(v: View) {
                    val runnable = object : UIRunnableImpl() {
                        override fun uiRun() {
                            if (checkLogin()) {
                                val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)
                                furtherActionView?.close()
                            }

                        }
                    }
                    // Same login pattern as inputComment: close at once when logged in, otherwise
                    // check again after 100 ms.
                    if (checkOrLogin()) {
                        runnable.run()
                    } else {
                        postDelay(runnable, 100L)
                    }
                }

                override fun isFavorite(): Boolean {
                    return isCollected
                }

            })

            setShareActionListener(object : FurtherShareActionListener {
                override fun onShareCalled(type: Int) {
                    // Type 8 draws a poster image from the room's cover, title, text and link. The
                    // result returns through onPicCreateSuccess or onPicCreateFailure.
                    if (type == 8) {
                        val sharePic = PicShareInfo()
                        sharePic.coverPic = info.info.imgUrl
                        sharePic.title = info.info.title
                        sharePic.describe = info.info.content
                        sharePic.shareLink = info.info.webLink

                        if (mDrawSharePicUtil == null) {
                            mDrawSharePicUtil = DrawSharePicUtil(this@LiveDetailContainerFragment.context, this@LiveDetailContainerFragment)
                        }
                        mDrawSharePicUtil?.createSharePic(sharePic, PicShareView.TEMPLATE_XTV_LIVE)
                    } else {
                        val mXbbItemInfo = XbbItemInfo()
                        mXbbItemInfo.type = XbbItemInfo.TYPE_SHARE_LIVE_DETAIL
                        if (!info.info.createName.isNullOrEmpty()) mXbbItemInfo.userName = info.info.createName
                        val detail = XbbItemDetail()
                        detail.title = info.info.title
                        mXbbItemInfo.info = detail
                        mXbbItemInfo.content = info.info.content

                        val shareInfo = ShareInfo()
                        shareInfo.webLink = info.info.webLink
                        shareInfo.title = info.info.title
                        shareInfo.content = info.info.content
                        shareInfo.imageUrl = info.info.imgUrl
                        mXbbItemInfo.shareInfo = shareInfo
                        mXbbItemInfo.shareLink = info.info.webLink

                        // Every other type goes through ShareUtil with the room's title, text,
                        // image and link. mShareType is set only when a result comes back, not on
                        // cancel.
                        ShareUtil.shareInfo(type, mXbbItemInfo.userName, info.info.title, info.info.content, info.info.imgUrl, info.info.webLink, object : ShareActionListener {
                            override fun onResult(state: Boolean, msg: String) {
                                XPlayerUtils.showToast(this@LiveDetailContainerFragment.context, msg, false)
                                mShareType = type
                            }

                            override fun onCancel() {
                                XPlayerUtils.showToast(this@LiveDetailContainerFragment.context, getString(R.string.live_text_share_cancel), false)
                            }

                        })
                    }

                    // Closes the menu right after starting either kind of share.
                    val furtherActionView = requireView().findViewById<FurtherActionView>(R.id.mFurtherActionView)
                    furtherActionView?.close()
                }

            })

            invalidateState()
            if (fullscreen) setAction(FurtherAction.ID_FURTHER_SHARE_LANASCAPE_ACTION) else setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }
    }


    override fun onPicCreateStart() {
    }

    override fun onPicCreateSuccess(imgPath: String) {
        // The poster screen opens only when a non-empty path comes back.
        if (!TextUtils.isEmpty(imgPath)) context.toSharePoster(imgPath)
    }

    override fun onPicCreateFailure(msg: String) {
        XPlayerUtils.showToast(context, msg, false)
    }

    override fun hideProgress() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Returns without showing anything when detached. The dialog is created once, cannot be
     * cancelled, and is reused on later calls.
     */
    override fun showProgress() {
        if (null == context) {
            return
        }
        if (null == mProgressDialog) {
            mProgressDialog = ProgressDialog(if (context != null) context else sGetApplicationContext())
            mProgressDialog?.setCancelable(false)
        }
        mProgressDialog?.show()
    }

    internal fun showSuccess(msg: String) {
        val coordinatorLayout = requireView().findViewById<CoordinatorLayout>(R.id.mCl)
        showSnackBar(coordinatorLayout, msg)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
