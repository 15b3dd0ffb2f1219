/*
 * An abstract FrameLayout video player that inflates its subclass's layout, binds the playback
 * controls and runs a state machine over the STATE_* codes. Each onStateX method sets state,
 * starts or stops the progress timer, notifies playStateListener and calls updateViewByState,
 * which only toggles views. startPlay registers the view with XPlayerManager, builds the backend
 * reflectively from mediaInterfaceClass and attaches a fresh texture view that uses that backend
 * as its surface listener. A Timer posts progress to the UI thread every 300 ticks of its period.
 * Fullscreen moves this view into the activity content, leaving a reflective clone in the old slot
 * and recording the old parent in CONTAINER_LIST.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.utils.NetworkUtils

import java.lang.reflect.InvocationTargetException
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

/**
 * JvmOverloads produces the (Context), (Context, AttributeSet) and (Context, AttributeSet, Int)
 * constructors. cloneAXPlayer looks up a public Context-only constructor on the runtime subclass,
 * so each subclass needs one.
 */
abstract class XPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * enterFullscreen appends the parent it left, and exitFullscreen reinserts this view into the
     * last element.
     */
    var CONTAINER_LIST = LinkedList<ViewGroup>()

    lateinit var xPlayerContext: Context
    /**
     * Holds one of the STATE_* codes, and the onStateX methods are what change it. clickStart
     * branches on it, and the timer task and currentPosition read it.
     */
    var state: Int = -1
    /**
     * The four block fields are captured in enterFullscreen. cloneAXPlayer uses them to size and
     * place the clone, and exitFullscreen uses them to put this view back at the same index with
     * the same layout params.
     */
    private var blockLayoutParams: ViewGroup.LayoutParams? = null
    private var blockIndex: Int = 0
    private var blockWidth: Int = 0
    private var blockHeight: Int = 0
    /**
     * Kept in step by initSetup and onConfigurationChanged; a null configuration stores 0.
     */
    protected var mCurOrientation: Int = 0
    /**
     * Written by onProgress on each timer tick and by resetProgressAndTime, which copies
     * seekToInAdvance into it.
     */
    protected var mCurrentPosition: Long = 0

    var xDataSource: XDataSource? = null
    var mediaInterface: XMediaInterface? = null
    var screen = SCREEN_NORMAL
    var textureView: XTextureView? = null
    /**
     * startPreloading sets this to true, and startVideoAfterPreloading clears it when the player
     * has not reached STATE_PREPARED.
     */
    var preloading = false
    /**
     * This is a pending seek target in the same unit as duration. onStatePlaying applies it once
     * and resets it to 0, so 0 means no pending seek. It is set by a drag after completion and by
     * onStateError.
     */
    var seekToInAdvance: Long = 0
    var coverImage: SimpleDraweeView? = null
    var coverBackground: View? = null
    var loadingProgressBar: ProgressBar? = null
    var startButton: ImageView? = null
    var progressSeekBar: SeekBar? = null
    var playViewContainer: ViewGroup? = null
    var bottomControlContainer: ViewGroup? = null
    var progressBarBottom: ProgressBar? = null
    var fullscreenButton: ImageView? = null
    var currentTimeTextView: TextView? = null
    var totalTimeTextView: TextView? = null
    /**
     * onVideoSizeChanged applies this to the texture view, but only when it is nonzero.
     */
    var videoRotation: Int = 0
    var widthRatio: Int = 0
    var heightRatio: Int = 0
    /**
     * startPlay requires this class to have a public constructor taking an XPlayer. If it is null,
     * startPlay builds no backend and keeps the previous mediaInterface.
     */
    var mediaInterfaceClass: Class<*>? = null
    var centerStartBtn: ImageView? = null //网络错误后的中间按钮

    var centerTipTv: TextView? = null    //网络错误后的提示

    var mNetworkTipLayout: LinearLayout? = null
    var mNetworkTipTv: TextView? = null //流量提示

    var mNetworkConfirmBtn: Button? = null //流量确认按钮

    /**
     * Becomes true when startPlay creates the backend without throwing and in onStatePlaying. It
     * becomes false on pause, error, completion, reset, URL change and failed creation.
     * isPreparePlaying returns it.
     */
    var isPlay: Boolean = false

    @JvmField
    protected var extendListener: IPlayerExtendListener? = null

    fun setExtendListener(listener: IPlayerExtendListener?) {
        extendListener = listener
    }

    /**
     * startProgressTimer replaces this each time because a cancelled java.util.Timer cannot be
     * scheduled again.
     */
    private var UPDATE_PROGRESS_TIMER: Timer? = null
    //进度条以及对应显示的时间
    private var mProgressTimerTask: ProgressTimerTask? = null

    private var mTouchingProgressBar: Boolean = false
    private var mAudioManager: AudioManager? = null

    /**
     * Holds the percent the user dragged to, or -1 when there is none. onProgress ignores lower
     * timer readings until playback reaches it, so the bar does not jump back to the old spot.
     */
    private var seekToManualPosition = -1

    private var playStateListener: PlayStateListener? = null

    var backUpBufferState = -1

    companion object {
        val TAG = "XPlayer"

        var NEED_LANDSCAPE = true
        val VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER = 0
        val VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1
        val VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP = 2
        val VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3

        /**
         * This value lives in the companion, so one setting applies to every player instance.
         */
        var VIDEO_IMAGE_DISPLAY_TYPE = VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER

        val SCREEN_NORMAL = 0
        val SCREEN_FULLSCREEN = 1

        /**
         * updateViewByState and clickStart branch on these codes, and updateState maps each one to
         * its onStateX method.
         */
        const val STATE_IDLE = -1
        const val STATE_NORMAL = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARING_CHANGE_URL = 2
        const val STATE_PREPARING_PLAYING = 3
        const val STATE_PREPARED = 4
        const val STATE_PLAYING = 5
        const val STATE_PAUSE = 6
        const val STATE_AUTO_COMPLETE = 7
        const val STATE_ERROR = 8
    }

    /**
     * This runs during superclass construction, before any subclass property initializers.
     * Overrides of getLayoutId, initSetup and updateViewByState therefore must not depend on
     * subclass fields.
     */
    init {
        initSetup(context)
    }

    abstract fun getLayoutId(): Int


    /**
     * Every setUp overload ends in the three-argument version, with SCREEN_NORMAL and
     * XMediaInterface as the defaults.
     */
    open fun setUp(url: String?) {
        setUp(url, "")
    }

    open fun setUp(url: String?, title: String?) {
        setUp(XDataSource(url, title), SCREEN_NORMAL)
    }

    open fun setUp(url: String?, title: String?, screen: Int) {
        setUp(XDataSource(url, title), screen)
    }

    open fun setUp(dataSource: XDataSource, screen: Int) {
        setUp(dataSource, screen, XMediaInterface::class.java)
    }

    open val isFullScreenMode: Boolean get() {
        return screen == SCREEN_FULLSCREEN
    }

    open fun setUp(url: String?, title: String?, screen: Int, mediaInterfaceClass: Class<*>?) {
        setUp(XDataSource(url, title), screen, mediaInterfaceClass)
    }

    open fun setUp(dataSource: XDataSource, screen: Int, mediaInterfaceClass: Class<*>?) {
        // onStateNormal runs before the class is replaced and releases any current backend and
        // timer. It also leaves state at STATE_NORMAL, the only state in which clickStart starts a
        // first play.
        this.xDataSource = dataSource
        this.screen = screen
        onStateNormal()
        this.mediaInterfaceClass = mediaInterfaceClass
    }

    /**
     * Each view is looked up by id, and a layout that lacks one yields null. That is why every
     * later use goes through a safe call.
     */
    open fun initSetup(context: Context) {
        View.inflate(context, getLayoutId(), this)
        isPlay = false
        mCurOrientation=resources.configuration.orientation
        xPlayerContext = context

        playViewContainer = findViewById(R.id.surface_container)
        bottomControlContainer = findViewById(R.id.layout_bottom)
        startButton = findViewById(R.id.iv_play_pause)
        fullscreenButton = findViewById(R.id.fullscreen)
        progressSeekBar = findViewById(R.id.bottom_seek_progress)
        currentTimeTextView = findViewById(R.id.current)
        totalTimeTextView = findViewById(R.id.total)
        centerStartBtn = findViewById(R.id.iv_center_start)
        centerStartBtn?.setOnClickListener(this)
        centerTipTv = findViewById(R.id.tv_center_tips)
        loadingProgressBar = findViewById(R.id.loading)
        progressBarBottom = findViewById(R.id.bottom_progress)
        coverBackground = findViewById(R.id.view_cover_bg)
        coverImage = findViewById(R.id.sdv_cover)

        mNetworkTipLayout = findViewById(R.id.layout_network_tips)
        mNetworkTipTv = findViewById(R.id.tv_network_tips)
        mNetworkConfirmBtn = findViewById(R.id.btn_network_confirm)

        currentTimeTextView?.setText(XPlayerUtils.stringForTime(0))
        startButton?.setOnClickListener(this)
        fullscreenButton?.setOnClickListener(this)
        progressSeekBar?.setOnSeekBarChangeListener(this)
        playViewContainer?.setOnClickListener(this)

        mNetworkConfirmBtn?.setOnClickListener(this)

        // clickStart has no branch for STATE_IDLE, so taps do nothing until setUp moves the player
        // to STATE_NORMAL.
        state = STATE_IDLE
        updateViewByState(STATE_IDLE)
    }

    /**
     * This only records the prepared state, keeps the loading view and notifies the listener.
     * Starting playback is not done here.
     */
    open fun onPrepared() {
        Log.i(TAG, "onPrepared  [" + this.hashCode() + "] ")
        state = STATE_PREPARED
        updateViewByState(STATE_PREPARED)
        playStateListener?.onPlayPrepared()
    }

    /**
     * Clears the keep-screen-on flag that startPlay added and asks the manager to reset its
     * progress.
     */
    open fun onCompletion() {
        Runtime.getRuntime().gc()
        Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ")
        cancelProgressTimer()
        // 修改播放器ui状态为播放完毕结束
        onStateAutoComplete()
        isPlay = false


        // 将window 屏幕常亮标志位清除
        XPlayerUtils.scanForActivity(context).window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //修改最大进度，当前进度
        XPlayerManager.instance.resetProgress()
    }

    /**
     * A value of 0 is ignored, so both bars keep their previous buffered mark.
     */
    open fun setBufferProgress(bufferProgress: Int) {
        if (bufferProgress != 0) {
            progressSeekBar?.secondaryProgress = bufferProgress
            progressBarBottom?.secondaryProgress = bufferProgress
        }
    }

    /**
     * 视频的宽高变化信息，可以自行根据宽高逻辑进行处理
     */
    open fun onVideoSizeChanged(width: Int, height: Int) {
        Log.i(TAG, "onVideoSizeChanged  [" + this.hashCode() + "] ")
        if (textureView != null) {
            if (videoRotation != 0) {
                textureView?.setRotation(videoRotation.toFloat())
            }
            textureView?.setVideoSize(width, height)
        }
    }

    /**
     * When what or extra is ±38, or extra is -19, the report is only logged. The state and backend
     * are then left as they were.
     */
    open fun onError(what: Int, extra: Int) {
        isPlay = false
        Log.e(TAG, "onError $what - $extra [${hashCode()}] ")
        if (what != 38 && extra != -38 && what != -38 && extra != 38 && extra != -19) {
            // onStateError reads the backend position before release, so the error position is
            // saved while the backend still exists.
            onStateError()
            mediaInterface?.release()
        }

    }

    open fun onSeekComplete() {

    }

    //更改当前进度
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the label. Progress is treated as a percent, so with progress 25
        // and duration 200000 the label shows 50000.
        if (fromUser) {
            val duration = this.duration
            currentTimeTextView?.setText(XPlayerUtils.stringForTime(progress * duration / 100))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        Log.i(TAG, "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ")
        // Stops timer ticks from overwriting the bar while the user drags.
        cancelProgressTimer()
        var vpdown = parent
        // Walks up every ancestor so that scrolling containers do not take the drag gesture away
        // from the seek bar.
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true)
            vpdown = vpdown.parent
        }
    }

    //确定进度
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Log.i(TAG, "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ")
        // The timer restarts here in every state, but its task only reports progress while
        // playing, paused or preparing-playing.
        startProgressTimer()
        var vpup = parent
        while (vpup != null) {
            vpup.requestDisallowInterceptTouchEvent(false)
            vpup = vpup.parent
        }
        // Converts the percent to a time the same way onProgressChanged does: progress 60 with
        // duration 90000 gives 54000.
        val time = (seekBar?.progress ?: 0) * duration / 100
        when (state) {
            // When playing or paused, the seek happens at once and the target percent is recorded
            // for onProgress. After completion the target is kept for the next start. Any other
            // state drops the drag.
            STATE_PLAYING, STATE_PAUSE -> {
                seekToManualPosition = seekBar?.progress ?: 0
                mediaInterface?.seekTo(time.toLong())

            }
            STATE_AUTO_COMPLETE -> seekToInAdvance = time.toLong()
        }
    }

    override fun onClick(v: View?) {
        // Instrumentation enter and exit calls bracket the handler.
        NBSActionInstrumentation.onClickEventEnter(v, this@XPlayer)
        when (v?.id) {
            R.id.iv_play_pause -> clickStart()
            R.id.iv_center_start -> clickStart()
            // Clearing the shared needShowNetworkTip flag means later mobile-data starts skip the
            // tip. Playback then continues through the normal clickStart path.
            R.id.btn_network_confirm -> {
                XPlayerUtils.needShowNetworkTip = false
                hideNetworkTips()
                clickStart()
            }
            else -> {
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    fun isPlaying(): Boolean {
        // Returns false when no backend has been created yet.
        return mediaInterface?.isPlaying() ?: false
    }

    fun setCoverImage(uri: String?) {
        coverImage?.setImageURI(uri)
    }

    open fun setMute(mute: Boolean) {
        mediaInterface?.setMute(mute)
    }

    fun setSpeed(speed: Float) {
        mediaInterface?.setMultiple(speed)
    }

    open fun setCoverImage(uri: String?, width: Int, height: Int) {
        // Fresco decodes the cover at the requested size and rotates it from image metadata.
        // Passing the old controller lets the view reuse it.
        val request = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(uri))
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(ResizeOptions(width, height))
                .build()

        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(coverImage?.controller)
                .setCallerContext(TAG)
                .build()

        coverImage?.controller = controller
    }

    //点击开始相关逻辑
    //正常状态下状态判断，流量提示


    protected open fun clickStart() {
        // A missing data source, an empty url map or a null current url stops the start. A toast
        // is shown and no state changes.
        if (xDataSource == null || xDataSource?.urlsMap?.isEmpty()!! || xDataSource?.currentUrl == null) {
            XPlayerUtils.showToast(context, resources.getString(R.string.text_live_no_url), false)
            isPlay = false
            return//地址为空
        }
        when (state) {
            // Only the first start in STATE_NORMAL checks the network. Urls starting with "file"
            // or "/" are treated as local and skip the mobile-data tip. When the tip is shown, the
            // return leaves the state unchanged, and the confirm button calls clickStart again.
            STATE_NORMAL -> {

                if (xDataSource?.currentUrl.toString().startsWith("file") || xDataSource?.currentUrl.toString().startsWith("/")) {
                } else {
                    if (NetworkUtils.isMobileData() && XPlayerUtils.needShowNetworkTip) {
                        showNetworkTips()
                        return
                    }
                }
                startPlay()


            }
            // The backend is paused first and then the view and listener move to the paused state.
            // The next tap lands in the STATE_PAUSE branch.
            STATE_PLAYING -> {
                mediaInterface?.pause()

                onStatePause()
            }
            STATE_PAUSE -> {
                mediaInterface?.start()
                onStatePlaying()
            }
            // startPlay builds a new backend. Because onStatePlaying applies seekToInAdvance, an
            // error retry resumes from the failure position, and a drag made after completion
            // starts from the dragged point.
            STATE_AUTO_COMPLETE -> {
                // 对于视频播放完重新播放直接从头播放
                startPlay()

            }
            STATE_ERROR -> {
                startPlay()

            }
        }
    }

    /**
     * Sets only visibility, images and text, never the state field. Codes with no branch of their
     * own, STATE_PREPARING_PLAYING and STATE_PREPARING_CHANGE_URL, fall to the else branch, which
     * hides the spinner and center controls.
     */
    open fun updateViewByState(state: Int) {
        when (state) {
            STATE_IDLE, STATE_NORMAL -> { //默认状态 或默认清晰度状态
                centerStartBtn?.visibility = View.VISIBLE
                centerTipTv?.visibility = View.GONE
                coverImage?.visibility = View.VISIBLE
                coverBackground?.visibility = View.GONE
                loadingProgressBar?.visibility = View.GONE
                centerStartBtn?.setImageResource(R.drawable.ic_click_play_center_selector)
                centerTipTv?.setText("")
            }

            STATE_PREPARING, STATE_PREPARED -> {
                loadingProgressBar?.visibility = View.VISIBLE
                coverImage?.visibility = View.VISIBLE
                coverBackground?.visibility = View.GONE
                centerStartBtn?.visibility = View.GONE
                centerTipTv?.visibility = View.GONE


            }
            STATE_PLAYING -> {
                coverBackground?.visibility = View.GONE
                coverImage?.visibility = View.GONE
                loadingProgressBar?.visibility = View.GONE
                centerStartBtn?.visibility = View.GONE
                centerTipTv?.visibility = View.GONE
                startButton?.setImageResource(R.drawable.ic_click_pause_selector)
            }
            // The pause branch leaves the cover and spinner as they were and changes only the
            // buttons.
            STATE_PAUSE -> {
                centerStartBtn?.visibility = View.VISIBLE
                centerStartBtn?.setImageResource(R.drawable.ic_click_play_center_selector)
                centerTipTv?.setText("")
                startButton?.setImageResource(R.drawable.ic_click_play_selector)
            }
            STATE_ERROR -> { //网络错误状态
                loadingProgressBar?.visibility = View.GONE
                coverBackground?.visibility = View.VISIBLE
                coverImage?.visibility = View.VISIBLE

                centerStartBtn?.visibility = View.VISIBLE
                centerTipTv?.visibility = View.VISIBLE

                centerStartBtn?.setImageResource(R.drawable.ic_click_retry_center_selector)
                centerTipTv?.setText(resources.getString(R.string.player_video_load_error))
            }
            STATE_AUTO_COMPLETE -> {//网络播放完毕状态
                loadingProgressBar?.visibility = View.GONE
                coverBackground?.visibility = View.VISIBLE
                coverImage?.visibility = View.VISIBLE

                startButton?.setImageResource(R.drawable.ic_click_play_selector)
                centerStartBtn?.visibility = View.VISIBLE
                centerTipTv?.visibility = View.VISIBLE

                centerStartBtn?.setImageResource(R.drawable.ic_click_repeat_center_selector)
                centerTipTv?.setText(resources.getString(R.string.player_video_text_repeat))
            }
            else -> {
                loadingProgressBar?.visibility = View.GONE
                centerStartBtn?.visibility = View.GONE
                centerTipTv?.visibility = View.GONE
                centerStartBtn?.setImageResource(R.drawable.ic_click_play_center_selector)
                centerTipTv?.setText("")
            }
        }
    }

    open fun startVideoAfterPreloading() {
        // A player preloaded to STATE_PREPARED only needs its backend started. Any other state
        // clears preloading and does a full startPlay.
        if (state == STATE_PREPARED) {
            mediaInterface?.start()
        } else {
            preloading = false
            startPlay()
        }
    }

    fun isPreparePlaying(): Boolean {
        return isPlay
    }

    open fun setVideoImageDisplayType(type: Int) {
        // The type is shared across instances, but only the manager's current player has its
        // texture view laid out again.
        VIDEO_IMAGE_DISPLAY_TYPE = type
        val xPlayer = XPlayerManager.instance.CURRENT_PLAYER
        if (xPlayer != null) {
            xPlayer.textureView?.requestLayout()
        }
    }

    fun setPlayStateListener(listener: PlayStateListener) {
        playStateListener = listener
    }

    //准备开始播放
    open fun onStatePreparing() {
        Log.i(TAG, "onStatePreparing  [" + this.hashCode() + "] ")
        state = STATE_PREPARING
        // Shows any pending seekToInAdvance as the starting position before playback begins.
        resetProgressAndTime()
        updateViewByState(state)
    }

    open fun onStatePreparingPlaying() {
        Log.i(TAG, "onStatePreparingPlaying  [" + this.hashCode() + "] ")
        state = STATE_PREPARING_PLAYING
        updateViewByState(state)
    }

    //切换清晰度
    open fun onStatePreparingChangeUrl() {
        Log.i(TAG, "onStatePreparingChangeUrl  [" + this.hashCode() + "] ")
        state = STATE_PREPARING_CHANGE_URL
        isPlay = false
        //释放播放器
        XPlayerManager.instance.releaseAllVideos()
        startPlay()
        updateViewByState(state)
    }

    open fun onStateNormal() {
        Log.d(TAG, "onStateNormal  [" + this.hashCode() + "] ")
        state = STATE_NORMAL
        cancelProgressTimer()
        // Called from setUp and reset, so both of them drop the backend.
        mediaInterface?.release()
        updateViewByState(state)
    }

    open fun onStatePlaying() {
        isPlay = true
        Log.i(TAG, "onStatePlaying  [" + this.hashCode() + "] ")
        // The previous state is checked before it is overwritten, so that resume and first start
        // reach different callbacks.
        if (state == STATE_PAUSE) {
            playStateListener?.onPlayResume()
        } else {
            playStateListener?.onPlayStart()
        }

        if (seekToInAdvance != 0L) {
            mediaInterface?.seekTo(seekToInAdvance)
            seekToInAdvance = 0
        }
        state = STATE_PLAYING
        startProgressTimer()
        updateViewByState(state)
    }

    open fun onStatePause() {
        isPlay = false
        Log.i(TAG, "onStatePause  [" + this.hashCode() + "] ")
        state = STATE_PAUSE
        // Pausing restarts the timer instead of stopping it. The task still reports in
        // STATE_PAUSE, so the labels stay current after seeks made while paused.
        startProgressTimer()

        updateViewByState(state)

        playStateListener?.onPlayPause()
    }


    open fun onStateError() {
        isPlay = false
        Log.i(TAG, "onStateError  [" + this.hashCode() + "] ")
        state = STATE_ERROR
        cancelProgressTimer()
        updateViewByState(state)
        // This reads the backend directly, because the currentPosition getter returns 0 once state
        // is STATE_ERROR. The saved value is what a retry resumes from.
        seekToInAdvance = mediaInterface?.currentPosition ?: 0

        playStateListener?.onPlayError()
    }



    open fun onStateAutoComplete() {
        Log.i(TAG, "onStateAutoComplete  [" + this.hashCode() + "] ")
        state = STATE_AUTO_COMPLETE
        cancelProgressTimer()
        // Assumes the bars run from 0 to 100, as the percent math elsewhere does. The current-time
        // label copies the total so the two read the same.
        progressSeekBar?.progress = 100
        progressBarBottom?.secondaryProgress = 100
        currentTimeTextView?.setText(totalTimeTextView?.text)
        updateViewByState(state)

        playStateListener?.onPlayComplete()
    }

    fun startPreloading() {
        preloading = true
        startPlay()
    }

    open fun startPlay() {
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ")
        // The player registers with the manager first, so that resumePlay, pausePlay and
        // setVideoImageDisplayType can find it while it loads.
        XPlayerManager.instance.setCurrentXPlayer(this)
        try {
            // Any of the four reflective failures is caught and leaves isPlay false.
            // addTextureView still runs afterward with whatever mediaInterface holds.
            val constructor = mediaInterfaceClass?.getConstructor(XPlayer::class.java)
            if (constructor != null) {
                mediaInterface = constructor.newInstance(this) as XMediaInterface
            }
            isPlay = true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            isPlay = false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            isPlay = false
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
            isPlay = false
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            isPlay = false
        }

        // This must come after the backend is built, because the new texture view installs
        // mediaInterface as its surface listener. The cast throws if the backend does not
        // implement TextureView.SurfaceTextureListener.
        addTextureView()

        mAudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Transient audio focus is requested only when the manager is not muted. reset abandons it
        // with the same null listener.
        if (!XPlayerManager.instance.MUTE) {
            if (mAudioManager != null) {
                mAudioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
        }

        // onCompletion and reset clear this flag again.
        XPlayerUtils.scanForActivity(context).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onStatePreparing()
    }

    open fun resumePlay() {
        // This acts on the manager's current player, which need not be this instance. When paused,
        // the view and callbacks switch before the backend resumes. Any other state gets a full
        // startPlay.
        if (XPlayerManager.instance.CURRENT_PLAYER?.state == XPlayer.STATE_PAUSE) {
            XPlayerManager.instance.CURRENT_PLAYER?.onStatePlaying()
            XPlayerManager.instance.CURRENT_PLAYER?.mediaInterface?.start()
        } else {
            XPlayerManager.instance.CURRENT_PLAYER?.startPlay()
        }

    }

    open fun pausePlay() {
        // Only a playing current player is paused. isPlay is cleared on this instance.
        if (XPlayerManager.instance.CURRENT_PLAYER?.state == XPlayer.STATE_PLAYING) {
            XPlayerManager.instance.CURRENT_PLAYER?.onStatePause()
            XPlayerManager.instance.CURRENT_PLAYER?.mediaInterface?.pause()
            isPlay = false
        }
    }

    open fun releasePlayer() {
        reset()
    }

    open fun addTextureView() {
        Log.d(TAG, "addTextureView [" + this.hashCode() + "] ")
        // Removes the previous texture view so that only one surface is attached at a time.
        playViewContainer?.removeView(textureView)
        textureView = XTextureView(context.applicationContext)

        textureView?.setSurfaceTextureListener(mediaInterface as TextureView.SurfaceTextureListener?)
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER)

        playViewContainer?.addView(textureView, layoutParams)
    }


    open fun resetProgressAndTime() {
        mCurrentPosition = seekToInAdvance
        // mCurrentPosition, both bars and both labels all take seekToInAdvance, which is 0 when no
        // seek is pending.
        progressSeekBar?.progress = mCurrentPosition.toInt()
        progressBarBottom?.progress = seekToInAdvance.toInt()
        currentTimeTextView?.setText(XPlayerUtils.stringForTime(seekToInAdvance))
        totalTimeTextView?.setText(XPlayerUtils.stringForTime(seekToInAdvance))
    }

    open fun changeUrl(dataSource: XDataSource) {
        this.xDataSource = dataSource
        onStatePreparingChangeUrl()
    }

    open fun reset() {
        isPlay = false
        Log.d(TAG, "reset  [" + this.hashCode() + "] ")
        // Progress is saved under the current url only while playing or paused. It has to happen
        // before onStateNormal, because the currentPosition getter returns 0 in any other state.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            XPlayerManager.instance.saveProgress(xDataSource?.currentUrl.toString(), currentPosition)
        }
        onStateNormal()
        // Removes the texture view, and startPlay adds a new one next time.
        playViewContainer?.removeAllViews()
        mAudioManager?.abandonAudioFocus(null)
        XPlayerUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Returns 0 outside the playing, paused and preparing-playing states, and also when the
     * backend throws IllegalStateException.
     */
    open val currentPosition: Long get() {
        var position: Long = 0
        if (state == STATE_PLAYING
                || state == STATE_PAUSE
                || state == STATE_PREPARING_PLAYING) {
            try {
                position = mediaInterface?.currentPosition ?: 0
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return 0
            }

        }
        return position
    }

    /**
     * Returns 0 when there is no backend or the backend throws. Callers that divide by it must
     * guard against 0, as the timer task does.
     */
    open val duration: Long get() {
        return try {
            mediaInterface?.duration ?: 0
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            0
        }

    }

    open fun onProgress(progress: Int, position: Long, duration: Long) {
        mCurrentPosition = position
        // Take a drag to 60: readings of 40 return early, so the bar, labels and listener are all
        // left untouched. The first reading of 60 or more clears the mark but does not move the
        // bar on that tick. Zero progress, position or duration values never overwrite the bars or
        // labels.
        if (!mTouchingProgressBar) {
            if (seekToManualPosition != -1) {
                if (seekToManualPosition > progress) {
                    return
                } else {
                    seekToManualPosition = -1
                }
            } else {
                if (progress != 0) progressSeekBar?.progress = progress
                if (progress != 0) progressBarBottom?.progress = progress
            }
        }
        if (position != 0L) currentTimeTextView?.setText(XPlayerUtils.stringForTime(position))
        if (duration != 0L) totalTimeTextView?.setText(XPlayerUtils.stringForTime(duration))
        playStateListener?.onProgressChanged(position)
    }

    open fun startProgressTimer() {
        // Cancelling first ensures two timers never post progress at the same time.
        cancelProgressTimer()
        UPDATE_PROGRESS_TIMER = Timer()
        mProgressTimerTask = ProgressTimerTask()
        UPDATE_PROGRESS_TIMER?.schedule(mProgressTimerTask, 0, 300)

    }

    open fun cancelProgressTimer() {
        if (UPDATE_PROGRESS_TIMER != null) {
            UPDATE_PROGRESS_TIMER?.cancel()
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask?.cancel()
        }
    }

    fun updateState(state: Int) {
        // After dispatching, the view is set again from the raw argument. For
        // STATE_PREPARING_CHANGE_URL this replaces the preparing view with the else-branch view.
        when (state) {
            STATE_NORMAL -> onStateNormal()
            STATE_ERROR -> onStateError()
            STATE_AUTO_COMPLETE -> onStateAutoComplete()
            STATE_PAUSE -> onStatePause()
            STATE_PLAYING -> onStatePlaying()
            STATE_PREPARING -> onStatePreparing()
            STATE_PREPARING_CHANGE_URL -> onStatePreparingChangeUrl()
            STATE_PREPARING_PLAYING -> onStatePreparingPlaying()
        }
        updateViewByState(state)
    }

    open fun showNetworkTips() {
        mNetworkTipLayout?.visibility = View.VISIBLE
    }

    open fun hideNetworkTips() {
        mNetworkTipLayout?.visibility = View.GONE
    }

    open fun showNetworkError() {
        // Only the error view is shown. The state, timer and backend are left unchanged.
        updateViewByState(STATE_ERROR)
    }

    inner class ProgressTimerTask : TimerTask() {
        /**
         * Runs on the Timer's own thread, so it only reads state and posts the real work to the UI
         * thread, where views may be touched.
         */
        override fun run() {
            if (state == XPlayer.STATE_PLAYING || state == XPlayer.STATE_PAUSE || state == XPlayer.STATE_PREPARING_PLAYING) {
                // 需要在这处理进度更新
                post {
                    val position = currentPosition
                    val duration = this@XPlayer.duration
                    // Position 45000 with duration 90000 gives 50. When duration is 0, dividing by
                    // 1 avoids an ArithmeticException.
                    val progress = (position * 100 / (if (duration == 0L) 1 else duration)).toInt()
                    onProgress(progress, position, duration)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        val newOrientation = newConfig?.orientation
        if (newOrientation != this.mCurOrientation) {
            this.mCurOrientation = newOrientation ?: 0
        }
        super.onConfigurationChanged(newConfig)
    }

    open fun enterFullscreen() {
        enterFullscreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    open fun enterFullscreen(model: Int) {
        // The position is saved before the view is detached. The parent cast throws if the view is
        // not inside a ViewGroup.
        XPlayerManager.instance.saveProgress(xDataSource?.currentUrl.toString(), currentPosition)
        val vg = parent as ViewGroup
        xPlayerContext = vg.context
        blockLayoutParams = this.layoutParams
        blockIndex = vg.indexOfChild(this)
        blockWidth = this.width
        blockHeight = this.height

        vg.removeView(this)
        // The clone takes the vacated index with the same params and minimum size, so the original
        // layout keeps its slot.
        cloneAXPlayer(vg)
        CONTAINER_LIST.add(vg)
        val content = XPlayerUtils.scanForActivity(xPlayerContext).findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        content.addView(this, FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))


        // The action bar and orientation are changed through the manager's current player's
        // context, which must belong to an AppCompat activity.
        XPlayerManager.instance.CURRENT_PLAYER?.xPlayerContext?.let {
            hideSupportActionBar(it)
            XPlayerUtils.setRequestedOrientation(it, model)
        }

        screen = SCREEN_FULLSCREEN
    }

    open fun exitFullscreen() {
        XPlayerManager.instance.saveProgress(xDataSource?.currentUrl.toString(), currentPosition)
        val content = XPlayerUtils.scanForActivity(xPlayerContext).findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        content.removeView(this)

        if (!CONTAINER_LIST.isEmpty()) {
            // Removes the clone at the recorded index and puts this view back there with its saved
            // layout params. Orientation is forced to portrait instead of going back to its
            // earlier value.
            CONTAINER_LIST.last.removeViewAt(blockIndex)
            CONTAINER_LIST.last.addView(this, blockIndex, blockLayoutParams)
            CONTAINER_LIST.pop()
        }

        XPlayerManager.instance.CURRENT_PLAYER?.xPlayerContext?.let {
            showSupportActionBar(it)
            XPlayerUtils.setRequestedOrientation(it, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        screen = SCREEN_NORMAL

    }

    open fun cloneAXPlayer(vg: ViewGroup) {
        try {
            // Uses the runtime subclass, so the clone has the same layout. Its constructor runs
            // initSetup, and setUp then moves it to STATE_NORMAL with a copy of the data source.
            // Reflective failures are only printed, leaving the slot empty.
            val constructor = this::class.java.getConstructor(Context::class.java)
            val xPlayer = constructor.newInstance(context)
            xPlayer.setId(id)
            xPlayer.setMinimumWidth(blockWidth)
            xPlayer.setMinimumHeight(blockHeight)
            vg.addView(xPlayer, blockIndex, blockLayoutParams)
            xDataSource?.cloneMe()?.let { xPlayer?.setUp(it, SCREEN_NORMAL, mediaInterfaceClass) }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }

    }

    open fun hideSupportActionBar(context: Context?) {
        val ab = XPlayerUtils.getAppCompActivity(context).supportActionBar
        if (ab != null) {
            // Turning off the animation makes the bar hide at once. FLAG_FULLSCREEN also hides the
            // status bar, and showSupportActionBar reverses both changes.
            ab.setShowHideAnimationEnabled(false)
            ab.hide()
        }
        XPlayerUtils.getAppCompActivity(context).window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    open fun showSupportActionBar(context: Context?) {
        val ab = XPlayerUtils.getAppCompActivity(context).supportActionBar
        if (ab != null) {
            ab.setShowHideAnimationEnabled(false)
            ab.show()
        }
        XPlayerUtils.getAppCompActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

}
