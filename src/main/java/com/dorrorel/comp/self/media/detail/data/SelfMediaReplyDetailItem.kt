/*
 * Holds one reply in a self-media detail thread, read from JSON through the SerializedName keys,
 * and reports its type field as the multi-item view type so a list adapter can choose a layout per
 * reply.
 */
package com.dorrorel.comp.self.media.detail.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SelfMediaReplyDetailItem(
        @SerializedName("commentId") var id: Long = 0,
        @SerializedName("content") var content: String = "",
        @SerializedName("imageUrl") var imageUrl: String = "",
        @SerializedName("imgId") var imageId: Long = 0,
        @SerializedName("userId") var userId: Long = 0,
        @SerializedName("userName") var userName: String = "",
        @SerializedName("ip") var ip: String = "",
        @SerializedName("icon") var icon: String = "",
        @SerializedName("time") var time: String = "",
        @SerializedName("isSupport") var isPraised: Boolean = false,
        @SerializedName("praiseCount") var praiseCount: Int = 0,
        @SerializedName("is_vip") var isAuthorized: Boolean = false,
        @SerializedName("parentUserId") var parentUserId: Long = 0,
        @SerializedName("parentUserName") var parentUserName: String = "",
        @SerializedName("status") var status: Int = 2,
        @SerializedName("mediaType") var mediaType: Int = 0,
        var type: Int = 2
) : MultiItemEntity {

    var isLocal: Boolean = false

    var isHighlight: Boolean = false

    /**
     * The view type is the constructor default of 2 unless the caller or the parsed data sets
     * type, which carries no SerializedName key.
     */
    override fun getItemType(): Int = type

    /**
     * Only status 0 passes; the default status of 2 does not.
     */
    fun isCheckOkay() = status == 0
}
