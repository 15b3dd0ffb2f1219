/*
 * Carries the display label for a header row, such as the one bound by SelectorHeaderHolder, and
 * passes it through a Parcel.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.data

import android.os.Parcel
import android.os.Parcelable

import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl

/**
 * 头部的数据
 */
class HeaderData() : SectionPositionImpl(), Parcelable {
    /**   展示的名称   */
    var name: String = ""

    constructor(parcel: Parcel) : this() {
        // A null string in the parcel becomes an empty name, matching the field's default.
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderData> {
        override fun createFromParcel(parcel: Parcel): HeaderData {
            return HeaderData(parcel)
        }

        override fun newArray(size: Int): Array<HeaderData?> {
            return arrayOfNulls(size)
        }
    }
}
