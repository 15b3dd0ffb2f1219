/*
 * Moves a type code and a list of CarSeriesData through an Android Parcel. writeToParcel writes
 * the type, then the list size, then each item, and the private constructor reads them back in
 * exactly that order. CREATOR is the entry point that Android uses to rebuild instances.
 */
package com.dorrorel.comp.js.data

import android.os.Parcel
import android.os.Parcelable
import com.dorrorel.data.model.CarSeriesData

data class CarSeries(
    var type: Int,
    var carSeries: ArrayList<CarSeriesData>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<CarSeries> {
        override fun createFromParcel(parcel: Parcel): CarSeries {
            return CarSeries(parcel)
        }

        override fun newArray(size: Int): Array<CarSeries?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // The size must come before the items, because the reading loop takes its bound from this
        // value.
        parcel.writeInt(carSeries.size)
        carSeries.forEach{ item ->
            parcel.writeParcelable(item, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<CarSeriesData>().apply{
            // The range bound comes from one readInt when the loop starts; a written size of 0
            // yields an empty list.
            for(i in 0 until parcel.readInt()){
                // If an item reads back as null, the !! throws instead of adding it.
                add(parcel.readParcelable(CarSeries::class.java.classLoader)!!)
            }
        }
    )
}
