/*
 * Holds a group record with the same six fields and JSON keys as ClubAddGroup, filled by Gson and
 * passed between components as a Parcelable. Serialization is by position. writeToParcel emits
 * qid, qname, qimg, type, state and addtime, and createFromParcel reads them back in that order.
 * Any mismatch shifts values into the wrong properties or makes the read fail.
 */
package com.dorrorel.comp.club.select

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClubJoinGroup(@SerializedName("qid") var qid : Int = 0,
                         @SerializedName("qname") var qname : String = "",
                         @SerializedName("qimg") var qimg : String = "",
                         @SerializedName("type") var type : Int = 0,
                         @SerializedName("state") var state : Int = 0,
                         @SerializedName("addtime") var addtime : String = "") : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(qid)
        parcel.writeString(qname)
        parcel.writeString(qimg)
        parcel.writeInt(type)
        parcel.writeInt(state)
        parcel.writeString(addtime)
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClubJoinGroup> {
            override fun createFromParcel(parcel: Parcel): ClubJoinGroup {
                return ClubJoinGroup(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            // Returns a null-filled array of the requested length for Parcel's typed-array
            // reading.
            override fun newArray(size: Int): Array<ClubJoinGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

}
