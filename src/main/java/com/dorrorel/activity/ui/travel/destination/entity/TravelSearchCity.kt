/*
 * Holds one destination city that can be read from JSON by its serialized names and passed through
 * a Parcel.
 */
package com.dorrorel.activity.ui.travel.destination.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * locationType falls back to 2 only when a caller leaves it out of the constructor.
 */
data class TravelSearchCity(@SerializedName("cityId") var cityId: Int,
                            @SerializedName("cityName") var cityName: String,
                            @SerializedName("cityImg") var cityImg: String,
                            @SerializedName("locationType") var locationType: Int = 2) : Parcelable, MultiItemEntity {

    /**
     * Item type 0 marks a city, against 1 for a province entry.
     */
    override fun getItemType(): Int = 0

    /**
     * The write order is cityId, cityName, cityImg, locationType, and createFromParcel reads the
     * same four fields in that order; changing one side alone misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        parcel.writeString(cityImg)
        parcel.writeInt(locationType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelSearchCity> {
            override fun createFromParcel(parcel: Parcel) = TravelSearchCity(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<TravelSearchCity?> = arrayOfNulls(size)
        }
    }
}
