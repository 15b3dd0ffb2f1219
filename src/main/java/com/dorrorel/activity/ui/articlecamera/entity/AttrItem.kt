/*
 * Holds a name and content string pair, filled by Gson from JSON keys of the same names and passed
 * between Android components as a Parcelable.
 */
package com.dorrorel.activity.ui.articlecamera.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AttrItem(@SerializedName(value = "name") var name: String = "", @SerializedName(value = "content") var content: String = "") : Parcelable {

    /**
     * Reads both strings in the order writeToParcel writes them; each !! throws if that string was
     * written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttrItem> {
        override fun createFromParcel(parcel: Parcel): AttrItem {
            return AttrItem(parcel)
        }

        override fun newArray(size: Int): Array<AttrItem?> {
            return arrayOfNulls(size)
        }
    }
}
