/*
 * Reports a partially watched video when the player stops: it builds a "video" analytics map from
 * the entity and the stop position, then sends a content-complete event with the same exposure
 * bucket. Stops at the start, at the end or with unknown length report nothing.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.comp.player.ShortVideoPlayer
import com.dorrorel.core.utils.trackContentCompleteEvent
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.data.entity.ShortVideoEntity

internal class VideoDetailsBaseHolderOnBindView14(private val item: ShortVideoEntity) :
    ShortVideoPlayer.OnVideoStopListener {

    override fun onStop(duration: Long, current: Long) {
            // Only a stop strictly between zero and the duration counts, so a finished video is
            // left to the completion path and a zero duration cannot reach the divisions below.
            if (current != duration && current != 0L && duration != 0L && current < duration) {
                val map = HashMap<String, Any?>()
                map["action_id"] = item.id
                map["action_content"] = item.title
                map["action_type"] = 21
                map["action_property"] = item.tvLink
                // A float percentage, e.g. 45000 of 60000 ms gives 75.0.
                map["video_finish_rate"] = current * 100f / duration
                // Integer percentage mapped to a bucket: 45000*100/60000 = 75 gives 75, 20 gives
                // 25, and below 12 gives 0; since current < duration, 100 is reached only for 92
                // to 99.
                val exposure =
                    when (current * 100 / duration) {
                        in 12..32 -> 25
                        in 33..62 -> 50
                        in 63..91 -> 75
                        in 92..100 -> 100
                        else -> 0
                    }
                map["exposure_proportion"] = exposure
                map["total_time"] = duration
                map["action_source"] = "short_video_stop"
                trackEvent("video", map)

                trackContentCompleteEvent(
                    item.title,
                    item.id.toString(),
                    item.uid.toString(),
                    duration.toString(),
                    exposure
                )
            }
    }
}
