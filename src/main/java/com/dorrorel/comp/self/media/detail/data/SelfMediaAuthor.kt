/*
 * Holds an author's id, icon, name, level and follow state. Gson fills it from JSON using the
 * SerializedName keys, and it is passed between Android components as a Parcelable. Writing and
 * reading must use the same order: a long, two strings, then two ints.
 */
package com.dorrorel.comp.self.media.detail.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelfMediaAuthor(
    @SerializedName("userId")
    var userId: Long = 0,
    @SerializedName("userIcon")
    var userIcon: String = "",
    @SerializedName("userName")
    var userName: String = "",
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("followState")
    var followState: Int = 0
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null string becomes empty
     * so the properties stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Changing this order without matching the Parcel constructor would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userIcon)
        parcel.writeString(userName)
        parcel.writeInt(level)
        parcel.writeInt(followState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances, and newArray returns an array of nulls of the
     * given size.
     */
    companion object CREATOR : Parcelable.Creator<SelfMediaAuthor> {
        override fun createFromParcel(parcel: Parcel): SelfMediaAuthor {
            return SelfMediaAuthor(parcel)
        }

        override fun newArray(size: Int): Array<SelfMediaAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
