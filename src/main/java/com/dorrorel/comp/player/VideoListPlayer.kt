/*
 * Shows a video in a list cell with rounded corners, a duration label and a mute toggle. The mute
 * choice is stored in the "mute" preference and pushed to the player manager's current player.
 * Constructor attributes set the corner radius of a CardView root. updateViewByState swaps the
 * duration label and the mute button by state, and on state 5 it reloads the stored mute choice so
 * the icon matches it. Taps on the surface show or hide the control bar with no timer, and the
 * fullscreen tap is swallowed.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.player.XPlayerManager.Companion.instance
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.SharePreferenceUtil

/**
 * video list player
 *
 */
open class VideoListPlayer : XPlayer {

    private var videoTimeTv: TextView? = null
    private var imageViewMute: ImageView? = null
    private var mute: Boolean? = true
    /**
     * Default used when the view is built without attributes. When attributes exist, a missing
     * corner_radius falls back to 6 raw pixels, not dp2px(6).
     */
    private var cornerRadius = dp2px(6)
    private var controlViewShow = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.VideoListPlayer, 0, 0)
            cornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.VideoListPlayer_corner_radius, 6)


            val controlTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerControlView, 0, 0)
            controlViewShow = controlTypedArray.getBoolean(R.styleable.PlayerControlView_control_default_show, false)
        }
        val rootLayout = findViewById<View>(R.id.root_layout)
        // The radius is applied only when the root_layout view is a CardView; other root types
        // keep square corners.
        if (rootLayout is CardView) rootLayout.radius = cornerRadius.toFloat()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_list_player
    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        videoTimeTv = findViewById(R.id.video_time)
        imageViewMute = findViewById(R.id.iv_mute)

        // Each tap flips the choice and writes it in four places: the manager's MUTE, the local
        // flag, the icon and the "mute" preference. It then applies it to instance.currentXPlayer,
        // whose !! throws if no player is current.
        imageViewMute?.setOnClick(200) {
            if (mute == true) {
                instance.MUTE = false
                mute = false
                imageViewMute?.setImageResource(R.drawable.icon_video_mute_close)
                SharePreferenceUtil.setValue(context, "mute", false)
                instance.currentXPlayer!!.setMute(false)
            } else {
                instance.MUTE = true
                mute = true
                imageViewMute?.setImageResource(R.drawable.icon_video_mute_open)
                SharePreferenceUtil.setValue(context, "mute", true)
                instance.currentXPlayer!!.setMute(true)
            }
        }
        videoTimeTv?.background = ShapeUtils.getRoundRectDrawable(
            dp2px(3), context.resources.getColor(R.color.color_99ffffff), false,
            dp2px(0.5f)
        ) as Drawable
    }

    override fun setUp(url: String?) {
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        v?.let {
            when (it.id) {
                // Unlike SimpleVideoPlayer, this toggle starts no auto-hide timer, so the controls
                // stay as they were left.
                R.id.surface_container -> {
                    if (extendListener != null) {
                        extendListener!!.onPlayViewClick(v)
                    } else {
                        if (bottomControlContainer != null && bottomControlContainer!!.visibility == View.VISIBLE) {
                            bottomControlContainer?.visibility = View.GONE
                            progressBarBottom?.visibility = View.VISIBLE
                        } else {
                            bottomControlContainer?.visibility = View.VISIBLE
                            progressBarBottom?.visibility = View.GONE
                        }
                    }
                }

                // With no extendListener, a center start tap does nothing here and does not reach
                // super.onClick.
                R.id.iv_center_start -> {
                    if (extendListener != null) {
                        extendListener!!.onPlayViewClick(v)
                    }
                }

                // Empty branch: fullscreen taps are used up here so super.onClick never handles
                // them.
                R.id.fullscreen -> {
                }

                else -> {
                    super.onClick(v)
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    fun setVideoTime(text: String?) {
        // Null or empty text makes the label INVISIBLE instead of GONE, so it keeps its space in
        // the layout.
        if (!TextUtils.isEmpty(text)) {
            videoTimeTv?.visibility = View.VISIBLE
            videoTimeTv?.text = text
        } else {
            videoTimeTv?.visibility = View.INVISIBLE
            videoTimeTv?.text = ""
        }
    }

    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        when (state) {
            -1, 0 -> {
                videoTimeTv?.visibility = View.VISIBLE
                imageViewMute?.visibility = View.GONE
            }

            5 -> {
                videoTimeTv?.visibility = View.GONE
                imageViewMute?.visibility = View.VISIBLE
                // Reads the preference again, default true, because the stored choice may have
                // changed since this view last drew its icon. A true value shows
                // icon_video_mute_open.
                mute = SharePreferenceUtil.getBooleanValue(context, "mute", true)
                if (mute as Boolean) {
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_open)
                } else {
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_close)
                }
            }

            7 -> {
                videoTimeTv?.visibility = View.VISIBLE
                imageViewMute?.visibility = View.GONE
            }
        }
    }
}
