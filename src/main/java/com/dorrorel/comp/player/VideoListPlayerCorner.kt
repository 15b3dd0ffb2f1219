/*
 * Shows a video inside a list item, built on XPlayer with its own layout and the XExoPlayerCore
 * engine. A tap on the mute icon flips one flag and writes it to four places: the XPlayerManager
 * MUTE field, this view's `mute` field, the "mute" preference and the manager's current player. On
 * each state change, `updateViewByState` swaps the duration label for the mute icon and reloads
 * the icon from that preference. Dimensions stored by `setSize` are passed back through
 * `onVideoSizeChanged` to the callback set in `changeVideoSize`. The last value given to `setMute`
 * is applied again each time playback reaches the playing state.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.SharePreferenceUtil

class VideoListPlayerCorner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : XPlayer(context, attrs, defStyleAttr) {

    private var videoTimeTv: TextView? = null
    private var imageViewMute: ImageView? = null
    /**
     * Starts as true and is only ever set to non-null values in this class, either by the click
     * toggle or by the preference read in `updateViewByState`.
     */
    private var mute: Boolean? = true
    private var onSizeChanged: ((width: Int, height: Int) -> Unit)? = null
    private var controlViewShow = false
    private var videoHeight = 0
    private var videoWidth = 0
    /**
     * Holds the last argument to `setMute`; `onStatePlaying` passes it back into `setMute`, and it
     * is true until `setMute` is first called.
     */
    private var isOpenMute = true

    init {
        if (null != attrs) {
            // This attribute is read only when the view is inflated with attributes; otherwise
            // `controlViewShow` stays false.
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerControlView, 0, 0)
            controlViewShow = ta.getBoolean(R.styleable.PlayerControlView_control_default_show, false)
        }

        val root_layout = findViewById<View>(R.id.root_layout)


    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_list_player_corner
    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        // Tints the indeterminate loading spinner with the blue color resource.
        loadingProgressBar?.indeterminateDrawable?.setColorFilter(context.resources.getColor(R.color.color_blue_normal), PorterDuff.Mode.SRC_IN)
        videoTimeTv = findViewById(R.id.video_time)
        videoTimeTv?.background = ShapeUtils.getRoundRectDrawable(dp2px(3), context.resources.getColor(R.color.color_99ffffff), false, dp2px(0.5f))
        imageViewMute=findViewById(R.id.iv_mute)
        imageViewMute?.setOnClick(200,{
            // The same flip is written to the shared manager flag, the local field, the icon and
            // the "mute" preference, so later `updateViewByState` calls read back the value chosen
            // here.
            if(mute == true){
                XPlayerManager.getInstance().MUTE = false
                mute=false
                imageViewMute?.setImageResource(R.drawable.icon_video_mute_close)
                SharePreferenceUtil.setValue(context,"mute",mute!!)
                // This is applied to the manager's current player, which need not be this view,
                // and it throws if no current player is set.
                XPlayerManager.getInstance().currentXPlayer!!.setMute(mute!!)
            }else{
                XPlayerManager.getInstance().MUTE = true
                mute=true
                imageViewMute?.setImageResource(R.drawable.icon_video_mute_open)
                SharePreferenceUtil.setValue(context,"mute",mute!!)
                XPlayerManager.getInstance().currentXPlayer!!.setMute(mute!!)

            }
        })
    }

    override fun setUp(url: String?) {
        // The title is always empty, the screen mode is always normal and the engine is always
        // XExoPlayerCore.
        super.setUp(url, "", SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.surface_container -> {
                // When `extendListener` is set, it receives the tap instead of any local handling.
                if (null != extendListener) {
                    extendListener?.onPlayViewClick(v)
                } else {
                    // Only one of the two is shown at a time: if the controls are visible, a tap
                    // hides them and shows the thin bottom progress bar, and a second tap reverses
                    // this.
                    if (bottomControlContainer != null && bottomControlContainer?.visibility == View.VISIBLE) {
                        bottomControlContainer?.visibility = View.GONE
                        progressBarBottom?.visibility = View.VISIBLE
                    } else {
                        bottomControlContainer?.visibility = View.VISIBLE
                        progressBarBottom?.visibility = View.GONE
                    }
                }

            }
            R.id.iv_center_start -> {
                if (null != extendListener) {
                    extendListener?.onPlayViewClick(v)
                } else {
                    startPlay()
                }

            }
            R.id.fullscreen -> {
                // fullscreen clicks are ignored here
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    fun setVideoTime(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            videoTimeTv?.visibility = View.VISIBLE
            videoTimeTv?.text = text
        } else {
            // INVISIBLE keeps the label's layout space; null and "" are treated the same.
            videoTimeTv?.visibility = View.INVISIBLE
            videoTimeTv?.text = ""
        }
    }


    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        when(state){
            // 初始状态/错误状态
            0,
            -1 ->{
                videoTimeTv?.visibility = View.VISIBLE
                imageViewMute?.visibility = View.GONE
            }
            5 ->{ // 正在播放
                videoTimeTv?.visibility = View.GONE
                imageViewMute?.visibility = View.VISIBLE
                // Read again each time this state is entered, with true when no value is stored,
                // so the icon matches a toggle made in another list item.
                mute = SharePreferenceUtil.getBooleanValue(context, "mute", true)
                if(mute as Boolean){
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_open)
                }else{
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_close)
                }
            }
            7 -> {// 播放结束
                videoTimeTv?.visibility = View.VISIBLE
                imageViewMute?.visibility = View.GONE
            }
        }

        // For example, after `setSize(1280, 720)`, every state change calls
        // `onVideoSizeChanged(1280, 720)`; nothing is sent while either value is 0.
        if (videoHeight > 0 && videoWidth > 0) {
            onVideoSizeChanged(videoWidth, videoHeight)
        }
    }


    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        // Nothing is called until `changeVideoSize` has registered a callback.
        onSizeChanged?.invoke(width, height)
    }

    fun changeVideoSize(func: (width: Int, height: Int) -> Unit) {
        // Only one callback is held, and each call replaces the previous one.
        onSizeChanged = func
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
        isOpenMute = mute
    }

    override fun startPlay() {
        super.startPlay()
    }

    /**
     * The arguments are width then height, but they are stored as height first;
     * `updateViewByState` passes them back as (width, height).
     */
    fun setSize(width: Int,height: Int){
        videoHeight = height
        videoWidth = width

    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        setMute(isOpenMute)
    }
}
