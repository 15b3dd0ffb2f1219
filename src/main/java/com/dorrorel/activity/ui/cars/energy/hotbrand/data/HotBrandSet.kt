/*
 * One brand section. bName serves as the header text, and seriesList holds the child HotBrandInfo
 * rows, both filled from JSON by Gson. isHeader always returns true, and getChildren returns
 * seriesList as it is, including when it is null.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl

class HotBrandSet() : SectionHeaderImpl<HotBrandInfo?>() {
    @SerializedName("bname")
    var bName: String = ""

    @SerializedName("seriesList")
    var seriesList: List<HotBrandInfo>? = null

    constructor(parcel: Parcel) : this() {
        bName = parcel.readString() ?: ""
        // Children are rebuilt through HotBrandInfo.CREATOR, so each row follows that class's
        // field order.
        seriesList = parcel.createTypedArrayList(HotBrandInfo.CREATOR)
    }

    override fun text(): String {
        return bName
    }

    override fun getChildren(): List<HotBrandInfo>? {
        return seriesList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The parent's state is written first, then bName, then seriesList.
            super.writeToParcel(parcel, flags)
            writeString(bName)
            writeTypedList(seriesList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always true: a HotBrandSet is the header of its section, never a child row.
     */
    override fun isHeader(): Boolean {
        return true
    }


    companion object CREATOR : Parcelable.Creator<HotBrandSet> {
        override fun createFromParcel(parcel: Parcel): HotBrandSet {
            return HotBrandSet(parcel)
        }

        override fun newArray(size: Int): Array<HotBrandSet?> {
            return arrayOfNulls(size)
        }
    }

}
