/*
 * Describes one reply parsed from JSON and lets a multi-type list adapter pick its row layout
 * through getItemType.
 */
package com.dorrorel.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ReplyDetailItem(
    @SerializedName("commentId")
    var id: Long = 0L,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("imgId")
    var imageId: Long = 0L,
    @SerializedName("userId")
    var userId: Long = 0L,
    @SerializedName("userName")
    var userName: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("time")
    var time: String = "",
    @SerializedName("isSupport")
    var isPraised: Boolean = false,
    @SerializedName("praiseCount")
    var praiseCount: Int = 0,
    @SerializedName("is_vip")
    var isAuthorized: Boolean = false,
    @SerializedName("parentUserId")
    var parentUserId: Long = 0L,
    @SerializedName("parentUserName")
    var parentUserName: String = "",
    @SerializedName("status")
    var status: Int = 2,
    @SerializedName("mediaType")
    var mediaType: Int = 0,
    var type: Int = 2) : MultiItemEntity {

    /**
     * Declared outside the constructor, so isLocal and isHighlight are left out of equals,
     * hashCode, copy and toString.
     */
    var isLocal: Boolean = false

    var isHighlight: Boolean = false

    /**
     * Returns type, which defaults to 2 and has no SerializedName, so Gson reads it from the key
     * type.
     */
    override fun getItemType(): Int {
        return type
    }

    // A status of 0 means the reply passed review
    fun isCheckOkay(): Boolean {
        // The default status of 2 keeps a reply failing this check until the JSON supplies 0.
        return status == 0
    }
}
