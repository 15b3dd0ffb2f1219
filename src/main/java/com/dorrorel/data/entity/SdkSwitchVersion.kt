/*
 * Holds a system type, system number and app version, mapped by Gson from the same-named JSON
 * keys, with defaults used when they are absent. It passes through Parcels as one int and two
 * strings in a fixed order.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SdkSwitchVersion(
        @SerializedName("systemType")
        var systemType: Int = 2,
        @SerializedName("systemNo")
        var systemNo: String = "8.0.0",
        @SerializedName("appVersion")
        var appVersion: String = "923") : Parcelable {
    override fun toString(): String {
        return "StsyemType = $systemType,SystemNo = $systemNo,appVersion = $appVersion"
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            this.writeInt(systemType)
            this.writeString(systemNo)
            this.writeString(appVersion)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdkSwitchVersion> {
            override fun createFromParcel(source: Parcel): SdkSwitchVersion {
                // Reads the fields in write order. A null string read from the parcel becomes
                // empty, not the constructor default.
                return SdkSwitchVersion(source.readInt(), source.readString() ?: "", source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<SdkSwitchVersion?> {
                return arrayOfNulls(size)
            }
        }
    }

}
