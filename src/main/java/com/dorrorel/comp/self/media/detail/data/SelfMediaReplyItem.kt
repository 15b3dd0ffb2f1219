/*
 * Holds one reply as Gson maps it from JSON, with an optional list of child replies and a child
 * count, and reports itself to a multi-type list adapter as item type 1.
 */
package com.dorrorel.comp.self.media.detail.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SelfMediaReplyItem(
    @SerializedName("commentId")
    var id: Long,
    @SerializedName("content")
    var content: String,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("userName")
    var userName: String,
    @SerializedName("ip")
    var ip: String = "",
    @SerializedName("icon")
    var userAvatar: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("isSupport")
    var isPraised: Boolean,
    @SerializedName("praiseCount")
    var praiseCount: Int,
    @SerializedName("is_vip")
    var isAuthorized: Boolean,
    @SerializedName("status")
    var status: Int,
    @SerializedName("childNum")
    var childCount: Int,
    @SerializedName("child")
    var childItems: List<SelfMediaChildReplyItem>?,
    @SerializedName("mediaType")
    var mediaType: Int = 0
) : MultiItemEntity {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and starts
     * at 0.
     */
    var articleId: Long = 0

    /**
     * Also outside the constructor and excluded from equals and copy; starts false.
     */
    var isLocal = false

    /**
     * True only when status is 0, so any other status makes it false.
     */
    val isCheckOkay get() = status == 0

    /**
     * Returns the fixed type 1 for every instance.
     */
    override fun getItemType(): Int = 1
}
