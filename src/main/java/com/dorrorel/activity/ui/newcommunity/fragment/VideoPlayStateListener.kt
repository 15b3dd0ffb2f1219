/*
 * Keeps the video detail controls in step with the player. On each callback it looks up views in
 * VideoDetailsFragment by id and writes the player's duration and position into the seek bar, the
 * thin progress bar and the time labels. Pausing shows the seek bar and hides the progress bar,
 * and resuming does the reverse.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.ShortVideoPlayer
import com.dorrorel.comp.player.XPlayerUtils

class VideoPlayStateListener(val fragment: VideoDetailsFragment) :CustomPlayStateListener(){
    override fun onPlayStart() {
        val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar)
        // Both bars take the player duration as max, so positions given later in the same units
        // map straight onto progress. For example, a max of 60000 with a position of 15000 fills a
        // quarter of the bar.
        seekBar.max = fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).duration.toInt()
        seekBar.progress = fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).currentPosition.toInt()
        val progress = fragment.requireView().findViewById<ProgressBar>(R.id.detail_video_progress)
        progress.max = fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).duration.toInt()
        progress.progress = fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).currentPosition.toInt()
        // Secondary progress is set here from the start position and is not updated anywhere else
        // in this class.
        progress.secondaryProgress =
            fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).currentPosition.toInt()
        fragment.requireView().findViewById<TextView>(R.id.video_total_time).text =
            XPlayerUtils.stringForTime(fragment.requireView().findViewById<ShortVideoPlayer>(R.id.video_player).duration)
        fragment.requireView().findViewById<TextView>(R.id.video_current_time).text =
            XPlayerUtils.stringForTime(0)
        // Set on every start, which replaces any earlier touch listener on that view.
        fragment.requireView().findViewById<View>(R.id.detail_progress_control_view).setOnTouchListener(
            ProgressTouchListener(
                this
            )
        )
    }

    override fun onProgressChanged(position: Long) {
        // During a drag, the user owns the seek bar and the time label, so player updates skip
        // them. The thin progress bar is still updated.
        if (!fragment.isBottomProgressMoving && (fragment.requireView()
                .findViewById<TextView>(R.id.video_current_time) != null)
        ) {
            fragment.requireView().findViewById<TextView>(R.id.video_current_time).text =
                XPlayerUtils.stringForTime(position)
            val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar)
            if (seekBar != null) {
                seekBar.progress = position.toInt()
            }
        }
        val videoDetailProgress = fragment.requireView().findViewById<ProgressBar>(R.id.detail_video_progress)
        if (videoDetailProgress != null) {
            videoDetailProgress.progress = position.toInt()
        }
    }

    override fun onPlayPause() {
        fragment.requireView().findViewById<ProgressBar>(R.id.detail_video_progress).visibility = View.GONE
        fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar).visibility = View.VISIBLE
    }

    override fun onPlayResume() {
        fragment.requireView().findViewById<ProgressBar>(R.id.detail_video_progress).visibility = View.VISIBLE
        fragment.requireView().findViewById<SeekBar>(R.id.detail_video_seek_bar).visibility = View.GONE
    }

    /**
     * Completion changes nothing, so the bars keep their last values.
     */
    override fun onPlayComplete() {
    }

}
