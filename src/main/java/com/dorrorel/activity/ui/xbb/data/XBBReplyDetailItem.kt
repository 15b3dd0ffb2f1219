/*
 * Holds one comment entry whose fields Gson fills from the named JSON keys, with Kotlin defaults
 * for each constructor value. It doubles as a list item for a multi-type adapter, which reads the
 * view type from `type`.
 */
package com.dorrorel.activity.ui.xbb.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * <p> 帖子评论盒子
 */
data class XBBReplyDetailItem(
        // 要回帖的楼层Id
        @SerializedName("commentId")
        var id: Long = 0,
        // 回复内容
        @SerializedName("content")
        var content: String = "",
        @SerializedName("imageUrl")
        var imageUrl: String = "",
        @SerializedName("imgId")
        var imageId: Long = 0,
        // 楼主id
        @SerializedName("userId")
        var userId: Long = 0,
        // 回复人
        @SerializedName("userName")
        var userName: String = "",
        // 头像
        @SerializedName("icon")
        var icon: String = "",
        // 回复时间
        @SerializedName("time")
        var time: String = "",
        // 是否已赞
        @SerializedName("isSupport")
        var isPraised: Boolean = false,
        // 点赞数
        @SerializedName("praiseCount")
        var praiseCount: Int = 0,
        // 是否认证车友
        @SerializedName("is_vip")
        var isAuthorized: Boolean = false,
        // 所属父级id
        @SerializedName("parentUserId")
        var parentUserId: Long = 0,
        // 父级用户姓名
        @SerializedName("parentUserName")
        var parentUserName: String = "",
        // 0 审核通过；1 审核中；2 信用分低 ；3 释放中
        @SerializedName("status")
        var status: Int = 2,
        var type: Int = 2
) : MultiItemEntity {

    /**
     * Starts false and has no JSON key annotation, so Gson would match it by its own field name.
     */
    var isLocal: Boolean = false

    //高亮显示
    var isHighlight: Boolean = false

    override fun getItemType(): Int {
        // Passes `type` through unchanged. An item built without a type reports 2, so the adapter
        // uses whatever layout is registered for 2.
        return type
    }

    /*
    * @return 当前评论是否审核通过（status 为 0）
     */
    fun isCheckOkay(): Boolean {
        // Only status 0 passes. The default status of 2 means an item without a status counts as
        // not approved.
        return status == 0
    }
}
