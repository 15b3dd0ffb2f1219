/*
 * Describes one dealer row for a multi-type list adapter and carries the dealer's contact fields
 * and brands from JSON through Gson and across Parcels. viewType picks the row layout; only the
 * one-argument constructor sets it, Gson skips it as a transient field, and writeToParcel does not
 * write it, so it is 0 after unparcelling.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

data class MotoDealerResp(@SerializedName("dealerId") var dealerId: Long = 0,
                          @SerializedName("fullName") var fullName: String = "",
                          @SerializedName("address") var address: String = "",
                          @SerializedName("telephone") var telephone: String = "",
                          @SerializedName("brandList") var brandList: List<MotoDealerBrandResp>? = null) : MultiItemEntity, Parcelable {

    @Transient
    var viewType: Int = 0

    override fun getItemType(): Int = viewType

    constructor(type: Int) : this() {
        viewType = type
    }

    /**
     * Reads fields in the order writeToParcel writes them; each !! throws if that string was
     * written as null, and the brand list comes back null if it was null.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.createTypedArrayList(MotoDealerBrandResp.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(dealerId)
        writeString(fullName)
        writeString(address)
        writeString(telephone)
        writeTypedList(brandList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotoDealerResp> = object : Parcelable.Creator<MotoDealerResp> {
            override fun createFromParcel(source: Parcel): MotoDealerResp = MotoDealerResp(source)

            override fun newArray(size: Int): Array<MotoDealerResp?> = arrayOfNulls(size)
        }
    }
}
