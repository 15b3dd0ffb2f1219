/*
 * Titled list of guess-like items, filled from JSON by Gson and made parcelable for passing
 * between components.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuessLikeInfo(
        @SerializedName("title")
        var title: String = "",
        @SerializedName("list")
        var list: List<GuessLikeItem>? = null
) : Parcelable {
    /**
     * Only title is read back, so list is null in any instance rebuilt from a Parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes title alone, matching the single read in the Parcel constructor.
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the creator under that static field name.
     */
    companion object CREATOR : Parcelable.Creator<GuessLikeInfo> {
        override fun createFromParcel(parcel: Parcel): GuessLikeInfo {
            return GuessLikeInfo(parcel)
        }

        override fun newArray(size: Int): Array<GuessLikeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
