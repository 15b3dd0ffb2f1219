/*
 * Carries a list of post strings plus a hasMore code, read by Gson and moved between components as
 * a Parcelable whose read order mirrors its write order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostListReply(
    @SerializedName("list")
    var list: List<String>? = null,

    @SerializedName("hasMore")
    var hasMore: Int = 0
) : Parcelable {
    /**
     * createStringArrayList returns null when a null list was written, so a missing list survives
     * the round trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(list)
        parcel.writeInt(hasMore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostListReply> {
        override fun createFromParcel(parcel: Parcel): PostListReply {
            return PostListReply(parcel)
        }

        override fun newArray(size: Int): Array<PostListReply?> {
            return arrayOfNulls(size)
        }
    }
}
