/*
 * Carries one thread item parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the eight string fields in declaration order. The Parcel constructor reads
 * them back in that same order, so the two must stay aligned whenever fields are added, removed or
 * reordered.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThreadEntity(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("img_url")
    var img_url: String = "",
    @SerializedName("pc_url")
    var pc_url: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("author")
    var author: String = "",
    @SerializedName("headPortrait")
    var headPortrait: String = "",
    @SerializedName("browseCount")
    var browseCount: String = "",
    @SerializedName("tid")
    var tid: String = "",
) : Parcelable {
    /**
     * Each readString is asserted non-null. A parcel with a null string in any slot throws here
     * instead of building an entity.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(img_url)
        parcel.writeString(pc_url)
        parcel.writeString(url)
        parcel.writeString(author)
        parcel.writeString(headPortrait)
        parcel.writeString(browseCount)
        parcel.writeString(tid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling. newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ThreadEntity> {
        override fun createFromParcel(parcel: Parcel): ThreadEntity {
            return ThreadEntity(parcel)
        }

        override fun newArray(size: Int): Array<ThreadEntity?> {
            return arrayOfNulls(size)
        }
    }
}
