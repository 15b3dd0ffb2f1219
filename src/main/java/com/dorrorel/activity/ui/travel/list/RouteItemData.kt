/*
 * Carries a route tag with its title and background string, which Gson fills from JSON keys and
 * Android components pass around as a Parcelable. writeToParcel and the parcel constructor share
 * one field order, one int then two strings, so adding a field means changing both in the same
 * position.
 */
package com.dorrorel.activity.ui.travel.list

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class RouteItemData(
        @SerializedName(value = "tagId")
        var tagId: Int = 0,
        @SerializedName(value = "title")
        var title: String = "",
        @SerializedName(value = "background")
        var background: String = ""
) : Parcelable, MultiItemEntity {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tagId)
        parcel.writeString(title)
        parcel.writeString(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed at 1 for every instance.
     */
    override fun getItemType(): Int = 1

    companion object CREATOR : Parcelable.Creator<RouteItemData> {
        override fun createFromParcel(parcel: Parcel): RouteItemData {
            return RouteItemData(parcel)
        }

        override fun newArray(size: Int): Array<RouteItemData?> {
            return arrayOfNulls(size)
        }
    }
}
