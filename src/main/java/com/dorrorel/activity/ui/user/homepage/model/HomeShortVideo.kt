/*
 * Holds one page of short-video results as parsed from JSON, a hasMore flag and a list of
 * ShortVideoEntity, and lets it travel through a Parcel. The parcel constructor and writeToParcel
 * must handle the fields in the same order.
 */
package com.dorrorel.activity.ui.user.homepage.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShortVideoEntity

data class HomeShortVideo(
        @SerializedName("hasMore")
        var hasMore: Int = 0,
        @SerializedName("lists")
        var list: MutableList<ShortVideoEntity>? = null) : Parcelable{
    /**
     * Reads the int first, then the typed list. Reordering either side here or in writeToParcel
     * misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(ShortVideoEntity))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hasMore)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeShortVideo> {
        override fun createFromParcel(parcel: Parcel): HomeShortVideo {
            return HomeShortVideo(parcel)
        }

        override fun newArray(size: Int): Array<HomeShortVideo?> {
            return arrayOfNulls(size)
        }
    }


}
