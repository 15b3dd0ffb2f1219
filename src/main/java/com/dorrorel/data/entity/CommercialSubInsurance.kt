/*
 * Holds a description and an integer price, which Gson maps from JSON and Android components pass
 * to each other as a Parcelable.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommercialSubInsurance(@SerializedName("desc")
                                  var desc: String = "",
                                  @SerializedName("price")
                                  var price: Int = 0) : Parcelable {

    override fun describeContents(): Int { return 0 }

    /**
     * Writes desc and then price, the order createFromParcel reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeInt(price)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CommercialSubInsurance> =
                object : android.os.Parcelable.Creator<CommercialSubInsurance> {
            override fun createFromParcel(`in`: Parcel) : CommercialSubInsurance {
                // If the parcel holds a null desc, the !! throws a NullPointerException here
                // instead of falling back to a default.
                return CommercialSubInsurance(`in`.readString()!!, `in`.readInt())
            }

            override fun newArray(size: Int): Array<CommercialSubInsurance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
