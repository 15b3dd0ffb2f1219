/*
 * Holds a series id and name as a Parcelable for passing between Android components. Its
 * hand-written write and read methods must keep the same field order.
 */
package com.dorrorel.activity.ui.depthtest.model

import android.os.Parcel
import android.os.Parcelable

data class CarSeries(
    var pserid: String,
    var psname: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSeries> = CarSeries.Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pserid)
        writeString(psname)
    }

    class Creator : Parcelable.Creator<CarSeries> {
        override fun createFromParcel(source: Parcel): CarSeries {
            return CarSeries(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<CarSeries?> {
            return arrayOfNulls(size)
        }
    }
}
