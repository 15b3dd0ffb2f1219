/*
 * Declares the engine contract XPlayer calls, together with the state an engine shares with it.
 * Every engine is also the TextureView's surface listener.
 */
package com.dorrorel.comp.player

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView

abstract class XMediaInterface(player: XPlayer) : TextureView.SurfaceTextureListener {
    var xPlayer: XPlayer = player
    var mMediaHandlerThread: HandlerThread? = null
    var mMediaHandler: Handler? = null

    abstract fun prepare()
    abstract fun start()
    abstract fun release()
    abstract val currentPosition: Long
    abstract val duration: Long
    abstract fun setMute(mute: Boolean)
    abstract fun setSurface(surface: Surface?)
    abstract fun seekTo(time: Long)
    abstract fun pause()
    abstract fun isPlaying(): Boolean
    abstract fun setMultiple(speed: Float)

    var handler: Handler? = null

    companion object {
        /**
         * Static, so one texture is shared by all engines and players.
         */
        var SAVED_SURFACE: SurfaceTexture? = null
    }
}
