/*
 * Holds one comment record decoded by Gson, where each @SerializedName key, such as "commentId" or
 * "is_vip", fills a Kotlin property with a child prefix.
 */
package com.dorrorel.comp.live.comment.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with no default, so a direct constructor call must pass all twelve;
 * isSupport, is_vip and status stay Int, so checks compare numbers rather than Booleans.
 */
data class LiveCommentDetailChildEntity(
    @SerializedName("commentId")
    var childCommentId: Long,
    @SerializedName("content")
    var childContent: String,
    @SerializedName("userId")
    var childUserId: Long,
    @SerializedName("userName")
    var childUserName: String,
    @SerializedName("icon")
    var childIcon: String,
    @SerializedName("time")
    var childTime: String,
    @SerializedName("praiseCount")
    var childPraiseCount: Int,
    @SerializedName("isSupport")
    var childIsSupport: Int,
    @SerializedName("is_vip")
    var childIsVip: Int,
    @SerializedName("parentUserId")
    var childParentUserId: Long,
    @SerializedName("parentUserName")
    var childParentUserName: String,
    @SerializedName("status")
    var childStatus: Int,
)
