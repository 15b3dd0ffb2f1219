/*
 * Holds one sub-series group of cars as Gson reads it from the car-model response, and serves as a
 * section header whose title is the sub-series name and whose children are its cars. It can also
 * travel through a Parcel by way of the CREATOR companion.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.Car
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl

/**
 * 车款选择对象
 */
class CarModelSet : SectionHeaderImpl<Car>, Parcelable {
    @SerializedName("subSeriesName")
    var subSeriesName: String = ""

    @SerializedName("subSeriesId")
    var subSeriesId: Int = 0

    /**
     * 这里的车款也是通过车系公用bean
     */
    @SerializedName("carList")
    var carList: List<Car>? = null

    /**
     * The header label shown for this group is the sub-series name, which stays empty when the
     * field is absent.
     */
    override fun text(): String {
        return subSeriesName
    }

    override fun getChildren(): List<Car> {
        return carList as MutableList<Car>
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        subSeriesName = parcel.readString() ?: ""
        subSeriesId = parcel.readInt()
        // Car.CREATOR rebuilds each Car entry; a list written as null comes back as null.
        carList = parcel.createTypedArrayList(Car.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subSeriesName)
        parcel.writeInt(subSeriesId)
        parcel.writeTypedList(carList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always true, so every instance is treated as a header row rather than an item.
     */
    override fun isHeader(): Boolean {
        return true
    }

    companion object CREATOR : Parcelable.Creator<CarModelSet> {
        override fun createFromParcel(parcel: Parcel): CarModelSet {
            return CarModelSet(parcel)
        }

        override fun newArray(size: Int): Array<CarModelSet?> {
            return arrayOfNulls(size)
        }
    }
}
