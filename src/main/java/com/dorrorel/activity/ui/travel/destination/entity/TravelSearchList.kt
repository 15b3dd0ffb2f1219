/*
 * Holds one province with its cities and a selected flag. It is parceled as id, name, city count,
 * the cities, and the flag as an int.
 */
package com.dorrorel.activity.ui.travel.destination.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 省份列表
 *
 * */
data class TravelSearchList(@SerializedName(value = "provinceId") var provinceId: Int,
                            @SerializedName(value = "provinceName") var provinceName: String,
                            @SerializedName(value = "citys") var citys: MutableList<TravelSearchCity?>,
                            var selected: Boolean = false) : Parcelable, MultiItemEntity {
    /**
     * Type 1 sets province rows apart from city rows, which are type 0.
     */
    override fun getItemType(): Int = 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(provinceId)
        parcel.writeString(provinceName)
        // The city count comes before the cities so that createFromParcel knows how many nested
        // TravelSearchCity records to read; a null city throws at the !!.
        parcel.writeInt(citys.size)
        citys.forEach { it!!.writeToParcel(parcel, 0) }
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelSearchList> {
            override fun createFromParcel(parcel: Parcel): TravelSearchList {

                val provinceId = parcel.readInt()
                val provinceName = parcel.readString()
                var number = parcel.readInt()
                val citys = ArrayList<TravelSearchCity?>(number)
                while (number != 0) {
                    citys.add(TravelSearchCity.CREATOR.createFromParcel(parcel))
                    number--
                }
                // Any nonzero int reads back as true, matching the 1 written for a selected entry.
                val selected = parcel.readInt() != 0

                return TravelSearchList(provinceId, provinceName, citys, selected)
            }

            override fun newArray(size: Int): Array<TravelSearchList?> = arrayOfNulls(size)
        }
    }
}
