/*
 * Describes one car series (id, name, icon URL, guide price and sale type) as read by Gson. It
 * serves both as a positioned section entry and as a multi-item list entity, and it can be written
 * to and rebuilt from a Parcel.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.data

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl

class CarSeriesInfo : SectionPositionImpl, MultiItemEntity, Parcelable {
    @SerializedName("seriesId")
    var id: Long = 0

    @SerializedName("seriesName")
    var name: String? = null

    @SerializedName("seriesIcon")
    var imageUrl: String? = null

    @SerializedName("guidePrice")
    var price: String? = null

    /**
     * Kept private and carried only through the Parcel; nothing shown reads it otherwise.
     */
    @SerializedName("saleType")
    private var saleType: Int = 0


    // --------------- parcelable ---------------

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // Null strings read back as empty, so a series whose name was null before parcelling
        // arrives with an empty name instead.
        name = parcel.readString() ?: ""
        imageUrl = parcel.readString() ?: ""
        price = parcel.readString() ?: ""
        saleType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(price)
        parcel.writeInt(saleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarSeriesInfo> {
        override fun createFromParcel(parcel: Parcel): CarSeriesInfo {
            return CarSeriesInfo(parcel)
        }

        override fun newArray(size: Int): Array<CarSeriesInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Always 0, so every series uses the same view type in a multi-type adapter.
     */
    override fun getItemType(): Int {
        return 0
    }
}
