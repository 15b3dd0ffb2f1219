/*
 * Holds one user entry: id, name, avatar, text fields and integer status codes, with Gson keys
 * such as is_vip mapped to Kotlin names. Two getters turn codes into booleans, and the Parcelable
 * pair handles the nine values in one fixed order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PushUserResp(
    @SerializedName("uid")
    var uid: Long = 0,

    @SerializedName("username")
    var userName: String = "",

    @SerializedName("avatar")
    var avatar: String = "",

    @SerializedName("is_vip")
    private var is_vip: Int = 0,

    @SerializedName("recommend")
    var recommend: String = "",

    @SerializedName("postCount")
    var postCount: String = "",

    @SerializedName("isFollowed")
    var isFollowed: Int = 0,  //isFollowed==0没关注，   isFollowed==1已关注

    @SerializedName("mediaType")
    var mediaType: Int = 0,

    @SerializedName("desc")
    var desc: String = ""
) : Parcelable {

    /**
     * is_vip is private, so callers see VIP status only here; this is true just for 1.
     */
    val isVip: Boolean
        get() = is_vip == 1

    /**
     * A value of 3 counts as followed as well as 1, beyond the two values noted on isFollowed.
     */
    val isFollow: Boolean
        get() = isFollowed == 1 || isFollowed == 3


    /**
     * Each readString uses !!, so a null string in the parcel throws NullPointerException here.
     * writeToParcel writes only non-null properties.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(uid)
        writeString(userName)
        writeString(avatar)
        writeInt(is_vip)
        writeString(recommend)
        writeString(postCount)
        writeInt(isFollowed)
        writeInt(mediaType)
        writeString(desc)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushUserResp> = object : Parcelable.Creator<PushUserResp> {
            override fun createFromParcel(source: Parcel): PushUserResp = PushUserResp(source)
            override fun newArray(size: Int): Array<PushUserResp?> = arrayOfNulls(size)
        }
    }
}
