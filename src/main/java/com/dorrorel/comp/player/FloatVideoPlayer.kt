/*
 * A floating player window built on XPlayer, with its own layout, a close button and a mute
 * toggle. A tap on the mute icon changes the local flag, the manager's MUTE value, the current
 * player and the "mute" preference together. updateViewByState reads that preference again in
 * state 5, so the icon matches the stored choice. Closing hides the view and releases playback.
 * setUp always uses the system media core in normal screen mode.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.SharePreferenceUtil

open class FloatVideoPlayer : XPlayer {
    private var closeIv: ImageView? = null
    private var imageViewMute: ImageView? = null
    /**
     * Starts as muted, and the click handler sends both false and null into the muting branch.
     */
    private var mute: Boolean? = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.layout_float_video_player
    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        closeIv = findViewById(R.id.iv_close)
        closeIv?.setOnClickListener(this)

        imageViewMute?.setOnClickListener(this)
        imageViewMute = findViewById(R.id.iv_mute)
        // Because mute starts true, the first tap on a new instance unmutes, and the preference
        // write keeps that choice for the next time this view reaches state 5.
        imageViewMute.setOnClick(200) {
            when (mute) {
                true -> {
                    XPlayerManager.getInstance().MUTE = false
                    mute = false
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_open_new)
                    SharePreferenceUtil.setValue(context, "mute", false)
                    XPlayerManager.getInstance().currentXPlayer!!.setMute(false)
                }
                else -> {
                    XPlayerManager.getInstance().MUTE = true
                    mute = true
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_close_new)
                    SharePreferenceUtil.setValue(context, "mute", true)
                    XPlayerManager.getInstance().currentXPlayer!!.setMute(true)
                }
            }
        }
    }

    override fun setUp(url: String?) {
        // Passes a fixed empty title, normal screen mode and the system media core class.
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XSystemMediaCore::class.java)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Surface taps go to the extend listener instead of the base handler, and
                // fullscreen taps are swallowed.
                R.id.surface_container -> extendListener?.onPlayViewClick(v)
                R.id.fullscreen -> {
                }
                R.id.iv_close -> {
                    visibility = View.GONE
                    releasePlayer()
                }
                else -> super.onClick(v)
            }
        }
    }

    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        when (state) {
            -1, 0 -> {
                imageViewMute?.visibility = View.GONE
            }
            5 -> {
                // The default is true, so with no stored value the player shows the muted icon.
                mute = SharePreferenceUtil.getBooleanValue(context, "mute", true)
                if (mute as Boolean) {
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_close_new)
                } else {
                    imageViewMute?.setImageResource(R.drawable.icon_video_mute_open_new)
                }
                bottomControlContainer?.visibility = View.VISIBLE
                progressBarBottom?.visibility = View.GONE
                imageViewMute?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }
}
