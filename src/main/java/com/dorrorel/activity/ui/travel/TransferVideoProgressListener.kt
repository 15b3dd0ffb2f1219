/*
 * Turns one video's upload progress into an overall byte count: running total plus progress times
 * half its sizeMap size (50 plus 100 times 0.5 times 0.5 gives 75), then calls postProgress.
 */
package com.dorrorel.activity.ui.travel

import com.dorrorel.activity.util.media.ProgressListener

import java.util.HashMap

import kotlin.jvm.internal.Ref

internal class TransferVideoProgressListener(
        private val service: TravelPublishService,
        private val currentSize: LongArray,
        private val sizeMap: HashMap<String, Long>,
        private val sourceUrl: Ref.ObjectRef<String>
) : ProgressListener {

    override fun onProgressUpdate(progress: Float) {
        service.postProgress((currentSize[0] + (sizeMap[sourceUrl.element]?.toFloat() ?: 0f) * 0.5f * progress).toLong(), service.finalTotalSize.toLong())
    }
}
