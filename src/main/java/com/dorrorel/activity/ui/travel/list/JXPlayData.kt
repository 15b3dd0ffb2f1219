/*
 * Holds one city entry that Gson fills from JSON keys, passes between Android components as a
 * Parcelable, and gives a fixed item type to a multi-type list adapter. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them: one int, three strings, then
 * two ints.
 */
package com.dorrorel.activity.ui.travel.list

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class JXPlayData(
        @SerializedName(value = "cityId")
        var cityId: Int = 0,
        @SerializedName(value = "cityLabel")
        var cityLabel: String = "",
        @SerializedName(value = "cityName")
        var cityName: String = "",
        @SerializedName(value = "cityImg")
        var cityImg: String = "",
        @SerializedName(value = "cityType")
        var cityType: Int = 0,
        @SerializedName(value = "locationType")
        var locType: Int = 2
) : Parcelable, MultiItemEntity {

    /**
     * Rebuilds an instance from a parcel, and reordering a read here or a write below shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityLabel)
        parcel.writeString(cityName)
        parcel.writeString(cityImg)
        parcel.writeInt(cityType)
        parcel.writeInt(locType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every instance reports type 1, the same value as TRAVEL_ITEM_TYPE.
     */
    override fun getItemType(): Int = 1

    companion object CREATOR : Parcelable.Creator<JXPlayData> {
        override fun createFromParcel(parcel: Parcel): JXPlayData {
            return JXPlayData(parcel)
        }

        override fun newArray(size: Int): Array<JXPlayData?> {
            return arrayOfNulls(size)
        }
    }
}
