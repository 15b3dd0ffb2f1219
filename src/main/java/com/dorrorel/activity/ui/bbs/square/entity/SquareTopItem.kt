/*
 * Holds one top-category entry of the square page, with an id, name, icon, link, background colour
 * and type, and makes it Parcelable so it can travel inside SquareListResp. The Parcel constructor
 * reads the two ints and four strings in the same order writeToParcel writes them.
 */
package com.dorrorel.activity.ui.bbs.square.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SquareTopItem(
        @SerializedName("categoryId") var cateId: Int = 0,
        @SerializedName("categoryName") var cateName: String = "",
        @SerializedName("icon") var icon: String = "",
        @SerializedName("link") var link: String = "",
        @SerializedName("bgcolor") var bgColor: String = "",
        @SerializedName("type") var type: Int = 0
) : Parcelable {

    /**
     * Each !! throws if the stored string is null, so every string field must be non-null when it
     * is written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cateId)
        parcel.writeString(cateName)
        parcel.writeString(icon)
        parcel.writeString(link)
        parcel.writeString(bgColor)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Parcel
     * lookups need, and lets SquareListResp's readList rebuild items with it.
     */
    companion object CREATOR : Parcelable.Creator<SquareTopItem> {
        override fun createFromParcel(parcel: Parcel): SquareTopItem {
            return SquareTopItem(parcel)
        }

        override fun newArray(size: Int): Array<SquareTopItem?> {
            return arrayOfNulls(size)
        }
    }
}
