package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Handler
import android.os.Message

import com.previewlibrary.GPreviewBuilder
import com.dorrorel.comp.navigator.groups.toActivityDetail
import com.dorrorel.comp.navigator.groups.toForum
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.core.utils.UserViewInfo

/**
 * Handles the messages the page sends through JsImgTextDetailApi, on the main thread. Codes: 1 page
 * ready, 2 topic, 3 user, 4 plain content tap, 5 activity, 6 forum (each with the id), 7 preview of
 * the content image at the given index.
 */
class ImgTextDetailHandler(private val fragment: ImgTextDetailFragment) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val context = fragment.context
        // Ids and the index arrive as JSON numbers; anything that is not an Int is ignored.
        val value = msg.obj?.toString()?.toIntOrNull()
        when (msg.what) {
            2 -> value?.let { context.toSubjectDetail(it) }
            3 -> value?.let { context.toNewCommunityUserCenter(it.toLong()) }
            5 -> value?.let { context.toActivityDetail(it) }
            6 -> value?.let { context.toForum(it) }
            7 -> {
                val images = fragment.threadInfo?.contentImgList ?: return
                if (value == null || value !in images.indices) return
                GPreviewBuilder.from(fragment)
                    .setData(images.map { UserViewInfo(it) })
                    .setCurrentIndex(value)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }
    }
}
