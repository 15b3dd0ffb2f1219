package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A recommended user card: who it is, when they last published and up to three note covers.
 * relation is the follow state (1 or 3 already followed).
 */
@Parcelize
data class RecomFriend(
    @SerializedName("uid")
    var uid: Long? = null,
    @SerializedName("userinfo")
    var userinfo: UserInfo? = null,
    @SerializedName("pubdate")
    var pubdate: String? = null,
    @SerializedName("cover")
    var cover: List<Cover>? = null,
    @SerializedName("relation")
    var relation: Int? = null
) : Parcelable {

    @Parcelize
    data class UserInfo(
        @SerializedName("username")
        var username: String? = null,
        @SerializedName("avatar")
        var avatar: String? = null
    ) : Parcelable

    /**
     * pics holds the note's picture list as a JSON string (XBBPics).
     */
    @Parcelize
    data class Cover(
        @SerializedName("pics")
        var pics: String? = null
    ) : Parcelable
}
