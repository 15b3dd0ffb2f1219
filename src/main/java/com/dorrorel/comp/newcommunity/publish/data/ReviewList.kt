package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One entry of the "comments and @" message list. type 1 is a note (ntype 1/2 image, else video);
 * otherwise mtype names the source (1/3 post, 10 article, 16/17 attitude, 23 short video).
 * isNewMsg 1 marks it unread; is_praise 1 means the user liked the comment. All entries share one
 * adapter view type.
 */
@Parcelize
data class ReviewList(
    @SerializedName("tid")
    var tid: Int = 0,
    @SerializedName("cid")
    var cid: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("mtype")
    var mtype: Int = 0,
    @SerializedName("ntype")
    var ntype: Int = 0,
    @SerializedName("is_youji")
    var is_youji: Int = 0,
    @SerializedName("mediaType")
    var mediaType: Int = 0,
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("thumbnail")
    var thumbnail: String = "",
    @SerializedName("content")
    var content: String = "",
    @SerializedName("comment")
    var comment: String = "",
    @SerializedName("commentPic")
    var commentPic: String = "",
    @SerializedName("commentPicSmall")
    var commentPicSmall: String = "",
    @SerializedName("create_time")
    var create_time: Long = 0L,
    @SerializedName("format_create_time")
    var format_create_time: String = "",
    @SerializedName("isNewMsg")
    var isNewMsg: Int = 0,
    @SerializedName("is_praise")
    var is_praise: Int = 0
) : Parcelable, MultiItemEntity {
    override fun getItemType() = 0
}
