/*
 * Holds one thread's response data as Gson maps it from JSON, with each property read from the key
 * named in its annotation, including the snake_case cover_height and cover_width.
 */
package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var; all but coverInfo have zero or empty defaults, so code that
 * builds an instance directly must pass coverInfo.
 */
data class ThreadInfoResp(
        @SerializedName("tid") var tid: Long = 0L,
        @SerializedName("pid") var pid: Long = 0L,
        @SerializedName("title") var title: String = "",
        @SerializedName("special") var special: Int = 0,
        @SerializedName("cover") var cover: String = "",
        @SerializedName("cover_height") var cover_height: Int = 0,
        @SerializedName("cover_width") var cover_width: Int = 0,
        @SerializedName("forumId") var forumId: Long = 0L,
        @SerializedName("forumName") var forumName: String = "",
        @SerializedName("brandId") var brandId: Long = 0L,
        @SerializedName("brandName") var brandName: String = "",
        @SerializedName("seriesId") var seriesId: Long = 0L,
        @SerializedName("seriesName") var seriesName: String = "",
        @SerializedName("topicId") var topicId: Long = 0L,
        @SerializedName("topicTag") var topicTag: String = "",
        @SerializedName("coverInfo") var coverInfo: TravelCoverInfo
)
