/*
 * Carries a redirect link, its type and an on/off flag, parsed by Gson and passed as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order: url, then type, then switch.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param url      跳转链接
 * @param type     跳转类型
 * @param switch   裂变开关
 */
data class FissionInfo(@SerializedName("url")
                       var url: String = "",
                       @SerializedName("type")
                       var type: Int = 0,
                       @SerializedName("switch")
                       var switch: Int = 0) : Parcelable {

    override fun describeContents() = 0

    /**
     * The two Int fields are read back by position, so swapping type and switch on one side only
     * would silently exchange their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeInt(type)
        writeInt(switch)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FissionInfo> = object : Parcelable.Creator<FissionInfo> {
            override fun createFromParcel(source: Parcel): FissionInfo = FissionInfo(
                    source.readString(),
                    source.readInt(),
                    source.readInt()
            )
            override fun newArray(size: Int): Array<FissionInfo?> = arrayOfNulls(size)
        }
    }
}
