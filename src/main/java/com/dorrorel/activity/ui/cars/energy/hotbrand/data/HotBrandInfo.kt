/*
 * One car series as a list row. Gson fills the fields, SectionPositionImpl supplies section
 * position state, MultiItemEntity reports the row type, and Parcelable carries the row between
 * components. writeToParcel and the Parcel constructor handle the fields in the same order, from
 * seriesId to isExpand, so a field added to one must be added at the same place in the other.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand.data

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl

open class HotBrandInfo() : SectionPositionImpl(), MultiItemEntity, Parcelable {
    @SerializedName("seriesName")
    var seriesName: String = ""

    @SerializedName("seriesImage")
    var seriesImage: String = ""

    @SerializedName("guidePrice")
    var guidePrice: String = ""

    @SerializedName("endurance")
    var endurance: String = ""

    @SerializedName("brightConf")
    var brightConf: String = ""

    @SerializedName("seriesId")
    var seriesId: Int = 0

    @SerializedName("saleType")
    var saleType: Int = 0

    @SerializedName("m_issaving")
    var m_issaving: Int = 0

    @SerializedName("childSeriesList")
    var childSeriesList: List<EnergyChildSeriesList>? = null

    @Expose
    var isExpand: Boolean = false

    /**
     * Returns true only when m_issaving is exactly 1. A value of 0, 2 or any other number gives
     * false.
     */
    fun isSaving(): Boolean {
        return m_issaving == 1
    }

    constructor(parcel: Parcel) : this() {
        seriesId = parcel.readInt()
        seriesName = parcel.readString() ?: ""
        seriesImage = parcel.readString() ?: ""
        guidePrice = parcel.readString() ?: ""
        endurance = parcel.readString() ?: ""
        brightConf = parcel.readString() ?: ""
        saleType = parcel.readInt()
        m_issaving = parcel.readInt()
        // Each child is rebuilt through EnergyChildSeriesList.CREATOR, so only its pSeriesId
        // survives. A null list written by writeTypedList reads back as null.
        childSeriesList = parcel.createTypedArrayList(EnergyChildSeriesList.CREATOR)
        // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        isExpand = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            super.writeToParcel(parcel, flags)
            writeInt(seriesId)
            writeString(seriesName)
            writeString(seriesImage)
            writeString(guidePrice)
            writeString(endurance)
            writeString(brightConf)
            writeInt(saleType)
            writeInt(m_issaving)
            writeTypedList(childSeriesList)
            writeByte(if (isExpand) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every row of this type reports item type 0, so a multi-type adapter lays them all out alike.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * This named companion is the static CREATOR that Android looks up, and HotBrandSet uses it to
     * rebuild its seriesList.
     */
    companion object CREATOR : Parcelable.Creator<HotBrandInfo> {
        override fun createFromParcel(parcel: Parcel): HotBrandInfo {
            return HotBrandInfo(parcel)
        }

        override fun newArray(size: Int): Array<HotBrandInfo?> {
            return arrayOfNulls(size)
        }
    }
}
