/*
 * Gson maps the JSON keys title, content, isSupport, praises and commentCount onto these fields,
 * with praises landing in praisesCount.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

data class LiveCommentPlayInfoEntity(
    @SerializedName("title") var title: String,
    @SerializedName("content") var content: String,
    @SerializedName("isSupport") var isSupport: Boolean,
    @SerializedName("praises") var praisesCount: Int,
    @SerializedName("commentCount") var commentCount: Int
)
