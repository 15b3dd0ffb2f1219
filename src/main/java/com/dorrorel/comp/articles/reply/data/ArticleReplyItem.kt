/*
 * Holds one top-level article reply parsed from JSON by Gson, with author, praise state, image and
 * nested child replies, and hands mType to a multi-type list adapter as the row's view type.
 */
package com.dorrorel.comp.articles.reply.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ArticleReplyItem(

        @SerializedName("commentId")
        var id: Long = 0,

        @SerializedName("content")
        var content: String = "",

        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        @SerializedName("userId")
        var userId: Long = 0,

        @SerializedName("userName")
        var userName: String = "",

        @SerializedName("icon")
        var userAvatar: String = "",

        @SerializedName("time")
        var time: String = "",

        @SerializedName("ip")
        var ip: String = "",

        @SerializedName("isSupport")
        var isPraised: Boolean = false,

        @SerializedName("praiseCount")
        var praiseCount: Int = 0,

        @SerializedName("is_vip")
        var isAuthorized: Boolean = false,

        @SerializedName("status")
        var status: Int = -1,

        @SerializedName("childNum")
        var childCount: Int = 0,

        @SerializedName("child")
        var childItems: List<ArticleChildReplyItem>? = null,

        @SerializedName("mediaType")
        var mediaType: Int = 0,

        @SerializedName("imgId")
        var imageId: Long = 0,

        var mType: Int = 1
) : MultiItemEntity {

    /**
     * Gives every field its default, including view type 1.
     */
    constructor() : this(mType = 1)

    /**
     * Builds an all-default item that only sets the view type.
     */
    constructor(type: Int) : this(mType = type)

    /**
     * Declared in the class body, so this and isLocal are left out of equals, hashCode, copy and
     * toString.
     */
    var articleId: Long = 0

    var isLocal = false

    override fun getItemType(): Int {
        return mType
    }

    /**
     * Status defaults to -1, so an item whose JSON omits status is not okay; only 0 passes.
     */
    val isCheckOkay: Boolean
        get() = status == 0


}
