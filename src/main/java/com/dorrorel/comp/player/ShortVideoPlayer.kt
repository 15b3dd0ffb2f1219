/*
 * A looping short-video player on XPlayer that uses the ExoPlayer-backed core. Each completion
 * restarts playback, and surface taps go to the extend listener. Releasing first reports the
 * duration and position to an optional stop listener.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class ShortVideoPlayer : XPlayer {
    private var mStopListener: OnVideoStopListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.layout_short_video_player
    }

    override fun setUp(url: String?) {
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XExoPlayerCore::class.java)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Back and fullscreen taps are consumed here and never reach the base handler.
            when (v.id) {
                R.id.surface_container -> extendListener?.onPlayViewClick(v)
                R.id.iv_back -> {
                }
                R.id.fullscreen -> {
                }
                else -> super.onClick(v)
            }
        }
    }

    override fun releasePlayer() {
        // This runs before the base release, so the listener reads the duration and position while
        // playback is still set up.
        mStopListener?.onStop(duration, currentPosition)
        super.releasePlayer()
    }

    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
    }

    override fun onCompletion() {
        super.onCompletion()
        // Restarting here makes the clip loop until the player is released.
        startPlay()
    }

    fun setVideoStopListener(listener: OnVideoStopListener) {
        mStopListener = listener
    }

    interface OnVideoStopListener {
        fun onStop(duration: Long, current: Long)
    }
}
