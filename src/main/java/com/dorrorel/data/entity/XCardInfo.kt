/*
 * Adds a putTime string to the feed entity from BaseFeedEntity and makes the whole object
 * Parcelable. putTime goes first in the Parcel and the inherited state follows, in both
 * directions.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class XCardInfo (
        @SerializedName("putTime")
        var putTime: String? = ""
): BaseFeedEntity(), Parcelable {
    /**
     * Reads putTime before calling readFromParcel, which mirrors the write order in writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString()
    ) {
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(putTime)
        super.writeToParcel(dest, flags)
    }

    fun isVideo(): Boolean {
        // type comes from BaseFeedEntity; only the values 4, 19 and 21 return true.
        return 4 == type || 19 == type || 21 == type
    }

    override fun equals(other: Any?): Boolean {
        // Equality is delegated to BaseFeedEntity instead of the data-class comparison of putTime.
        return super.equals(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XCardInfo> = object : Parcelable.Creator<XCardInfo> {
            override fun createFromParcel(source: Parcel): XCardInfo = XCardInfo(source)
            override fun newArray(size: Int): Array<XCardInfo?> = arrayOfNulls(size)
        }
    }
}
