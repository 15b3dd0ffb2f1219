/*
 * Carries a list of link strings, an on/off switch and bubble text, read from JSON by Gson and
 * sent through Android Parcels. The list goes into the Parcel as its size and then each string.
 * The Parcel constructor must read the count, that many strings, the switch and the bubble in
 * exactly that write order.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class TabActionInfo(

        /**
         * 贴片配置
         */
        @SerializedName("link")
        var link: ArrayList<String>,

        /**
         * 开关
         * 0-贴片关，1-贴片开
         */
        @SerializedName("switch")
        var actionSwitch: Int = 0,

        /**
         * 气泡
         */
        @SerializedName("bubble")
        var bubble: String = ""

) : android.os.Parcelable {

    constructor(parcel: android.os.Parcel) : this(
            parcel.run {
                 // Builds the list by reading the count that writeToParcel wrote and then that
                 // many strings. A count of 0 leaves the list empty.
                 with(arrayListOf<String>()) {
                    repeat(readInt(), {
                        add(readString())
                    })
                    this
                }
            },
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.run {
            // The size prefix tells the reader how many strings to take before it reads the switch
            // value.
            writeInt(link.size)
            for (s in link) {
                writeString(s)
            }
            writeInt(actionSwitch)
            writeString(bubble)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<TabActionInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): TabActionInfo {
            return TabActionInfo(parcel)
        }

        override fun newArray(size: Int): Array<TabActionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
