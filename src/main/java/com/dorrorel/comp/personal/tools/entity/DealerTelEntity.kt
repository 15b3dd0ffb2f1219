/*
 * Holds one dealer contact record that Gson fills from JSON keys such as userId and headPortrait,
 * and that Android components can pass around as a Parcelable. writeToParcel writes the seven
 * fields in a fixed order, and CREATOR reads them back in that same order into the primary
 * constructor, so the two must always change together.
 */
package com.dorrorel.comp.personal.tools.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DealerTelEntity(
        @SerializedName("type")
        var type : Int = 0,
        @SerializedName("userId")
        var uid : String = "",
        @SerializedName("userName")
        var uName: String = "",
        @SerializedName("headPortrait") //头像
        var icon: String = "",
        @SerializedName("pserid")
        var pserid : Int = 0,
        @SerializedName("mid")
        var mid : Int = 0,
        @SerializedName("did")
        var did : Int = 0): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealerTelEntity> = object : Parcelable.Creator<DealerTelEntity> {
            // Each string is read with !!, so a parcel holding a null string throws. Parcels
            // written by writeToParcel carry the non-null String fields, so they read back
            // cleanly.
            override fun createFromParcel(source: Parcel): DealerTelEntity = DealerTelEntity(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(), source.readInt(), source.readInt())
            override fun newArray(size: Int): Array<DealerTelEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(uid)
        parcel.writeString(uName)
        parcel.writeString(icon)
        parcel.writeInt(pserid)
        parcel.writeInt(mid)
        parcel.writeInt(did)
    }

}
