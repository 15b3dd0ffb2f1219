/*
 * Holds a post author's id, icon, name and three integer codes, filled by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. The parcel
 * constructor must read values in the same order writeToParcel writes them, so adding or
 * reordering a field means changing both.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostAuthor(
    @SerializedName("userId")
    var userId: Long = 0,

    @SerializedName("userIcon")
    var userIcon: String = "",

    @SerializedName("userName")
    var userName: String = "",

    @SerializedName("isVip")
    var isVip: Int = 0,

    @SerializedName("mediaType")
    var mediaType: Int = 0,

    @SerializedName("followState")
    var followState: Int = 0
) : Parcelable {
    /**
     * Reads a long, two strings, then three ints, in write order. A null string comes back as ""
     * so the non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userIcon)
        parcel.writeString(userName)
        parcel.writeInt(isVip)
        parcel.writeInt(mediaType)
        parcel.writeInt(followState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostAuthor> {
        override fun createFromParcel(parcel: Parcel): PostAuthor {
            return PostAuthor(parcel)
        }

        override fun newArray(size: Int): Array<PostAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
