/*
 * Callback through which the players pass taps on the video surface to their host.
 */
package com.dorrorel.comp.player

import android.view.View

interface IPlayerExtendListener {
    /**
     * 播放器点击事件
     */
    fun onPlayViewClick(view: View?)
}
