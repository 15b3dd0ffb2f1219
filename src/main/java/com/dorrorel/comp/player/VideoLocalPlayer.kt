/*
 * Plays a video with the XSystemMediaCore engine in its own layout, building on XPlayer. Taps on
 * the surface or on the fullscreen button are caught and do nothing. In state 5, the bottom
 * controls stay shown and the bottom progress bar stays hidden.
 */
package com.dorrorel.comp.player

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 视频播放器
 */
class VideoLocalPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : XPlayer(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.layout_video_local_player
    }

    override fun setUp(url: String?) {
        super.setUp(url, "", SCREEN_NORMAL, XSystemMediaCore::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Matching these ids with empty branches keeps the taps from reaching `super.onClick`.
            R.id.surface_container -> {

            }
            R.id.fullscreen -> {

            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        when (state) {
            // This runs after the base update, so these two visibilities override whatever the
            // base class set for this state.
            5 -> {
                bottomControlContainer?.visibility = View.VISIBLE
                progressBarBottom?.visibility = View.GONE
            }
        }

    }


}
