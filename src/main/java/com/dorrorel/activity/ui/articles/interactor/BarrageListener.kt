/*
 * Callbacks that follow a list video player through start, pause, resume, stop and completion, so
 * barrage display can track playback.
 */
package com.dorrorel.activity.ui.articles.interactor

import com.dorrorel.comp.player.VideoListPlayer2

interface BarrageListener {
    fun onStartBarrage(player: VideoListPlayer2, id: Long, enableBarrage: Boolean, position: Int)
    fun onPauseBarrage(player: VideoListPlayer2)
    fun onResumeBarrage(player: VideoListPlayer2)
    fun onStopBarrage(player: VideoListPlayer2)
    fun onCompleteBarrage(player: VideoListPlayer2)
}
