/*
 * Holds a start and end date pair that Gson fills from the startDate and endDate keys and that is
 * passed between components as a Parcel of two longs.
 */
package com.dorrorel.comp.self.media.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelfMediaRankTimeItem(
        @SerializedName("startDate") var startDate: Long = 0,
        @SerializedName("endDate") var endDate: Long = 0) : Parcelable {

    /**
     * startDate goes first and endDate second, and createFromParcel reads them back in that order;
     * swapping either side exchanges the two dates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate)
        parcel.writeLong(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfMediaRankTimeItem> {
        override fun createFromParcel(parcel: Parcel): SelfMediaRankTimeItem {
            return SelfMediaRankTimeItem(
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<SelfMediaRankTimeItem?> {
            return arrayOfNulls(size)
        }
    }
}
