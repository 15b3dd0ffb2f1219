/*
 * Handler that swaps the holder's seek bar back to the thin progress bar when a hide message
 * arrives.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.os.Handler
import android.os.Message
import android.view.View

internal class VideoDetailsBaseHolderMHandler1(private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder) :
    Handler() {
    
    override fun handleMessage(msg: Message) {
        // Skipped while the bottom progress area is pressed, so a drag in progress keeps its seek
        // bar.
        if (msg.what == holder.MES_HIDE_SEEKBAR && !holder.isBottomProgressed) {
            holder.mVideoProgress.visibility = View.VISIBLE
            holder.mVideoSeekBar.visibility = View.GONE
        }
        super.handleMessage(msg)
    }
}
