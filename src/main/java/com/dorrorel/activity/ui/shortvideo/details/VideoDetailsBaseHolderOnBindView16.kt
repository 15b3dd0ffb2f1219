/*
 * Keeps the holder's progress widgets in step with the player and records analytics on completion.
 * On start it sizes both bars and both time labels from the player, and it may install a touch
 * handler that turns horizontal drags on the control view into seek bar input. The holder's press
 * and moving flags are shared with the progress callback and with the holder's hide handler: while
 * a drag is active, progress updates leave the seek bar alone and the hide message does nothing.
 * Pause shows the seek bar and resume hides it again, but only when the holder allows a seek bar.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.MotionEvent
import android.view.View
import com.dorrorel.comp.player.CustomPlayStateListener
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.ShortVideoEntity
import kotlin.math.abs

internal class VideoDetailsBaseHolderOnBindView16(private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,private val item: ShortVideoEntity) :
    CustomPlayStateListener() {

    override fun onPlayStart() {

        // Both bars use player milliseconds as their scale, narrowed to Int, so later positions
        // can be written in directly.
        holder.mVideoSeekBar.max = holder.mVideoPlayer.duration.toInt()
        holder.mVideoSeekBar.progress = holder.mVideoPlayer.currentPosition.toInt()
        holder.mVideoProgress.max = holder.mVideoPlayer.duration.toInt()
        holder.mVideoProgress.progress = holder.mVideoPlayer.currentPosition.toInt()
        holder.mVideoProgress.secondaryProgress = holder.mVideoPlayer.currentPosition.toInt()
        holder.mTvTotalTime.text = XPlayerUtils.stringForTime(holder.mVideoPlayer.duration)
        holder.mTvCurrentTime.text = XPlayerUtils.stringForTime(0)

        // The touch handler is installed only when the holder allows a seek bar; otherwise the
        // control view keeps its default touch behaviour.
        if (holder.needShowSeekBar()) {
            // Horizontal drags over the control view are forwarded to the seek bar
            holder.mControlView.setOnTouchListener(View.OnTouchListener { v, event ->
                when (event?.action) {
                    // A new press marks the bottom progress as held, which blocks the hide
                    // message, and resets the drag flag.
                    MotionEvent.ACTION_DOWN -> {
                        holder.isBottomProgressed = true
                        holder.isBottomProgressMoving = false
                        // The down x coordinate is kept so later moves can be measured against it.
                        holder.X1 = event.x
                        holder.bottomProgressPress(true, true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        holder.X2 = event.x
                        // Movement must pass 20 pixels horizontally before it counts as a drag, so
                        // small jitter during a tap does not seek. For example, a down at x=100
                        // and a move to x=115 are ignored.
                        if (abs(holder.X1 - holder.X2) > 20) {
                            holder.isBottomProgressMoving = true
                            // The raw event is passed to the seek bar, which updates its own
                            // progress; the label then shows that dragged position.
                            holder.mVideoSeekBar.onTouchEvent(event)
                            holder.mTvCurrentTime.text = XPlayerUtils.stringForTime(holder.mVideoSeekBar.progress.toLong())
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // The second argument is true only when no drag happened, so a plain tap
                        // and a drag are told apart on release.
                        holder.bottomProgressPress(false, !holder.isBottomProgressMoving)
                        holder.isBottomProgressMoving = false
                        holder.isBottomProgressed = false
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture passes false for both arguments, unlike a release.
                        holder.bottomProgressPress(false, false)
                        holder.isBottomProgressMoving = false
                        holder.isBottomProgressed = false
                    }
                }
                // Every event is consumed, so the control view receives the whole gesture after
                // the down.
                true
            })
        }
    }

    override fun onProgressChanged(position: Long) {
        // While dragging, the seek bar and time label follow the finger, not playback, so the two
        // do not fight.
        if (!holder.isBottomProgressMoving) {
            holder.mTvCurrentTime.text = XPlayerUtils.stringForTime(position)
            holder.mVideoSeekBar.progress = position.toInt()
        }
        // The thin bar always follows playback, even during a drag.
        holder.mVideoProgress.progress = position.toInt()

    }

    override fun onPlayPause() {
        // When paused, the draggable seek bar replaces the thin bar.
        if (holder.needShowSeekBar()) {
            holder.mVideoProgress.visibility = View.GONE
            holder.mVideoSeekBar.visibility = View.VISIBLE
        }

    }

    /**
     * Resume reverses the pause swap, as the hide handler does.
     */
    override fun onPlayResume() {
        if (holder.needShowSeekBar()) {
            holder.mVideoProgress.visibility = View.VISIBLE
            holder.mVideoSeekBar.visibility = View.GONE
        }
    }

    override fun onPlayComplete() {

                val map = HashMap<String, Any?>()
                map["action_id"] = item.id
                map["action_content"] = item.title
                map["action_type"] = 21
                map["action_property"] = item.tvLink
                map["action_source"] = "short_video_complete"
                // Completion always reports full exposure, unlike the bucketed value in the stop
                // listener.
                val exposure = 100
                map["exposure_proportion"] = exposure
                map["total_time"] = holder.mVideoPlayer.duration
                trackEvent("video", map)

                // Completion is reported a second time to a separate tracker, with the fixed page
                // name, the content fields and the same exposure.
                setZhugeTrack(
                    AssembleMapUtil.get().init()
                        .add("page_name", "短视频沉浸页")
                        .add("content_title", item.title)
                        .add("content_id", item.id)
                        .add("content_duration", item.durationNum)
                        .add("process",exposure)
                        .build(), "content_complete"
                )
    }

}
