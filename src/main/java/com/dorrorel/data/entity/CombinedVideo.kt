/*
 * Groups one main short video with a list of child videos, which Gson maps from JSON and Android
 * passes around as a Parcelable. The parcel holds the main video first and the list second.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CombinedVideo(@SerializedName("mainVideo")
                         var mainVideo: ShortVideoEntity? = null,
                         @SerializedName("childVideoList")
                         var childVideoList: List<ShortVideoEntity>? = null): Parcelable {
    /**
     * Reads the main video with ShortVideoEntity's class loader and then the list through
     * ShortVideoEntity.CREATOR, in the order writeToParcel wrote them; either can come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ShortVideoEntity::class.java.classLoader),
            parcel.createTypedArrayList(ShortVideoEntity.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mainVideo, flags)
        parcel.writeTypedList(childVideoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<CombinedVideo> {
        override fun createFromParcel(parcel: Parcel): CombinedVideo {
            return CombinedVideo(parcel)
        }

        override fun newArray(size: Int): Array<CombinedVideo?> {
            return arrayOfNulls(size)
        }
    }
}
