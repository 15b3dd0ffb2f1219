/*
 * Process-wide singleton that tracks the single active XPlayer, the global mute flag and one saved
 * URL and position pair used to resume playback.
 */
package com.dorrorel.comp.player

import android.util.Log

class XPlayerManager internal constructor() {
    var CURRENT_PLAYER: XPlayer? = null
    var LAST_URL: String = ""
    var LAST_POSITION: Long = 0
    var MUTE: Boolean = true

    fun releaseAllVideos() {
        Log.d(XPlayer.TAG, "releaseAllVideos")
        if (CURRENT_PLAYER != null) {
            CURRENT_PLAYER?.reset()
        }
        CURRENT_PLAYER = null
    }

    /**
     * The previous player is reset even when the same player is passed again.
     */
    fun setCurrentXPlayer(player: XPlayer?) {
        if (CURRENT_PLAYER != null) {
            CURRENT_PLAYER?.reset()
        }
        CURRENT_PLAYER = player
    }

    val currentXPlayer: XPlayer? get() {
        return CURRENT_PLAYER
    }

    fun resetPlayer() {
        CURRENT_PLAYER = null
    }

    fun resetProgress() {
        LAST_URL = ""
        LAST_POSITION = 0
    }

    /**
     * Only one pair is kept, so each call overwrites the previous one.
     */
    fun saveProgress(url: String?, current: Long) {
        this.LAST_URL = url ?: ""
        this.LAST_POSITION = current
    }

    companion object {
        /**
         * Created on first access under a lock, so every thread gets the same instance.
         */
        val instance: XPlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ XPlayerManager() }

        /**
         * Call form of instance used by Kotlin callers: XPlayerManager.getInstance().
         */
        @JvmName("getInstanceCall")
        fun getInstance(): XPlayerManager = instance
    }
}
