/*
 * Holds three nullable strings as a Parcelable so they can be passed in Bundles or Intents.
 * writeToParcel writes uid, count and usergrade in that order, and CREATOR reads them back in the
 * same order. A null value round-trips as null.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class IDouInfo(
        var uid: String?,
        var count: String?,
        var usergrade: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IDouInfo> = object : Parcelable.Creator<IDouInfo> {
            override fun createFromParcel(parcel: Parcel) = IDouInfo(
                    parcel.readString(), // uid: String
                    parcel.readString(), // count: String
                    parcel.readString() // usergrade: String
            )

            override fun newArray(size: Int): Array<IDouInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(count)
        dest.writeString(usergrade)
    }
}
