/*
 * Models one row of a list that can be sent through a Parcel and shown by a multi-type adapter.
 * writeToParcel writes the ints, long and strings in constructor order, and createFromParcel reads
 * the same types back in the same order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FocussList(
    var puid: Int, var uid: Long = 0L, var avatar: String = "", var nickname: String = "", var status: Int,
    var create_time: Int, var format_create_time: String
) : Parcelable, MultiItemEntity{
    /**
     * Every instance returns 0, so all rows share one view type.
     */
    override fun getItemType() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocussList> = object : Parcelable.Creator<FocussList> {
            override fun createFromParcel(parcel: Parcel): FocussList {
                // Reads must match the writer in type as well as position: int, long, two strings,
                // two ints, then a string. Reading the long as an int would misalign every later
                // field.
                return FocussList(
                    parcel.readInt(),
                    parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                    parcel.readInt(), parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FocussList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(puid)
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeInt(status)
        parcel.writeInt(create_time)
        parcel.writeString(format_create_time)
    }
}
