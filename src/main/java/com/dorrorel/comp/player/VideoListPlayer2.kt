/*
 * Embeds a list-item video player on top of XPlayer: it reads a corner radius and a default
 * control visibility from XML, plays URLs through XExoPlayerCore, and can overlay scrolling
 * danmaku comments. After preparation, an orientation listener enters fullscreen when the device
 * is turned sideways, but only while auto-rotate is on and the NEED_LANDSCAPE flag has been set by
 * a prior portrait reading. Taps on the video surface toggle the bottom control bar and the bottom
 * progress bar, and a one-shot Timer hides the controls again after 5000 ms. The danmaku view,
 * context and parser are built lazily on the first added comment.
 */
package com.dorrorel.comp.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.hardware.SensorManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.text.Spanned
import androidx.cardview.widget.CardView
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
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class VideoListPlayer2 : XPlayer {

    private var danmakuView: IDanmakuView? = null

    private var danmakuParser: BaseDanmakuParser? = null
    /**
     * Read from PlayerControlView_control_default_show; when true, reaching state 5 shows the
     * bottom control bar and starts the auto-hide timer.
     */
    private var controlViewDefaultShow = true
    var danmakuEnable = true
    /**
     * Set by addDanmaku after its first call to initDanMu, so setup runs only once even if the
     * danmaku view was not found.
     */
    var danmakuInit = false
    private var danmakuContext: DanmakuContext? = null
    private var mute: Boolean? = true

    private var videoTimeTv: TextView? = null

    /**
     * Pixel radius read from VideoListPlayer_corner_radius; defaults to 0 when the attribute is
     * absent.
     */
    private var cornerRadius = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.layout_video_list_player
    }

    /**
     * Attributes are read only when attrs is non-null, so code-created instances keep a radius of
     * 0 and controlViewDefaultShow of true.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var array: TypedArray?
        if (attrs != null) {
            array = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoListPlayer,
                    0, 0)
            cornerRadius = array.getDimensionPixelSize(R.styleable.VideoListPlayer_corner_radius, 0)
            array = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerControlView,
                    0, 0)
            controlViewDefaultShow = array.getBoolean(R.styleable.PlayerControlView_control_default_show, true)
        }
        // The radius is applied only when root_layout is a CardView; any other view type leaves it
        // unrounded.
        val view: View? = findViewById(R.id.root_layout)
        if (view is CardView) {
            view.setRadius(cornerRadius.toFloat())
        }

    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        videoTimeTv = findViewById(R.id.video_time)
    }

    override fun setUp(url: String?) {
        // Passes an empty title and normal screen mode, and always selects XExoPlayerCore as the
        // playback core.
        super.setUp(url, "", SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    /**
     * 准备完毕后，根据系统自动旋转设置监听屏幕方向
     */
    override fun onPrepared() {
        super.onPrepared()

        // Each call to onPrepared replaces the listener, and reset disables it and clears it so a
        // stale one does not keep firing.
        mOrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(rotation: Int) {
                // Readings of 61..119 or 241..299 degrees count as sideways; readings in 31..60,
                // 120..149, 211..240 and 300..329 fall in no branch and change nothing.
                if (rotation in 61..119 || rotation in 241..299) {
                    if (!isFullScreenMode && NEED_LANDSCAPE) {
                        enterFullscreen()
                    }
                } else if ((rotation in 0..30 || rotation >= 330) || (rotation in 150..210)) {
                    if (!isFullScreenMode) {
                        NEED_LANDSCAPE = true
                    }
                }
            }
        }
        // If the auto-rotate setting is missing, the exception is caught and the listener stays
        // disabled.
        var autoRotateOn = false
        try {
            autoRotateOn = Settings.System.getInt(context.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        if (autoRotateOn) {
            mOrientationEventListener?.enable()
        } else {
            mOrientationEventListener?.disable()
        }
    }

    override fun reset() {
        super.reset()
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
    }


    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        // Only states -1, 0, 7 and 5 are handled here; every other state leaves the duration text
        // and controls as the superclass set them.
        when (state) {
            -1, 0 -> {
                coverBackground?.visibility = View.VISIBLE
                videoTimeTv?.visibility = View.VISIBLE
            }
            7  -> {
                videoTimeTv?.visibility = View.VISIBLE
            }
            5 -> {
                videoTimeTv?.visibility = View.GONE
                if (controlViewDefaultShow) {
                    bottomControlContainer?.visibility = View.VISIBLE
                    progressBarBottom?.visibility = View.GONE
                    startDismissControlViewTimer()
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            when (id) {
                R.id.surface_container -> {
                    // An extendListener, when set, takes over surface taps completely and the
                    // built-in control toggle is skipped.
                    val listener = extendListener
                    if (listener != null) {
                        listener.onPlayViewClick(v)
                    } else {
                        if (bottomControlContainer?.visibility == View.VISIBLE) {//底部控制栏显示中
                            bottomControlContainer?.visibility = View.GONE
                            progressBarBottom?.visibility = View.VISIBLE
                            // The center start button is hidden only in state 5, and the same rule
                            // is used when showing the bar below.
                            if (this.state == 5) {//播放状态
                                centerStartBtn?.visibility = View.GONE
                            } else {
                                centerStartBtn?.visibility = View.VISIBLE
                            }
                            // Hiding the bar by hand cancels any pending auto-hide; showing it
                            // restarts the 5000 ms countdown.
                            cancelDismissControlViewTimer()
                        } else {
                            bottomControlContainer?.visibility = View.VISIBLE
                            progressBarBottom?.visibility = View.GONE
                            if (this.state == 5) {//播放状态
                                centerStartBtn?.visibility = View.GONE
                            } else {
                                centerStartBtn?.visibility = View.VISIBLE
                            }
                            startDismissControlViewTimer()
                        }
                    }
                }
                R.id.fullscreen -> clickFullscreen()
                else  -> super.onClick(v)
            }
        }
    }

    private fun clickFullscreen() {
        if (isFullScreenMode) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }



    override fun enterFullscreen() {
        super.enterFullscreen()
        findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        // The click handler is set again on every entry into fullscreen, replacing the one set
        // before.
        findViewById<View>(R.id.iv_back).setOnClickListener { exitFullscreen() }
    }

    override fun exitFullscreen() {
        // Clearing the shared flag means the orientation listener needs a new portrait reading
        // before it can enter fullscreen again.
        XPlayer.NEED_LANDSCAPE = false
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        super.exitFullscreen()
    }

    fun pauseBarrage(isClear: Boolean) {
        // Pausing is skipped when danmaku is disabled, not yet created, or the view is not shown;
        // isClear also drops every queued comment.
        if (danmakuEnable && danmakuView != null && danmakuView!!.isShown) {
            if (isClear) {
                danmakuView?.removeAllDanmakus(true)
            }
            danmakuView?.pause()
        }
    }

    fun releaseBarrage() {
        if (danmakuView != null) {
            danmakuView?.removeAllDanmakus(true)
            danmakuView?.release()
        }
    }

    fun resumeBarrage() {
        // Resumes only a view that reports itself paused, so a call on a running or uncreated view
        // does nothing.
        if (danmakuEnable && danmakuView != null && danmakuView!!.isPaused) {
            danmakuView?.resume()
        }
    }

    /**
     * 添加一条弹幕，delay为相对当前弹幕时间的延迟
     */
    fun addBarrage(barrange: String, delay: Int) {
        addDanmaku(barrange, delay)
    }

    private fun addDanmaku(content: String, delay: Int) {
        if (!danmakuEnable) {
            return
        }
        // The flag is set after initDanMu returns, so initialization runs once whether or not the
        // view was found.
        if (!danmakuInit) {
            initDanMu()
            danmakuInit = true
        }
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        if (danmaku != null && danmakuView != null) {
            danmaku.padding = 2
            danmaku.priority = 0
            // The display density scales the base size of 18; for example, a density of 2 gives
            // 36, and the expression images get 54. Without a parser or displayer, the size
            // becomes 0.
            val time = if (danmakuParser != null && danmakuParser!!.displayer != null) {
                danmakuParser!!.displayer.density
            } else {
                0f
            }
            danmaku.textSize = 18f * time
            danmaku.textColor = Color.WHITE
            danmaku.textShadowColor = context.resources.getColor(R.color.color_text_primary)
            danmaku.borderColor = Color.TRANSPARENT
            // The show time is the view's current danmaku time plus delay, so a delay of 0 places
            // the comment at the current playback point of the overlay.
            danmaku.setTime((danmakuView?.currentTime ?: 0L) + delay)
            danmaku.setDuration(Duration(5000))
            danmaku.text = (Expressions.parseExpressions(context, content!!, (danmaku.textSize * 1.5).toInt()))
            danmakuView?.addDanmaku(danmaku)
        }
    }

    private fun initDanMu() {
        danmakuView = findViewById<DanmakuView>(R.id.sv_danmaku)
        // Settings below limit right-to-left scrolling comments to 2 lines and turn on overlap
        // prevention for left-to-right scrolling and fixed-bottom types.
        danmakuContext = DanmakuContext.create()
        // 设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 2 // 滚动弹幕最大显示2行 SCORLL_RL
        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_LR] = true //设置TYPE_SCROLL_LR类型的弹幕禁止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_BOTTOM] = true //设置TYPE_FIX_BOTTOM类型的弹幕禁止重叠
        if (danmakuContext != null) {
            danmakuContext!!.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f) //设置描边样式
                    .setDuplicateMergingEnabled(false) //设置是否启用合并重复弹幕
                    .setScrollSpeedFactor(1.2f) //设置弹幕滚动速度系数,只对滚动弹幕有效
                    .setScaleTextSize(1.2f) //设置字体缩放比例
                    .setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter) //图文混排使用SpannedCacheStuffer
                    .setMaximumLines(maxLinesPair) //设置最大显示行数
                    .preventOverlapping(overlappingEnablePair) //设置防弹幕重叠
                    .setDanmakuMargin(40) //设置滚动弹幕上下左右的间距
        }
        if (danmakuView != null) {
            danmakuParser = createParser()
            danmakuView!!.setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer) {}
                override fun drawingFinished() {}
                override fun danmakuShown(danmaku: BaseDanmaku) {}
                // Playback of the overlay starts only once the library reports the view prepared,
                // not right after prepare is called.
                override fun prepared() {
                    danmakuView?.start()
                }
            })
            danmakuView!!.prepare(danmakuParser, danmakuContext)
            danmakuView!!.showFPS(false)
            danmakuView!!.enableDanmakuDrawingCache(true)
        }
    }

    /**
     * 创建空的解析器
     */
    private fun createParser(): BaseDanmakuParser {
        // The parser yields an empty collection, so every comment on screen comes from addDanmaku.
        return object : BaseDanmakuParser() {
            override fun parse(): Danmakus {
                return Danmakus()
            }
        }
    }

    /**
     * Passed to setCacheStuffer together with SpannedCacheStuffer, so Spanned text from
     * Expressions can be cached; both hooks do nothing here.
     */
    private val mCacheStufferAdapter: BaseCacheStuffer.Proxy = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
            } else {
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
            // 在这里可以对Drawable进行释放
        }
    }

    private var mDismissControlViewTimerTask: DismissControlViewTimerTask? = null
    private var DISMISS_CONTROL_VIEW_TIMER: Timer? = null
    private var mOrientationEventListener: OrientationEventListener? = null


    /**
     * Cancelling first keeps at most one pending hide task, and a new Timer is created because a
     * cancelled Timer cannot schedule again.
     */
    private fun startDismissControlViewTimer() {
        cancelDismissControlViewTimer()
        DISMISS_CONTROL_VIEW_TIMER = Timer()
        mDismissControlViewTimerTask = DismissControlViewTimerTask()
        DISMISS_CONTROL_VIEW_TIMER?.schedule(mDismissControlViewTimerTask, 5000L)
    }

    private fun cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER!!.cancel()
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask!!.cancel()
        }
    }

    inner class DismissControlViewTimerTask : TimerTask() {
        override fun run() {
            // The task runs on the Timer's own thread, so view changes are posted to the UI
            // thread.
            post {
                //点击播放，按钮自动隐藏
                bottomControlContainer?.visibility = View.GONE
                progressBarBottom?.visibility = View.VISIBLE
                // The center start button stays visible in states 6, 7 and 8 and is hidden in all
                // other states.
                if (state != 6 && state != 8 && state != 7) {
                    centerStartBtn?.visibility = View.GONE
                }
            }
        }
    }

}
