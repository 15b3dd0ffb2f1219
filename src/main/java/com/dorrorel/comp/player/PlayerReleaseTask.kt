/*
 * A Runnable that detaches the surface, releases a MediaPlayer and then quits its HandlerThread,
 * skipping whichever argument is null.
 */
package com.dorrorel.comp.player

import android.media.MediaPlayer
import android.os.HandlerThread

class PlayerReleaseTask(private val player: MediaPlayer?, private val thread: HandlerThread?) :
    Runnable {
    override fun run() {
        player?.setSurface(null)
        player?.release()
        thread?.quit()
    }
}
