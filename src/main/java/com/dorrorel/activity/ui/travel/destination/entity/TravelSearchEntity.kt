/*
 * Holds the search payload: hot cities, province entries and the current-position value. Parceling
 * writes each list as a count followed by its elements.
 */
package com.dorrorel.activity.ui.travel.destination.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 搜索数据
 *
 * */
data class TravelSearchEntity(@SerializedName(value = "hots") var hots: MutableList<TravelSearchCity?>,
                              @SerializedName(value = "list") var list: MutableList<TravelSearchList?>,
                              @SerializedName(value = "current_position") var showCurrent: Int) :
        Parcelable {

    /**
     * Every element must be non-null because of the !! calls. For 2 hots and 1 province holding 3
     * cities, the parcel holds 2, city, city, 1, then provinceId, provinceName, 3, three cities
     * and the selected flag, and finally showCurrent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hots.size)
        hots.forEach { it!!.writeToParcel(parcel, 0) }
        parcel.writeInt(list.size)
        list.forEach { it!!.writeToParcel(parcel, 0) }
        parcel.writeInt(showCurrent)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelSearchEntity> {
            override fun createFromParcel(parcel: Parcel): TravelSearchEntity {
                // Each count read here sizes its list and drives the loop, so it must match the
                // count written for that same list.
                var number = parcel.readInt()
                val hots = ArrayList<TravelSearchCity?>(number)
                while (number != 0) {
                    hots.add(TravelSearchCity.CREATOR.createFromParcel(parcel))
                    number--
                }

                number = parcel.readInt()
                val list = ArrayList<TravelSearchList?>(number)
                while (number != 0) {
                    list.add(TravelSearchList.CREATOR.createFromParcel(parcel))
                    number--
                }

                val showCurrent = parcel.readInt()

                return TravelSearchEntity(hots, list, showCurrent)
            }

            override fun newArray(size: Int): Array<TravelSearchEntity?> = arrayOfNulls(size)
        }
    }
}
