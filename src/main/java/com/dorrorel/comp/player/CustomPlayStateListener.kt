/*
 * Gives every PlayStateListener callback an empty body, so a subclass overrides only the playback
 * events it needs and silently ignores the rest.
 */
package com.dorrorel.comp.player

abstract class CustomPlayStateListener : PlayStateListener {
    override fun onPlayComplete() {

    }

    override fun onPlayPause() {

    }

    override fun onPlayPrepared() {

    }

    override fun onPlayResume() {

    }

    override fun onPlayStop() {

    }

    override fun onPlayError() {

    }

    override fun onProgressChanged(positon: Long) {

    }

    override fun onPlayStart() {

    }
}
