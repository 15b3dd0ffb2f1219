/*
 * One reply item that Gson fills from JSON and a multi-type list adapter shows; getItemType hands
 * back type to pick the layout.
 */
package com.dorrorel.comp.live.comment.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class LiveCommentReplyDetailItem(
    @SerializedName("commentId") var id: Long = 0,
    @SerializedName("content") var content: String = "",
    @SerializedName("imageUrl") var imageUrl: String = "",
    @SerializedName("imgId") var imageId: Long = 0L,
    @SerializedName("userId") var userId: Long = 0L,
    @SerializedName("userName") var userName: String = "",
    @SerializedName("icon") var icon: String = "",
    @SerializedName("time") var time: String = "",
    @SerializedName("isSupport") var isPraised: Boolean = false,
    @SerializedName("praiseCount") var praiseCount: Int = 0,
    @SerializedName("is_vip") var isAuthorized: Boolean = false,
    @SerializedName("parentUserId") var parentUserId: Long = 0,
    @SerializedName("parentUserName") var parentUserName: String = "",
    @SerializedName("status") var status: Int = 2,
    var type: Int = 2
) : MultiItemEntity {

    /**
     * Declared outside the constructor, so isHighlight and isLocal are left out of equals,
     * hashCode, toString and copy.
     */
    var isHighlight: Boolean = false

    var isLocal: Boolean = false

    override fun getItemType(): Int = type

    /**
     * True only when status is 0, so an item with the default status 2 reads as not okay.
     */
    val isCheckOkay: Boolean get() = status == 0

}
