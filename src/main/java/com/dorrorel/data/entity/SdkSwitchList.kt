/*
 * Holds an optional list of SdkSwitch items, filled by Gson from the "sdkList" key, and moves it
 * across Android Parcels. writeToParcel writes a presence flag, a count, then each item through
 * SdkSwitch's own writer. CREATOR reads these back in the same order, so the two must change
 * together.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SdkSwitchList(
        @SerializedName("sdkList")
        var sdkList: List<SdkSwitch>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (sdkList != null) {
                this.writeInt(1)
                this.writeInt(sdkList!!.size)
                for (item in sdkList!!) {
                    item.writeToParcel(this, 0)
                }
            } else {
                this.writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SdkSwitchList> {
            override fun createFromParcel(source: Parcel): SdkSwitchList {
                // A zero flag is read back as a null list, not an empty one. An empty list writes
                // 1 then 0 and comes back as an empty ArrayList.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    val list = ArrayList<SdkSwitch>(size)
                    for (i in 0 until size) {
                        list.add(SdkSwitch.CREATOR.createFromParcel(source))
                    }
                    return SdkSwitchList(list)
                } else {
                    return SdkSwitchList(null)
                }
            }

            override fun newArray(size: Int): Array<SdkSwitchList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
