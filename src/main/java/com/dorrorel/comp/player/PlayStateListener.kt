/*
 * Callbacks that report playback lifecycle events and position updates to a listener.
 */
package com.dorrorel.comp.player

interface PlayStateListener {

    fun onPlayStart()

    fun onPlayPause()

    fun onPlayStop()

    fun onPlayComplete()

    fun onPlayPrepared()

    fun onPlayError()

    fun onPlayResume()

    fun onProgressChanged(positon: Long)
}
