/*
 * Bundles a video's picture list, file size, cos_id, enableChangesId list and MP4 string as one
 * record.
 */
package com.dorrorel.comp.newcommunity.publish.data

import com.dorrorel.comp.newcommunity.publish.bean.PublishPicList
import com.dorrorel.core.noarg.NoArg

@NoArg
data class VideoDetailInfo(
    var pics: PublishPicList,
    var file_size: Double,
    var cos_id: String,
    var enableChangesId: List<Int>,
    var videoMp4: String
)
