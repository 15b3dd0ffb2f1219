/*
 * Group alert flag and extension text, filled from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupInfoResp(
        @SerializedName("isAlert")
        var isAlert: Boolean = false,
        @SerializedName("extension")
        var extension: String = ""
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: the int flag, then the extension string; a
     * null string read back throws here.
     */
    constructor(source: Parcel) : this(
            1 == source.readInt(),
            source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Boolean is stored as an int, 1 for true and 0 for false, matching the constructor's
        // 1 == test.
        writeInt((if (isAlert) 1 else 0))
        writeString(extension)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupInfoResp> = object : Parcelable.Creator<GroupInfoResp> {
            override fun createFromParcel(source: Parcel): GroupInfoResp = GroupInfoResp(source)
            override fun newArray(size: Int): Array<GroupInfoResp?> = arrayOfNulls(size)
        }
    }
}
