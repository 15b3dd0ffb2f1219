/*
 * Describes one entry of the club selection list. It holds the same group fields as ClubAddGroup
 * and ClubJoinGroup, plus customItemType, which getItemType hands to the multi-item adapter to
 * choose a row kind. It parcels as seven positional values. ClubSelectItemHolder reads qimg, qname
 * and isOfficial from it when binding.
 */
package com.dorrorel.comp.club.select

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ClubSelectItemInfo(var qid : Int = 0,
                              var qname : String = "",
                              var qimg : String = "",
                              var type : Int = 0,
                              var state : Int = 0,
                              var addTime : String = "",
                              var customItemType : Int = -1
) : Parcelable, MultiItemEntity{

    /**
     * Builds an entry whose group fields stay at their defaults, 0 or empty strings, with only the
     * item type set.
     */
    constructor(customItemType : Int) : this() {
        this.customItemType = customItemType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(qid)
        parcel.writeString(qname)
        parcel.writeString(qimg)
        parcel.writeInt(type)
        parcel.writeInt(state)
        parcel.writeString(addTime)
        // Written last, so createFromParcel reads it last.
        parcel.writeInt(customItemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClubSelectItemInfo> {
            override fun createFromParcel(parcel: Parcel): ClubSelectItemInfo {
                return ClubSelectItemInfo(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<ClubSelectItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getItemType(): Int {
        return customItemType
    }

    /**
     * True only when type equals 1. For example, type 0 or 2 gives false, and the holder then
     * hides the official badge.
     */
    fun isOfficial() : Boolean {
        return type == 1
    }

}
