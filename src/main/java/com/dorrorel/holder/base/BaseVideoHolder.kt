/*
 * Video-capable feed holder that forwards play, pause, resume, stop and network-tip calls to an
 * XPlayer supplied through setVideoPlayer. Until a player is set, every call does nothing. Start
 * and pause check isPlaying first, so repeated calls are ignored.
 */
package com.dorrorel.holder.base

import android.view.View
import com.dorrorel.comp.player.VideoHolderInterface
import com.dorrorel.comp.player.XPlayer
import com.dorrorel.data.entity.BaseFeedEntity

/**
 * 包含video基础播放控制的普通ViewHolder
 *
 *
 * 如需要支持网络提示：
 * 1、holder内需要实现onShowNotWifiTip()
  */
abstract class BaseVideoHolder<D : BaseFeedEntity>(itemView: View) : BaseFeedHolder<D>(itemView), VideoHolderInterface {

    private var mVideoPlayer: XPlayer? = null

    fun setVideoPlayer(player: XPlayer) {
        mVideoPlayer = player
    }

    override fun startPlay() {
        // Inside apply the player is the innermost receiver, so names it declares take precedence
        // over this holder's overrides.
        mVideoPlayer?.apply {
            if (!isPlaying()) {
                hideNetworkTips()
                startPlay()
            }
        }
    }

    override fun stopPlay() {
        // Stopping releases the player rather than pausing it, whether playing or paused.
        mVideoPlayer?.releasePlayer()
    }

    override fun pausePlay() {
        mVideoPlayer?.apply {
            if (isPlaying()) {
                pausePlay()
            }
        }
    }

    override fun resumePlay() {
        mVideoPlayer?.resumePlay()
    }

    override fun onShowNotWifiTip(show: Boolean) {
        mVideoPlayer?.apply {
            // Showing the tip pauses a playing video first. Hiding it does not resume playback.
            if (show) {
                if (isPlaying()) {
                    pausePlay()
                }
                showNetworkTips()
            } else {
                hideNetworkTips()
            }
        }
    }

    override fun onHideCover() {

    }

    override fun onShowCover() {

    }

}
