/*
 * Holds the camping detail payload that Gson parses: big and small picture URL lists, thread items
 * and video items, each list nullable.
 */
package com.dorrorel.activity.ui.camping.detail

import com.google.gson.annotations.SerializedName

data class CampingDetailData(
    @SerializedName("big_pic")
    var big_pic: List<String>? = null,
    @SerializedName("small_pic")
    var small_pic: List<String>? = null,
    @SerializedName("thread")
    var threads: List<ThreadEntity>? = null,
    @SerializedName("video")
    var videos: List<VideoEntity>? = null,
)
