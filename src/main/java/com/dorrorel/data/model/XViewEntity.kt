/*
 * Carries a feed item with a sub-type and description, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Its own two fields go into the parcel ahead of
 * BaseFeedEntity's state, and reading follows the same order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class XViewEntity(
    @SerializedName("subType") private var subType: Int = 0,
    @SerializedName("desc") private var desc: String = ""
) : BaseFeedEntity(), Parcelable {

    /**
     * Reads subType and then desc to match writeToParcel, then lets the base class read its part.
     * desc is a non-null String when written, so the !! holds for parcels this class wrote.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(subType)
        dest.writeString(desc)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = subType
        result = 31 * result + desc.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XViewEntity> = object : Parcelable.Creator<XViewEntity> {
            override fun createFromParcel(source: Parcel): XViewEntity = XViewEntity(source)
            override fun newArray(size: Int): Array<XViewEntity?> = arrayOfNulls(size)
        }
    }

}
