/*
 * Turns a single image file or a list of picture beans into ImageSqlInfo entries and opens the
 * multi-image editor on them through pathToTutu. When the editor finishes with at least one image,
 * results are mapped back to PublishPicBean. The community publish screen then opens with that
 * list, and a CloseRecordAndEditEvent is posted on the default EventBus.
 */
package com.dorrorel.activity.util

import android.app.Activity
import android.graphics.BitmapFactory

import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithImage
import com.dorrorel.data.entity.PublishPicBean

import org.greenrobot.eventbus.EventBus
import org.lasque.tusdkpulse.core.TuSdkResult
import org.lasque.tusdkpulse.core.struct.TuSdkSize
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2
import org.lasque.tusdkpulse.impl.activity.TuFragment
import org.lasque.tusdkpulse.modules.components.TuSdkComponent

object ProcessingData {

    /**
     * 处理内容
     */
    fun processingData(filePath: String, activity: Activity) {
        // A file that cannot be decoded ends the call silently; the bitmap is used only for its
        // width and height.
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return
        val paths = filePath.split("/")
        val list = mutableListOf<ImageSqlInfo>()
        list.add(ImageSqlInfo().apply {
            path = filePath
            // The name is the last path segment, e.g. "/sdcard/pics/b.jpg" gives "b.jpg".
            name = if (paths.isNotEmpty()) paths[paths.size - 1] else System.currentTimeMillis().toString() + "Xcar.jpg"
            size = TuSdkSize(bitmap.width, bitmap.height)
        })
        pathToTutu(list, activity)
    }


    fun processingArrayData(files: List<PublishPicBean>, activity: Activity) {
        val list = mutableListOf<ImageSqlInfo>()
        files.forEach { bean ->
            val size = TuSdkSize(bean.width, bean.height)
            list.add(ImageSqlInfo().apply {
                path = bean.url
                name = bean.name
                this.size = size
            })
        }
        pathToTutu(list, activity)
    }


    fun pathToTutu(list: List<ImageSqlInfo>, activity: Activity) {
        val component = TuSdkGeeV2.richEditCommponent(activity, object : TuSdkComponent.TuSdkComponentDelegate {
            override fun onComponentFinished(result: TuSdkResult, error: Error?, controller: TuFragment?) {
                // An empty or null result opens nothing and posts no event.
                if (result.images != null && result.images.size > 0) {
                    val list = ArrayList<PublishPicBean>()
                    for (index in 0 until result.images.size) {
                        val info = result.images[index]
                        // The bean takes its arguments in the order path, name, height, width.
                        list.add(PublishPicBean(info.path, info.name, info.size.height, info.size.width))
                    }
                    activity.toNewCommunityPublishWithImage(list)
                    EventBus.getDefault().post(CloseRecordAndEditEvent())

                }
            }

        })
        // Turning off image appending keeps the editor to the images passed in.
        component
            .componentOption()
            .editMultipleComponentOption()
            .setEnableAppendImage(false)
        // The editor closes itself once editing completes.
        component.isAutoDismissWhenCompleted = true

        val result = TuSdkResult()
        // The input list is copied into a new ArrayList and handed to the editor as its starting
        // images.
        result.images = ArrayList(list)
        component.openMultipleEditComponentWithResult(result)
    }
}
