/*
 * Groups the car series of one sub-brand for the selector list. Gson fills in the name and the
 * series list, and as a section header the object supplies the sub-brand name as its title and the
 * series as its children.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl

class CarSeriesSet : SectionHeaderImpl<CarSeriesInfo> {
    @SerializedName("subBrandName")
    var subBrandName: String = ""

    @SerializedName("seriesList")
    var seriesList: List<CarSeriesInfo>? = null

    override fun text(): String {
        return subBrandName
    }

    /**
     * A missing series list yields a new empty list, so callers can iterate without a null check.
     */
    override fun getChildren(): List<CarSeriesInfo> {
        return seriesList ?: mutableListOf()
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        subBrandName = parcel.readString() ?: ""
        // CarSeriesInfo here is its companion CREATOR, since Kotlin refers to a companion object
        // through its class name.
        seriesList = parcel.createTypedArrayList(CarSeriesInfo)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subBrandName)
        parcel.writeTypedList(seriesList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always true, so each sub-brand group is shown as a header row.
     */
    override fun isHeader(): Boolean {
        return true
    }

    companion object CREATOR : Parcelable.Creator<CarSeriesSet> {
        override fun createFromParcel(parcel: Parcel): CarSeriesSet {
            return CarSeriesSet(parcel)
        }

        override fun newArray(size: Int): Array<CarSeriesSet?> {
            return arrayOfNulls(size)
        }
    }

}
