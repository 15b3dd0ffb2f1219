/*
 * Subclass of XPlayer that adds live-broadcast and ad behavior on top of the base player. Clicks
 * on its child views reach onClick, and playback callbacks are forwarded to
 * LiveBroadcastPlayerListener or AdClickListener depending on livetype. The livetype value also
 * decides which controls setVisibleByLiveType shows, whether seek gestures work, and which events
 * are reported. Controls hide on their own through a 5-second Timer that is restarted by
 * resumePlay and by taps. Scrolling danmaku are added at runtime through addBarrage, and the first
 * one sets up the danmaku view. Horizontal gestures add up an offset in the seekDialog fields
 * until onGestureEnd seeks to targetProgress.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrorel.lib.widgets.view.vp.expression.Expressions

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.ui.widget.DanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class VideoLiveBroadcastPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : XPlayer(context, attrs, defStyleAttr) {

    private var behaviorView: PlayerBehaviorView? = null
    private var gestureProgressTv: TextView? = null
    private var gestureProgressIv: ImageView? = null
    private var tvComment: TextView? = null
    internal var topControlContainer: View? = null
    private var backBtn: ImageView? = null
    private var ivShare: ImageView? = null
    private var empty: View? = null
    private var inputComment: XInputView? = null
    private var ivAdBack: ImageView? = null

    /**
     * A value of 1 turns on the live-only behavior: listener events, comment entry, hidden seek
     * controls and disabled gestures. Values 0 and 2 show the seekable controls.
     */
    private var livetype: Int = 0
    private var mLivePlayerListener: LiveBroadcastPlayerListener? = null
    private var mAdClickListener: AdClickListener? = null
    private var mDismissControlViewTimerTask: DismissControlViewTimerTask? = null
    private var layoutAd: RelativeLayout? = null
    private var tvCountdown: TextView? = null
    /**
     * Starts true so that the first startPlay in live mode reports "startBuffer" and every later
     * one reports "buffer"; nothing here sets it back to true.
     */
    private var liveFlg = true
    private var barrangeIv: ImageView? = null

    private var danmakuView: IDanmakuView? = null
    private var danmakuContext: DanmakuContext? = null
    private var parser: BaseDanmakuParser? = null

    //是否显示弹幕,是否初始化弹幕
    var danmakuEnable = true
    var danmakuInit = false

    /**
     * Running sum of the negated gesture deltas; -1 is also the reset value written by
     * hideGestureProgress.
     */
    private var seekDialogProgress: Long = -1
    /**
     * Position at the moment a seek gesture begins; -1 means no gesture is in progress, so the
     * next one records a new start.
     */
    private var seekDialogStartProgress: Long = -1

    /**
     * Runs after super.initSetup, looks up the child views by id and registers this view as the
     * click listener for back, share, comment input, ad area, ad back and barrage toggle, so all
     * of them end up in onClick.
     */
    override fun initSetup(context: Context) {
        super.initSetup(context)
        behaviorView = findViewById<PlayerBehaviorView>(R.id.player_behavior_view)
        gestureProgressIv = findViewById<ImageView>(R.id.iv_gesture_progress)
        gestureProgressTv = findViewById<TextView>(R.id.tv_gesture_progress)
        tvComment = findViewById<TextView>(R.id.tv_comment)
        topControlContainer = findViewById<View>(R.id.layout_top)
        backBtn = findViewById<ImageView>(R.id.iv_top_back)
        backBtn?.setOnClickListener(this)
        ivShare = findViewById<ImageView>(R.id.iv_share)
        ivShare?.setOnClickListener(this)
        empty = findViewById<View>(R.id.empty)
        inputComment = findViewById<XInputView>(R.id.input_comment)
        inputComment?.setOnClickListener(this)
        layoutAd = findViewById<RelativeLayout>(R.id.rl_ad)
        layoutAd?.setOnClickListener(this)
        tvCountdown = findViewById<TextView>(R.id.tv_ad_countdown)
        ivAdBack = findViewById<ImageView>(R.id.iv_ad_back)
        ivAdBack?.setOnClickListener(this)
        barrangeIv = findViewById<ImageView>(R.id.imv_barrange)
        barrangeIv?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_live_broadcast_player
    }

    /**
     * Ignores any other setup options and always passes an empty title, normal screen mode and the
     * ExoPlayer-backed core.
     */
    override fun setUp(url: String?) {
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    /**
     * In live mode, only the first start after construction is reported as "startBuffer"; liveFlg
     * then makes every later start report "buffer".
     */
    override fun startPlay() {
        super.startPlay()
        if (livetype == 1) {
            if (liveFlg) {
                mLivePlayerListener?.liveAction("startBuffer")
                liveFlg = false
            } else {
                mLivePlayerListener?.liveAction("buffer")
            }

        }
    }

    /**
     * Besides the live "playEnd" event, the danmaku view is released and danmakuInit is cleared,
     * so the next addBarrage sets the view up again.
     */
    override fun reset() {
        super.reset()
        if (livetype == 1) {
            mLivePlayerListener?.liveAction("playEnd")
        }
        releaseBarrage()
    }

    /**
     * The behavior view is set up here, once playback has a duration to hand it; initBehaviorView
     * returns early on every later call.
     */
    override fun onStatePlaying() {
        super.onStatePlaying()
        initBehaviorView()
    }

    override fun resumePlay() {
        super.resumePlay()
        startDismissControlViewTimer()

    }

    override fun pausePlay() {
        super.pausePlay()
        cancelDismissControlViewTimer()
    }

    override fun onPrepared(){
        super.onPrepared()
        if (livetype == 1) {
            mLivePlayerListener?.liveAction("play")
        }
    }

    /**
     * Live mode reports end code 4 to the live listener; the ad listener is told of completion in
     * every mode.
     */
    override fun onCompletion() {
        super.onCompletion()
        if (livetype == 1) {
            mLivePlayerListener?.liveEndAction(4)
        }
        mAdClickListener?.onAdComplete()
    }

    /**
     * Handles the custom live-close state itself: cover and tip text are shown, the spinner is
     * hidden and the start button keeps the pause icon. Every other state is handled by the base
     * class.
     */
    override fun updateViewByState(state: Int) {
        when (state) {
            VideoLiveBroadcastPlayer.CURRENT_STATE_LIVE_CLOSE -> {
                //无论如何点击都是暂停按钮
                coverBackground?.visibility = View.VISIBLE
                coverImage?.visibility = View.VISIBLE
                loadingProgressBar?.visibility = View.GONE
                centerStartBtn?.visibility = View.VISIBLE
                centerTipTv?.visibility = View.VISIBLE
                centerTipTv?.text = resources.getText(R.string.player_video_text_live_close)
                startButton?.setImageResource(R.drawable.ic_click_pause_selector)
            }
            else -> {
                super.updateViewByState(state)
            }
        }
    }


    /**
     * Returns true when the comment input took the back press and has been closed, so the caller
     * should not go back any further; returns false when there is no input view or it did not take
     * the press.
     */
    fun onBackPressedSupport(): Boolean {
        if (inputComment != null && inputComment!!.onBackPressed()) {
            inputComment!!.close()
            return true
        } else {
            return false
        }
    }

    /**
     * A null view is ignored. The back button leaves fullscreen first and only asks the listener
     * to go back when the player is not in fullscreen. Ids not listed here go to the base class.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_top_back -> {
                    if (isFullScreenMode) {
                        exitFullscreen()
                    } else {
                        mLivePlayerListener?.goBack()
                    }
                }
                R.id.iv_share -> {
                    mLivePlayerListener?.goShare(isFullScreenMode)
                }
                R.id.fullscreen -> {
                    clickFullscreen()
                }
                R.id.tv_comment -> {
                    mLivePlayerListener?.inputComment()
                }
                // Example: with danmakuEnable true, the icon becomes the end icon and
                // pauseBarrage(true) clears and pauses the view, then the flag becomes false. On
                // the next click the flag becomes true and resumeBarrage resumes the paused view.
                R.id.imv_barrange -> {
                    if (danmakuEnable) {
                        barrangeIv?.setImageResource(R.drawable.ic_barrage_end)
                        pauseBarrage(true)
                    } else {
                        barrangeIv?.setImageResource(R.drawable.ic_barrage_start)
                    }
                    // The flag flips after the pause call and before the resume call, because both
                    // helpers act only while danmakuEnable is true.
                    danmakuEnable = !danmakuEnable
                    if (danmakuEnable) {
                        resumeBarrage()
                    }
                }
                R.id.rl_ad -> {
                    mAdClickListener?.onAdClick()
                }
                R.id.iv_ad_back -> {
                    mAdClickListener?.onAdBackClick()
                }
                else -> super.onClick(v)
            }
        }
    }

    /**
     * The ad countdown shows the remaining time, e.g. duration 15000 and position 4000 pass 11000
     * to stringForAdTime.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        tvCountdown?.text = XPlayerUtils.stringForAdTime(duration - position)
    }
    fun setAdVisible(visible: Int) {
        layoutAd?.visibility = visible
    }

    fun setShareVisible() {
        ivShare?.visibility = View.VISIBLE
    }

    /**
     * Hides the controls for the new type right away and allows seek gestures unless the type is
     * live (1).
     */
    fun setLiveType(type: Int) {
        livetype = type
        setVisibleByLiveType(View.GONE)
        behaviorView?.setGestureEnable(type != 1)
    }

    fun getLiveType(): Int {
        return livetype
    }

    /**
     * The top and bottom containers always follow the argument. For types 0 and 2 the thin bottom
     * progress bar is shown only while the controls are hidden. For type 1 the seek widgets are
     * hidden, and the comment box appears only in fullscreen when the state is not live-close;
     * otherwise the empty placeholder takes its place. Any other type changes only the two
     * containers.
     */
    internal fun setVisibleByLiveType(visibleByType: Int) {
        topControlContainer?.setVisibility(visibleByType)
        bottomControlContainer?.setVisibility(visibleByType)
        if (livetype == 0 || livetype == 2) {
            tvComment?.setVisibility(View.GONE)
            empty?.setVisibility(View.GONE)
            startButton?.setVisibility(visibleByType)
            currentTimeTextView?.setVisibility(View.VISIBLE)
            progressSeekBar?.setVisibility(View.VISIBLE)
            totalTimeTextView?.setVisibility(View.VISIBLE)
            if (visibleByType == View.VISIBLE)
                progressBarBottom?.setVisibility(View.GONE)
            else
                progressBarBottom?.setVisibility(View.VISIBLE)

        } else if (livetype == 1) {
            startButton?.setVisibility(View.GONE)
            currentTimeTextView?.setVisibility(View.GONE)
            progressSeekBar?.setVisibility(View.GONE)
            totalTimeTextView?.setVisibility(View.GONE)
            progressBarBottom?.setVisibility(View.GONE)
            if (isFullScreenMode && state != VideoLiveBroadcastPlayer.CURRENT_STATE_LIVE_CLOSE) {
                tvComment?.setVisibility(View.VISIBLE)
                empty?.setVisibility(View.GONE)
            } else {
                tvComment?.setVisibility(View.GONE)
                empty?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Works as a toggle keyed on the bottom container: if the controls are visible, they are
     * swapped for an opened comment input; otherwise the controls come back and the input is
     * hidden.
     */
    fun setEditCommentVisible() {
        if (bottomControlContainer?.getVisibility() == View.VISIBLE) {
            bottomControlContainer?.setVisibility(View.GONE)
            topControlContainer?.setVisibility(View.GONE)
            inputComment?.setVisibility(View.VISIBLE)
            inputComment?.open(true)
        } else {
            bottomControlContainer?.setVisibility(View.VISIBLE)
            topControlContainer?.setVisibility(View.VISIBLE)
            inputComment?.setVisibility(View.GONE)
        }
    }


    fun setVideoExtendListener(listener: LiveBroadcastPlayerListener?) {
        this.mLivePlayerListener = listener
    }

    fun setAdClickListener(listener: AdClickListener?) {
        this.mAdClickListener = listener
    }

    interface AdClickListener {
        fun onAdClick()
        fun onAdBackClick()
        fun onAdComplete()
    }

    /**
     * In live mode a network tip is also reported to the listener as end code 1.
     */
    override fun showNetworkTips() {
        super.showNetworkTips()
        if (livetype == 1) {
            mLivePlayerListener?.liveEndAction(1)
        }
    }

    private fun clickFullscreen() {
        if (isFullScreenMode) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    /**
     * Reapplies visibility after the switch, keeping the current shown or hidden state of the
     * controls, because the comment box for type 1 depends on isFullScreenMode.
     */
    override fun enterFullscreen() {
        super.enterFullscreen()
        if (bottomControlContainer?.getVisibility() == View.VISIBLE) {
            setVisibleByLiveType(View.VISIBLE)
        } else {
            setVisibleByLiveType(View.GONE)
        }
    }

    /**
     * Same reapply as in enterFullscreen, so the live comment box is swapped back to the
     * placeholder outside fullscreen.
     */
    override fun exitFullscreen() {
        super.exitFullscreen()
        if (bottomControlContainer?.getVisibility() == View.VISIBLE) {
            setVisibleByLiveType(View.VISIBLE)
        } else {
            setVisibleByLiveType(View.GONE)
        }
    }

    /**
     * Does nothing if the view is missing or isInit is already set. Otherwise it passes the
     * duration, the gesture listener and the gesture setting for the current livetype.
     */
    private fun initBehaviorView() {
        if (behaviorView == null)
            return
        if (behaviorView!!.isInit)
            return
        behaviorView!!.isInit = true
        behaviorView!!.setVideoDuration(duration)
        behaviorView!!.setBehaviorListener(mBehaviorListener)
        behaviorView!!.setGestureEnable(livetype != 1)
    }

    //isClear强制清除弹幕
    fun pauseBarrage(isClear: Boolean) {
        if (danmakuEnable) {
            if (danmakuView != null && danmakuView!!.isShown()) {
                if (isClear) {
                    danmakuView!!.removeAllDanmakus(true)
                }
                danmakuView!!.pause()
            }
        }
    }

    /**
     * Clears and releases the view and resets danmakuInit, but keeps the view and context
     * references; initDanMu replaces them on the next setup.
     */
    private fun releaseBarrage() {
        if (danmakuView != null) {
            danmakuView!!.removeAllDanmakus(true)
            danmakuView!!.release()
            danmakuInit = false
        }
    }

    /**
     * Resumes only a view that is paused and only while danmaku are enabled, so a toggle that
     * leaves them disabled does nothing here.
     */
    private fun resumeBarrage() {
        if (danmakuEnable) {
            if (danmakuView != null && danmakuView!!.isPaused()) {
                danmakuView!!.resume()
            }
        }
    }

    fun addBarrage(barrange: String, textSize: String, color: String, delay: Int) {
        addDanmaku(barrange, textSize, color, delay)
    }

    //弹幕
    private fun addDanmaku(content: String, textSize: String, color: String, delay: Int) {
        if (!danmakuEnable)
            return
        // The danmaku view is set up lazily on the first item. The flag is set even if the view is
        // missing, so setup is not retried until the view is released.
        if (danmakuInit == false) {
            initDanMu()
            danmakuInit = true
        }
        //普通弹幕
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && danmakuView != null) {
            danmaku?.padding = 5
            danmaku?.priority = 0  // 可能会被各种过滤器过滤并隐藏显示
            danmaku?.isLive = true
            val density = parser?.displayer?.density ?: 0f
            danmaku?.textSize = 25 * density
            danmaku?.textColor = Color.WHITE
            danmaku?.textShadowColor = context.resources.getColor(R.color.color_text_primary)
            danmaku?.borderColor = 0
            danmaku?.setTime((danmakuView?.currentTime ?: 0L) + delay)
            danmaku?.text = Expressions.parseExpressions(context, content, (danmaku.textSize * 1.5).toInt())
            danmakuView?.addDanmaku(danmaku)
        }
    }

    //初始化弹幕
    private fun initDanMu() {
        danmakuView = findViewById<DanmakuView>(R.id.sv_danmaku)

        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2) // 滚动弹幕最大显示2行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, true)
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true)

        danmakuContext = DanmakuContext.create()?.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN,
                3f)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)
                ?.setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter)?.setMaximumLines(maxLinesPair)
                ?.preventOverlapping(overlappingEnablePair)?.setDanmakuMargin(40)

        // The callback starts the view only in prepared(), so drawing begins after prepare has
        // finished with the empty parser and the context. Without the layout view no parser or
        // callback is set.
        if (danmakuView != null) {
            parser = createParser()
            danmakuView?.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {

                }

                override fun drawingFinished() {

                }

                override fun danmakuShown(danmaku: BaseDanmaku) {
                }

                override fun prepared() {
                    danmakuView?.start()
                }
            })
            danmakuView?.prepare(parser, danmakuContext)
            danmakuView?.showFPS(false)
            danmakuView?.enableDanmakuDrawingCache(true)
        }
    }

    //空解析器，弹幕都是实时添加的
    private fun createParser(): BaseDanmakuParser {

        return object : BaseDanmakuParser() {

            override fun parse(): Danmakus {
                return Danmakus()
            }
        }
    }

    /**
     * Registered with SpannedCacheStuffer in initDanMu; both hooks take no action, so no extra
     * work happens when a danmaku is drawn or released.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {

            } else {

            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
        }
    }

    /**
     * Passed to the behavior view by initBehaviorView. Progress gestures drive the seek overlay,
     * and taps toggle the controls.
     */
    private val mBehaviorListener = object : PlayerBehaviorView.PlayerBehaviorListener {

        override fun onBrightnessGesture(max: Int, progress: Int) {
            TODO("Not yet implemented")
        }

        override fun onVolumeGesture(max: Int, progress: Int) {
            TODO("Not yet implemented")
        }

        override fun onProgressGesture(delProgress: Int) {
            showGestureProgress(delProgress.toLong(), mediaInterface?.currentPosition?: 0, mediaInterface?.duration?:0)
        }

        override fun onGestureEnd(behaviorType: Int) {
            // 1：进度手势
            if (behaviorType == 1) {
                // The seek must come before hideGestureProgress, which resets both seekDialog
                // fields to -1 and would change targetProgress.
                mediaInterface?.seekTo(targetProgress)
                hideGestureProgress()
            }
        }

        // Hiding the controls also cancels the pending auto-dismiss; showing them starts a new
        // 5-second timer.
        override fun onBehaviorClick(view: View) {
            if (bottomControlContainer?.getVisibility() == View.VISIBLE) {
                setVisibleByLiveType(View.GONE)
                cancelDismissControlViewTimer()
            } else {
                setVisibleByLiveType(View.VISIBLE)
                startDismissControlViewTimer()
            }
        }
    }

    /**
     * 进度手势滑动
     */
    private fun showGestureProgress(delProgress: Long, curPosition: Long, duration: Long) {
        if (duration <= 0)
            return
        if (seekDialogStartProgress == -1L) {
            seekDialogStartProgress = curPosition
        }
        gestureProgressTv?.setVisibility(View.VISIBLE)
        gestureProgressIv?.setVisibility(View.VISIBLE)
        seekDialogProgress -= delProgress
        val target = targetProgress
        if (delProgress > 0) {
            gestureProgressIv?.setImageResource(R.drawable.ic_gesture_progess_del)
        } else {
            gestureProgressIv?.setImageResource(R.drawable.ic_gesture_progess_add)
        }
        gestureProgressTv?.setText(XPlayerUtils.stringForTime(target) + "/" + XPlayerUtils.stringForTime(duration))
    }

    /**
     * Resets both fields to the -1 sentinel, so the next gesture records its own starting
     * position.
     */
    private fun hideGestureProgress() {
        seekDialogStartProgress = -1
        seekDialogProgress = -1
        gestureProgressTv?.visibility = View.GONE
        gestureProgressIv?.setVisibility(View.GONE)
    }

    /**
     * Start position plus the accumulated offset, clamped to the range from 0 to the media
     * duration; with no media interface the upper bound is 0, so the result is 0.
     */
    val targetProgress: Long
        get() {
            var target = seekDialogStartProgress + seekDialogProgress
            if (target <= 0)
                target = 0
            if (target >= (mediaInterface?.duration?:0))
                target = mediaInterface?.duration?:0
            return target
        }

    /**
     * Replaced on each start, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var DISMISS_CONTROL_VIEW_TIMER: Timer? = null

    /**
     * Cancels any pending dismiss first, so only one timer is ever scheduled, then hides the
     * controls after 5000 ms.
     */
    private fun startDismissControlViewTimer() {
        cancelDismissControlViewTimer()
        DISMISS_CONTROL_VIEW_TIMER = Timer()
        mDismissControlViewTimerTask = DismissControlViewTimerTask()
        DISMISS_CONTROL_VIEW_TIMER?.schedule(mDismissControlViewTimerTask, (5 * 1000).toLong())
    }

    private fun cancelDismissControlViewTimer() {
        DISMISS_CONTROL_VIEW_TIMER?.cancel()
        mDismissControlViewTimerTask?.cancel()
    }

    /**
     * run() executes on the Timer's background thread; post moves the view changes onto the UI
     * thread.
     */
    internal inner class DismissControlViewTimerTask : TimerTask() {

        override fun run() {
            post {
                topControlContainer?.visibility = View.GONE
                bottomControlContainer?.visibility = View.GONE
                progressBarBottom?.visibility = View.VISIBLE
                // In states 6, 7 and 8 the center start button stays visible and
                // setVisibleByLiveType is not called again.
                if (state != 6
                        && state != 8
                        && state != 7) {
                    centerStartBtn?.visibility = View.GONE
                    setVisibleByLiveType(View.GONE)
                }
            }
        }
    }

    companion object {
        /**
         * Custom state value with its own look in updateViewByState; setVisibleByLiveType checks
         * it to keep the live comment box hidden.
         */
        const val CURRENT_STATE_LIVE_CLOSE = -100
    }

}
