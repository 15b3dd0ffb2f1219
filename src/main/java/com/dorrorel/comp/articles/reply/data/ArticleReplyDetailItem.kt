/*
 * Holds one reply in the article reply detail list, read from JSON through the SerializedName
 * keys. Every field has a default, so keys missing from the JSON keep those defaults.
 */
package com.dorrorel.comp.articles.reply.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ArticleReplyDetailItem(
        @SerializedName("commentId")
        var id: Long = 0,
        @SerializedName("content")
        var content: String = "",
        @SerializedName("imageUrl")
        var imageUrl: String = "",
        @SerializedName("imgId")
        var imageId: Long = 0,
        @SerializedName("userId")
        var userId: Long = 0,
        @SerializedName("userName")
        var userName: String = "",
        @SerializedName("icon")
        var icon: String = "",
        @SerializedName("ip")
        var ip: String = "",
        @SerializedName("time")
        var time: String = "",
        @SerializedName("isSupport")
        var isPraised: Boolean = false,
        @SerializedName("praiseCount")
        var praiseCount: Int = 0,
        @SerializedName("is_vip")
        var isAuthorized: Boolean = false,
        @SerializedName("parentUserId")
        var parentUserId: Long = 0,
        @SerializedName("parentUserName")
        var parentUserName: String = "",
        @SerializedName("status")
        var status: Int = 2,
        @SerializedName("mediaType")
        var mediaType: Int = 0,
        var type: Int = 2
) : MultiItemEntity {
    /**
     * Lets a multi-type adapter pick a layout from type. type has no SerializedName, so Gson
     * matches it by its field name and it stays 2 when the key is absent.
     */
    override fun getItemType(): Int = this.type

    /**
     * This flag and isLocal sit in the class body, so equals, hashCode, toString and copy ignore
     * them.
     */
    var isHighlight: Boolean = false

    var isLocal: Boolean = false

    // status 0 marks a reply that passed review
    val isCheckOkay get() = status == 0
}
