/*
 * A reply record that Gson fills from JSON, also used as a multi-type list entry. Its list view
 * type comes from mType, so the one-argument constructor sets only that type and leaves every
 * other field at its default.
 */
package com.dorrorel.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 回复列表Item
 */
data class ReplyItem(
    @SerializedName("commentId") var id: Long = 0L,
    @SerializedName("content") var content: String = "",
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("userId") var userId: Long = 0L,
    @SerializedName("userName") var userName: String = "",
    @SerializedName("icon") var userAvatar: String = "",
    @SerializedName("time") var time: String = "",
    @SerializedName("isSupport") var isPraised: Boolean = false,
    @SerializedName("praiseCount") var praiseCount: Int = 0,
    @SerializedName("is_vip") var isAuthorized: Boolean = false,
    @SerializedName("status") var status: Int = -1,
    @SerializedName("childNum") var childCount: Int = 0,
    @SerializedName("child") var childItems: MutableList<ChildReplyItem>? = null,
    @SerializedName("mediaType") var mediaType: Int = 0,
    @SerializedName("imgId") var imageId: Long = 0L,
    var mType: Int = 1) : MultiItemEntity {

    /**
     * Builds an entry that carries only a view type. For example, ReplyItem(2) returns 2 from
     * getItemType() and has id 0 and empty content.
     */
    constructor(type: Int) : this(mType = type)

    /**
     * Declared in the body, so isLocal and videoId are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var isLocal = false

    override fun getItemType(): Int = mType

    var videoId: Long = 0L
    /**
     * True only when status is exactly 0, so the default of -1 reads as not okay.
     */
    val isCheckOkay get() = status == 0
}
