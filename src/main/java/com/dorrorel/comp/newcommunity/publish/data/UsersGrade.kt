/*
 * Holds one user's grade figures and timestamps, all kept as strings, and lets Android pass them
 * around as a Parcel. writeToParcel writes the nine fields in declaration order, and CREATOR reads
 * them back in that same order. Adding, removing or reordering a field means changing both.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class UsersGrade(
    var collects: String,
    var create_time: String,
    var follows: String,
    var id: String,
    var level: String,
    var likes: String,
    var publishs: String,
    var recommends: String,
    var update_time: String
) : Parcelable {
    /**
     * PowerBean writes its grades back to back through writeToParcel and reads them through
     * CREATOR, so both keep this field order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collects)
        parcel.writeString(create_time)
        parcel.writeString(follows)
        parcel.writeString(id)
        parcel.writeString(level)
        parcel.writeString(likes)
        parcel.writeString(publishs)
        parcel.writeString(recommends)
        parcel.writeString(update_time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsersGrade> = object : Parcelable.Creator<UsersGrade> {
            // Each readString takes the next value, so argument positions must follow the write
            // order; a null read becomes an empty string to fit the non-null parameters.
            override fun createFromParcel(parcel: Parcel) = UsersGrade(
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<UsersGrade?> = arrayOfNulls(size)
        }
    }
}
