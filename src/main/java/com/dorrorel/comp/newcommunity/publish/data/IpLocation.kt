/*
 * Pairs a province name with a city name. The class is both Parcelable, for Bundles and Intents,
 * and Serializable, for Java serialization. In the parcel form the two strings appear in
 * declaration order, and CREATOR reads them back in that order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class IpLocation(
        var province: String,
        var city: String
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpLocation> = object : Parcelable.Creator<IpLocation> {
            override fun createFromParcel(parcel: Parcel) = IpLocation(
                    parcel.readString(), // province: String
                    parcel.readString() // city: String
            )

            override fun newArray(size: Int): Array<IpLocation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Province is written before city; reversing only one side would swap the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(city)
    }
}
