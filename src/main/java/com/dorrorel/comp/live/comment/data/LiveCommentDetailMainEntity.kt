/*
 * Holds one comment record decoded by Gson, with imageUrl and imgId alongside the author, text,
 * time and praise fields.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

/**
 * Shared keys match the child entity's, but here the Kotlin names mirror the JSON keys directly,
 * including is_vip.
 */
data class LiveCommentDetailMainEntity(
    @SerializedName("commentId")
    var commentId: Long,
    @SerializedName("content")
    var content: String,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("imgId")
    var imgId: Long,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userName")
    var userName: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("isSupport")
    var isSupport: Int,
    @SerializedName("praiseCount")
    var praiseCount: Int,
    @SerializedName("is_vip")
    var is_vip: Int,
)
