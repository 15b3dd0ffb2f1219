/*
 * Holds one page of series short videos and their labels, read by Gson and passed between Android
 * components as a Parcelable. The parcel constructor reads values in the same order that
 * writeToParcel writes them: two typed lists, then hasMore, then lastId. If one order changes and
 * the other does not, every later value is read wrong.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesShortVideo(
        @SerializedName("serInfo")var serInfo: List<ShortVideoLabel>? = null,
        @SerializedName("list") var list: List<ShortVideoEntity>? = null,
        @SerializedName("hasMore") var hasMore: Int = 0,
        @SerializedName("lastId") var lastId: Int = 0
) : Parcelable {
    /**
     * A null list written by writeTypedList comes back as null from createTypedArrayList, so null
     * lists survive a round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(ShortVideoLabel.CREATOR),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(serInfo)
        parcel.writeTypedList(list)
        parcel.writeInt(hasMore)
        parcel.writeInt(lastId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR when it rebuilds
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SeriesShortVideo> {
        override fun createFromParcel(parcel: Parcel): SeriesShortVideo {
            return SeriesShortVideo(parcel)
        }

        override fun newArray(size: Int): Array<SeriesShortVideo?> {
            return arrayOfNulls(size)
        }
    }

}
