package com.dorrorel.activity.ui.shortvideo.teachingvideo.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShortVideoEntity

/**
 * 教学视频item
 */
class TeachingVideoItem(@SerializedName("tag")
                        var tag: String,
                        @SerializedName("videoList")
                        var list: MutableList<ShortVideoEntity>? = null)
