package com.dorrorel.activity.ui.shortvideo.teachingvideo.entity

import com.google.gson.annotations.SerializedName

/**
 * 教学视频响应
 */
class TeachingVideoResp (@SerializedName("list")
                        var list: MutableList<TeachingVideoItem>? = null)
