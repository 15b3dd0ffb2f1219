/*
 * Turns touches on the bottom progress area into seeking. It writes the drag flags and touch X
 * coordinates into VideoDetailsFragment fields, forwards drags to the seek bar and refreshes the
 * current-time label. It also tells the fragment when a press starts and ends.
 * VideoPlayStateListener installs it when playback starts, and its onProgressChanged reads the
 * same isBottomProgressMoving flag so it does not overwrite the seek bar during a drag.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.comp.player.XPlayerUtils

class ProgressTouchListener(private val listener: VideoPlayStateListener):View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                listener.fragment.isBottomProgressed = true
                listener.fragment.isBottomProgressMoving = false
                listener.fragment.X1 = event.x
                listener.fragment.bottomProgressPress(true, true)
            }
            MotionEvent.ACTION_MOVE -> {
                listener.fragment.X2 = event.x
                // Only a horizontal move of more than 20 from the down point counts as a drag.
                // With X1 at 100, an X2 of 115 changes nothing while 125 starts seeking.
                if (Math.abs(listener.fragment.X1 - listener.fragment.X2) > 20) {
                    listener.fragment.isBottomProgressMoving = true
                    listener.fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar).onTouchEvent(event)
                    listener.fragment.requireView().findViewById<TextView>(R.id.video_current_time).text =
                        XPlayerUtils.stringForTime(listener.fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar).progress.toLong())
                }
            }
            MotionEvent.ACTION_UP -> {
                // The second argument is true only when no drag happened, so the fragment can tell
                // a tap from a seek.
                listener.fragment.bottomProgressPress(false, !listener.fragment.isBottomProgressMoving)
                listener.fragment.isBottomProgressMoving = false
                listener.fragment.isBottomProgressed = false
            }
        }
        // Returning true consumes the down event, so the later MOVE and UP events of the same
        // gesture keep arriving here.
        return true
    }
}
