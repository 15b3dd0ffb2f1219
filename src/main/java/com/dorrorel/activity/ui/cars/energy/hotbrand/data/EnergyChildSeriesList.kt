/*
 * Holds one child series id, read from the JSON key pSeriesId, on top of the fields it inherits
 * from HotBrandInfo. Only pSeriesId goes through a Parcel. writeToParcel writes one int without
 * calling super, and the Parcel constructor reads that int back into a fresh HotBrandInfo(), so
 * the inherited fields come back at their defaults.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnergyChildSeriesList(
    @SerializedName("pSeriesId")
    var pSeriesId: Int = 0

) : HotBrandInfo(), Parcelable {
    constructor(source: Parcel) : this(
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(pSeriesId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnergyChildSeriesList> = object : Parcelable.Creator<EnergyChildSeriesList> {
            override fun createFromParcel(source: Parcel): EnergyChildSeriesList = EnergyChildSeriesList(source)
            override fun newArray(size: Int): Array<EnergyChildSeriesList?> = arrayOfNulls(size)
        }
    }
}
