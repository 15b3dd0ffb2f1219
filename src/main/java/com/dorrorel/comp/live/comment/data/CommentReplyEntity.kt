/*
 * Maps a comment from JSON with Gson, renaming "imgId" to imageId and "child" to childItems, and
 * reports a fixed item type through MultiItemEntity.
 */
package com.dorrorel.comp.live.comment.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class CommentReplyEntity(
        @SerializedName("commentId") var commentId: Long,
        @SerializedName("content") var content: String,
        @SerializedName("imageUrl") var imageUrl: String?,
        @SerializedName("imgId") var imageId: Long,
        @SerializedName("userId") var userId: Long,
        @SerializedName("userName") var userName: String,
        @SerializedName("icon") var icon: String,
        @SerializedName("time") var time: String,
        @SerializedName("isSupport") var isSupport: Boolean,
        @SerializedName("praiseCount") var praiseCount: Int,
        @SerializedName("is_vip") var is_vip: Boolean,
        @SerializedName("status") var status: Int,
        @SerializedName("childNum") var childNum: Int,
        @SerializedName("child") var childItems: List<LiveCommentChildReplyEntity>
) : MultiItemEntity {
    /**
     * Declared outside the constructor, so copy(), equals() and hashCode() ignore it; it starts at
     * 0.
     */
    var articleId = 0L
    var isLocal = false
    /**
     * True only when status is 0.
     */
    val isCheckOkay get() = status == 0

    /**
     * Every instance reports item type 1.
     */
    override fun getItemType() = 1
}
