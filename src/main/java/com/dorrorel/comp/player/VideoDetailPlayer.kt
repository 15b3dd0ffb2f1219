/*
 * Builds a video-detail player view on XPlayer that adds touch gestures for seeking, volume and
 * brightness, an auto-hiding control bar, and a scrolling danmaku (barrage) layer. Gesture events
 * reach mBehaviorListener, which feeds seek offsets through showGestureProgress and
 * getTargetProgress and seeks only when the gesture ends. The danmaku view is prepared lazily on
 * the first addBarrage call. The danmakuEnable flag gates adding, pausing and resuming barrages,
 * and is saved to preferences when the user taps the toggle. A Timer hides the top and bottom
 * controls 5 seconds after they are shown or playback resumes.
 */
package com.dorrorel.comp.player

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorrorel.comp.player.barrage.IVideoBarrageListener
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.ui.widget.DanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class VideoDetailPlayer : XPlayer {

    private var behaviorView: PlayerBehaviorView? = null
    private var systemView: VideoSystemOverlay? = null
    private var danmakuView: IDanmakuView? = null
    private var danmakuContext: DanmakuContext? = null
    private var parser: BaseDanmakuParser? = null
    private var gestureProgressIv: ImageView? = null
    private var gestureProgressTv: TextView? = null
    private var backBtn: ImageView? = null
    private var barrangeIv: ImageView? = null
    private var videoBarrageListener: IVideoBarrageListener? = null
    /**
     * Holds the timer for the current auto-hide countdown. A new Timer is created on every start,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private var DISMISS_CONTROL_VIEW_TIMER: Timer? = null
    internal var topControlContainer: View? = null
    private var mDismissControlViewTimerTask: DismissControlViewTimerTask? = null
    //手势调节进度时，起始进度
    private var seekDialogStartProgress = -1L
    //手势调节进度条时，偏移量
    private var seekDialogProgress = -1L
    /**
     * Becomes true after initDanMu has run once from addDanmaku, so the danmaku view and context
     * are built only on first use.
     */
    var danmakuInit = false
    /**
     * Starts true. It is changed by the toggle button, setBarrageEnable and setBarrageSwitch, and
     * it blocks addDanmaku, pauseBarrage and resumeBarrage while false.
     */
    var danmakuEnable = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.layout_video_detai_playerl
    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        behaviorView = findViewById(R.id.player_behavior_view)
        gestureProgressIv = findViewById(R.id.iv_gesture_progress)
        gestureProgressTv = findViewById(R.id.tv_gesture_progress)
        systemView = findViewById(R.id.video_system_overlay)
        topControlContainer = findViewById(R.id.layout_top)
        backBtn = findViewById(R.id.iv_top_back)
        // Both the back button and the barrage button route their clicks to onClick below.
        backBtn?.setOnClickListener(this)
        barrangeIv = findViewById(R.id.imv_barrange)
        barrangeIv?.setOnClickListener(this)
    }

    override fun setUp(url: String?) {
        // Delegates to the four-argument setUp with an empty string, normal screen mode and the
        // XExoPlayerCore class.
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // Runs on every playing state, but initBehaviorView returns early after the first setup.
        initBehaviorView()
    }

    override fun resumePlay() {
        super.resumePlay()
        // Resuming starts the 5-second countdown so the controls hide on their own. Pausing below
        // cancels the countdown, so the controls stay on screen.
        startDismissControlViewTimer()
    }

    override fun pausePlay() {
        super.pausePlay()
        cancelDismissControlViewTimer()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.iv_top_back -> {
                // If the context is not an Activity, the back button does nothing.
                if (context != null && context is Activity) {
                    if (isFullScreenMode) {
                        exitFullscreen()
                    } else {
                        (context as Activity).finish()
                    }
                }
            }
            R.id.fullscreen -> clickFullscreen()
            R.id.imv_barrange -> {
                // While state is 6, taps on the barrage button are ignored and neither the icon
                // nor the saved flag changes.
                if (state == 6) {
                    return
                }
                // The icon shows the state after the tap: an enabled barrage switches to the end
                // icon and notifies close. The listener calls and tracking happen only when a
                // listener is set, but the flag still flips.
                if (danmakuEnable) {
                    barrangeIv?.setImageResource(R.drawable.ic_barrage_end)
                    if (videoBarrageListener != null) {
                        videoBarrageListener?.onCloseBarrage()
                        trackAppClick(barrangeIv, "video_detail_danmu_close")
                    }
                } else {
                    barrangeIv?.setImageResource(R.drawable.ic_barrage_start)
                    if (videoBarrageListener != null){
                        trackAppClick(barrangeIv, "video_detail_danmu_open")
                        videoBarrageListener?.onOpenBarrage()
                    }
                }
                danmakuEnable = !danmakuEnable
                // Persists the new flag under "video_barrage_status", which setBarrageEnable reads
                // to choose the icon.
                SPManager.put(context, "video_barrage_status" ,danmakuEnable)
            }
        }
    }

    /**
     * 点击了全屏按钮
     */
    private fun clickFullscreen() {
        if (isFullScreenMode) {
            exitFullscreen()
        } else {
            enterFullscreen(0)
        }
    }

    private fun initBehaviorView() {
        // The init flag is kept on the behavior view itself, so the duration and listener are set
        // once per view. The duration comes from the first playing state.
        val view = behaviorView ?: return
        if (view.isInit()) {
            return
        }
        view.setInit(true)
        view.setVideoDuration(duration)
        view.setBehaviorListener(mBehaviorListener)
        view.setGestureEnable(true)
    }

    fun setBarrageEnable(enable: Boolean) {
        // When enabled, the icon follows the saved status and defaults to the start icon if
        // nothing is saved. Either way danmakuEnable is set to the argument, not to the saved
        // value.
        if (enable){
            barrangeIv?.visibility = View.VISIBLE
            if (SPManager.contains(context, "video_barrage_status")) {
                val barrageOn = SPManager.get(context, "video_barrage_status", false)
                if (barrageOn as Boolean) {
                    barrangeIv?.setImageResource(R.drawable.ic_barrage_start)
                } else {
                    barrangeIv?.setImageResource(R.drawable.ic_barrage_end)
                }
            } else {
                barrangeIv?.setImageResource(R.drawable.ic_barrage_start)
            }
        } else {
            barrangeIv?.visibility = View.GONE
            barrangeIv?.setImageResource(R.drawable.ic_barrage_end)
        }

        danmakuEnable = enable
    }

    /**
     * Updates the icon and flag only. Unlike a tap, it does not save the flag or call the barrage
     * listener.
     */
    fun setBarrageSwitch(enable: Boolean) {
        if (enable) {
            barrangeIv?.setImageResource(R.drawable.ic_barrage_start)
        } else {
            barrangeIv?.setImageResource(R.drawable.ic_barrage_end)
        }
        danmakuEnable = enable
    }

    fun pauseBarrage(isClear: Boolean) {
        // danmakuView stays null until the first addBarrage, so before that this method and
        // resumeBarrage do nothing.
        if(danmakuEnable && (danmakuView?.isShown ?: false)) {
            if (isClear) {
                // Passing true to isClear removes the danmakus already on screen before pausing.
                danmakuView?.removeAllDanmakus(true)
            }
            danmakuView?.pause()
        }
    }

    fun releaseBarrage() {
        if(danmakuView != null) {
            danmakuView?.removeAllDanmakus(true)
            danmakuView?.release()
        }
    }

    fun resumeBarrage() {
        if(danmakuEnable && (danmakuView?.isPaused ?: false)) {
            danmakuView?.resume()
        }
    }

    fun addBarrage(barrange: String, delay: Int) {
        addDanmaku(barrange, delay, false)
    }

    private fun addDanmaku(content: String, delay: Int, islive: Boolean) {
        if (!danmakuEnable) {
            return
        }
        // The first accepted barrage builds the danmaku view. The flag is set after initDanMu, so
        // a call that is dropped because danmakuEnable is false never triggers the setup.
        if (!danmakuInit) {
            initDanMu()
            danmakuInit = true
        }
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && danmakuView != null) {
            danmaku.padding = 2
            danmaku.priority = 0
            danmaku.isLive = islive
            val displayer = parser?.displayer
            var density = 0F
            if (parser != null && displayer != null) {
                density = displayer.density
            }
            // The size scales with the displayer density, so a density of 2 gives 36. Expression
            // images are drawn at 1.5 times that size, which is 54.
            danmaku.textSize = 18f * density
            danmaku.textColor = Color.WHITE
            danmaku.textShadowColor = context.resources.getColor(R.color.color_text_primary)
            danmaku.borderColor = Color.TRANSPARENT
            // The danmaku is stamped with the view's current time, so it enters the track
            // immediately. delay is used only if that time is null.
            danmaku.time = danmakuView?.currentTime ?: (delay + 0L)
            // Each barrage stays on screen for 5000 ms.
            danmaku.setDuration(Duration(5000))
            danmaku.text = Expressions.parseExpressions(context, content, (danmaku.textSize * 1.5).toInt())
            danmakuView?.addDanmaku(danmaku)
        }
    }

    private fun initDanMu() {
        danmakuView = findViewById<DanmakuView>(R.id.sv_danmaku)
        danmakuContext = DanmakuContext.create()
        val maxLinesPair = HashMap<Int, Int>()
        // Only the right-to-left scroll type is added, which is the type addDanmaku creates.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 2 // 滚动弹幕最大显示2行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_LR] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_BOTTOM] = true

        // The style uses stroke outlines of width 3, no merging of duplicates, and 1.2 times both
        // scroll speed and text size. It also sets a 40 px margin, along with the line and overlap
        // maps above.
        danmakuContext?.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)?.setDuplicateMergingEnabled(false)?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.2f)
            ?.setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter) // 图文混排使用SpannedCacheStuffer
            ?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)?.setDanmakuMargin(40)
        if (danmakuView != null) {
            parser = createParser()
            danmakuView?.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {

                }

                override fun drawingFinished() {

                }

                override fun danmakuShown(danmaku: BaseDanmaku) {

                }

                // prepare triggers this callback once the view is ready, and drawing starts only
                // then.
                override fun prepared() {
                    danmakuView?.start()
                }
            })
            danmakuView?.prepare(parser, danmakuContext)
            danmakuView?.showFPS(false)
            danmakuView?.enableDanmakuDrawingCache(true)
        }
    }

    private fun createParser(): BaseDanmakuParser {
        // The parser yields an empty set, so every barrage on screen comes from addDanmaku at run
        // time.
        return object : BaseDanmakuParser() {
            override fun parse(): Danmakus {
                return Danmakus()
            }

        }
    }

    /**
     * Registered together with SpannedCacheStuffer in initDanMu. Neither hook changes the danmaku
     * or frees anything.
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {

        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
        }
    }

    private val mBehaviorListener = object : PlayerBehaviorView.PlayerBehaviorListener {

        override fun onProgressGesture(delProgress: Int) {
            // Uses 0 for the position or duration when there is no media interface.
            // showGestureProgress then returns early because the duration is 0.
            showGestureProgress(delProgress.toLong(), (mediaInterface?.currentPosition ?: 0), (mediaInterface?.duration ?: 0))
        }

        override fun onVolumeGesture(max: Int, progress: Int) {
            systemView?.show(VideoSystemOverlay.SystemType.VOLUME, max, progress)
        }

        override fun onBrightnessGesture(max: Int, progress: Int) {
            systemView?.show(VideoSystemOverlay.SystemType.BRIGHTNESS, max, progress)
        }

        override fun onBehaviorClick(view: View) {
            // Tapping toggles the controls. Hiding them shows the thin bottom progress bar
            // instead, and showing them restarts the 5-second auto-hide.
            if (bottomControlContainer != null && bottomControlContainer?.visibility == View.VISIBLE) {
                topControlContainer?.visibility = View.GONE
                bottomControlContainer?.visibility = View.GONE
                progressBarBottom?.visibility = View.VISIBLE
                //取消delay隐藏controller的message
                cancelDismissControlViewTimer()
            } else {
                topControlContainer?.visibility = View.VISIBLE
                bottomControlContainer?.visibility = View.VISIBLE
                progressBarBottom?.visibility = View.GONE
                startDismissControlViewTimer()
            }
        }

        override fun onGestureEnd(behaviorType: Int) {
            when (behaviorType) {
                1 -> {
                    // Type 1 is the only gesture that seeks, and it uses the clamped target built
                    // up during the gesture. The seek fields are reset afterwards, so the next
                    // gesture starts from the new position.
                    mediaInterface?.seekTo(getTargetProgress())
                    hideGestureProgress()
                }
                2 -> systemView?.hide()
                3 -> systemView?.hide()
            }
        }
    }

    fun setVideoBarrageListener(listener: IVideoBarrageListener?) {
        videoBarrageListener = listener
    }

    /**
     * 显示手势调节的进度
     */
    private fun showGestureProgress(delProgress: Long, curPosition: Long, duration: Long) {
        if (duration <= 0) return

        // The start position is captured only on the first event of a gesture, so later events add
        // to the same base.
        if (seekDialogStartProgress == -1L) {
            seekDialogStartProgress = curPosition
        }
        //累计偏移量
        seekDialogProgress -= delProgress

        gestureProgressTv?.visibility = View.VISIBLE
        gestureProgressIv?.visibility = View.VISIBLE
        val targetProgress = getTargetProgress()
        if (delProgress > 0) {
            gestureProgressIv?.setImageResource(R.drawable.ic_gesture_progess_del)
        } else {
            gestureProgressIv?.setImageResource(R.drawable.ic_gesture_progess_add)
        }
        gestureProgressTv?.text = XPlayerUtils.stringForTime(targetProgress) + "/" + XPlayerUtils.stringForTime(duration)
    }

    /**
     * 隐藏手势调节进度
     */
    private fun hideGestureProgress() {
        seekDialogStartProgress = -1
        seekDialogProgress = -1
        gestureProgressTv?.visibility = View.GONE
        gestureProgressIv?.visibility = View.GONE
    }

    fun getTargetProgress(): Long {
        // The target is clamped to the range 0 to duration. For example, a start of 10000 and an
        // offset of 3000 with a duration of 12000 returns 12000.
        var targetProgress = seekDialogStartProgress + seekDialogProgress
        if (targetProgress <= 0) {
            targetProgress = 0
        }
        if (targetProgress >= (mediaInterface?.duration ?: 0)) {
            targetProgress = (mediaInterface?.duration ?: 0)
        }
        return targetProgress
    }

    private fun startDismissControlViewTimer() {
        // Cancelling first means that at most one countdown is pending, and each call restarts the
        // full 5000 ms.
        cancelDismissControlViewTimer()
        DISMISS_CONTROL_VIEW_TIMER = Timer()
        mDismissControlViewTimerTask = DismissControlViewTimerTask()
        DISMISS_CONTROL_VIEW_TIMER?.schedule(mDismissControlViewTimerTask, 5000)
    }

    private fun cancelDismissControlViewTimer() {
        // Cancels both the timer and its task. A countdown that has not fired yet then never hides
        // the controls.
        DISMISS_CONTROL_VIEW_TIMER?.cancel()
        mDismissControlViewTimerTask?.cancel()
    }

    inner class DismissControlViewTimerTask : TimerTask() {

        override fun run() {
            // run executes on the Timer's background thread, so post hands the visibility changes
            // to the view's message queue.
            post {
                topControlContainer?.visibility = View.GONE
                bottomControlContainer?.visibility = View.GONE
                progressBarBottom?.visibility = View.VISIBLE
                // For states 6, 7 and 8 the centre start button keeps its visibility. For every
                // other state it is hidden along with the controls.
                if (state != 6 && state != 8 && state != 7) {
                    centerStartBtn?.visibility = View.GONE
                }
            }
        }
    }
}
