/*
 * Extends ExoPlayer's default load control so that one optional listener is told of each
 * onPrepared call, after the default handling has run.
 */
package com.dorrorel.comp.player.exoplayer2

import com.google.android.exoplayer2.DefaultLoadControl

class SimpleLoadControl : DefaultLoadControl() {
    private var listener: LoadControlListener? = null

    fun setLoadControlListener(listener: LoadControlListener?) {
        this.listener = listener
    }

    override fun onPrepared() {
        super.onPrepared()
        if (listener != null) {
            listener!!.onPrepared()
        }
    }

    interface LoadControlListener {
        fun onPrepared()
    }
}
