/*
 * Holds one brand's id and name, filled from JSON by Gson and sent between Android components as a
 * Parcelable, with writeToParcel and the Parcel constructor (reached through CREATOR) sharing one
 * field order.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MotoDealerBrandResp(@SerializedName("bId") var bId: Long = 0,
                               @SerializedName("bName") var bName: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bId)
        parcel.writeString(bName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MotoDealerBrandResp> {
        override fun createFromParcel(parcel: Parcel): MotoDealerBrandResp {
            return MotoDealerBrandResp(parcel)
        }

        override fun newArray(size: Int): Array<MotoDealerBrandResp?> {
            return arrayOfNulls(size)
        }
    }
}
