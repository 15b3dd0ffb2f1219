/*
 * Models a user entry that Gson fills, with is_follow stored as followStatus, and implements
 * Parcelable by hand: writeToParcel writes the six fields and CREATOR rebuilds them through the
 * Parcel constructor.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelfMediaUserPush(
        @SerializedName("uid") var uid: Long = 0,
        @SerializedName("name") var name: String = "",
        @SerializedName("desc") var desc: String = "",
        @SerializedName("headImage") var headImage: String = "",
        @SerializedName("icon") var icon: Int = 0,
        @SerializedName("is_follow") var followStatus: Int = 0
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string becomes empty
     * so the non-null properties stay valid.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * Any change to this order or these types needs the same change in the Parcel constructor, or
     * later reads misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(headImage)
        parcel.writeInt(icon)
        parcel.writeInt(followStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable machinery looks it up by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SelfMediaUserPush> {
        override fun createFromParcel(parcel: Parcel): SelfMediaUserPush {
            return SelfMediaUserPush(parcel)
        }

        override fun newArray(size: Int): Array<SelfMediaUserPush?> {
            return arrayOfNulls(size)
        }
    }

}
