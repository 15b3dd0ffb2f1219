/*
 * Adds a level and a price string, both from JSON, to the shared feed fields and passes them
 * through Parcels. Level is written before price and both before the base fields, and the Parcel
 * constructor reads in that same order.
 */
package com.dorrorel.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class CarSeriesEntity(
        @SerializedName("level")
        var level: String = "",
        @SerializedName("price")
        var price: String = ""
) : BaseFeedEntity(), Parcelable {
    /**
     * Equality comes from the base class, not from level and price as a data class would otherwise
     * generate.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.level)
        dest.writeString(this.price)
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    ) {
        super.readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSeriesEntity> = object : Parcelable.Creator<CarSeriesEntity> {
            override fun createFromParcel(source: Parcel): CarSeriesEntity = CarSeriesEntity(source)
            override fun newArray(size: Int): Array<CarSeriesEntity?> = arrayOfNulls(size)
        }
    }
}
