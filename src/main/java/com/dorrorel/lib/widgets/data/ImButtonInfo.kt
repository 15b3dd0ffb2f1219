/*
 * Holds one button's label, link, group, IM id, type, name and icon, read by Gson under the
 * serialized names and passed between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.dorrorel.lib.widgets.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImButtonInfo(
        @SerializedName("buttonName") var buttonName: String = "",
        @SerializedName("url") var url: String = "",
        @SerializedName("groupId") var groupId: String = "",
        @SerializedName("imId") var imId: String? = "",
        @SerializedName("type") var type: Int = 0,
        @SerializedName("name") var name: String? = "",
        @SerializedName("imIcon") var imIcon: String? = "") : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. The first three are non-null by
     * type, so the !! only throws if the Parcel was written some other way.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

    /**
     * If a field is added or moved here but not in the constructor, every later read shifts and
     * takes the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonName)
        parcel.writeString(url)
        parcel.writeString(groupId)
        parcel.writeString(imId)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(imIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<ImButtonInfo> {
        override fun createFromParcel(parcel: Parcel): ImButtonInfo {
            return ImButtonInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImButtonInfo?> {
            return arrayOfNulls(size)
        }
    }

}
