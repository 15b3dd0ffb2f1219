/*
 * Pairs a uid with an icon string, read by Gson from the keys uid and icon. It parcels them as a
 * long followed by a string, and createFromParcel reads them back in that order.
 */
package com.dorrorel.comp.club.select

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClubRequestList(@SerializedName("uid") var uid : Long = 0,
                           @SerializedName("icon") var icon : String = "") : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClubRequestList> {
            override fun createFromParcel(parcel: Parcel): ClubRequestList {
                // readString()!! cannot fail for parcels written here, since icon is never null.
                return ClubRequestList(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ClubRequestList?> {
                return arrayOfNulls(size)
            }
        }
    }

}
