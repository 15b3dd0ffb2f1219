/*
 * Holds a series id and name as a plain Parcelable value with no base class; writeToParcel stores
 * the id then the name, and the nested Creator reads them back in that order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

data class CarSeriesData(var id: Int, var name: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<CarSeriesData> {
        override fun newArray(size: Int): Array<CarSeriesData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): CarSeriesData {
            return with(parcel) {
                // The !! throws if a null name was written.
                CarSeriesData(
                        id = readInt(),
                        name = readString()!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSeriesData> = Creator()
    }
}
