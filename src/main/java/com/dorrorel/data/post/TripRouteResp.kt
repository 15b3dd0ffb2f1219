/*
 * Wraps a list of LocationPoiEntity read from the JSON key addressList and parcels it as a count
 * followed by each entity's own data. The nested Creator reads it back in that same order.
 */
package com.dorrorel.data.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.LocationPoiEntity

data class TripRouteResp(
        @SerializedName("addressList") var addressList: MutableList<LocationPoiEntity>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(addressList.size)
        // Entities are written in list order, so the rebuilt list keeps the same order.
        addressList.forEach { it.writeToParcel(dest, 0) }
    }

    class Creator : Parcelable.Creator<TripRouteResp> {
        override fun createFromParcel(source: Parcel): TripRouteResp {
            // The list is written as a count followed by each entity's own parcel data
            val size = source.readInt()
            val list = ArrayList<LocationPoiEntity>(size)
            repeat(size) {
                list.add(LocationPoiEntity.CREATOR.createFromParcel(source) as LocationPoiEntity)
            }
            return TripRouteResp(list)
        }

        /**
         * Android calls this to allocate typed arrays when unparceling arrays of this type; every
         * slot starts null.
         */
        override fun newArray(size: Int): Array<TripRouteResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripRouteResp> = Creator()
    }
}
