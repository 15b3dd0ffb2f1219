/*
 * Holds one point-of-interest record with its place, region and icon details, mapped from JSON
 * keys by Gson through the SerializedName annotations and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must walk the properties in the same
 * order, because a parcel stores bare values with no names. Strings go through
 * writeString/readString, which keep null. Int properties are written directly. The one nullable
 * Int, provinceId, carries its own presence flag.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocationPoiEntity(
        @SerializedName("poiId") var poiId: String? = null,
        @SerializedName("poiType") var poiType: String? = null,
        @SerializedName("poiTitle") var poiTitle: String? = null,
        @SerializedName("longTitle") var longTitle: String? = null,
        @SerializedName("poiPos") var poiPos: String? = null,
        @SerializedName("poiGPos") var poiGPos: String? = null,
        @SerializedName("longitude") var longitude: String? = null,
        @SerializedName("latitude") var latitude: String? = null,
        @SerializedName("poiAddr") var poiAddr: String? = null,
        @SerializedName("country_id") var country_id: Int = 0,
        @SerializedName("xcarCountryId") var xcarCountryId: Int = 0,
        @SerializedName("area") var area: String? = null,
        @SerializedName("areaId") var areaId: Int = 0,
        @SerializedName("xcarAreaId") var xcarAreaId: Int = 0,
        @SerializedName("provinceName") var provinceName: String? = null,
        @SerializedName("provinceId") var provinceId: Int? = null,
        @SerializedName("xcarProvinceId") var xcarProvinceId: String? = null,
        @SerializedName("cityName") var cityName: String? = null,
        @SerializedName("cityId") var cityId: Int = 0,
        @SerializedName("xcarCityId") var xcarCityId: Int = 0,
        @SerializedName("imgUrl") var imgUrl: String? = null,
        @SerializedName("type1") var type1: String? = null,
        @SerializedName("type2") var type2: String? = null,
        @SerializedName("type3") var type3: String? = null,
        @SerializedName("sort") var sort: Int = 0,
        @SerializedName("cityTitle") var cityTitle: String? = null,
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("iconNew") var iconNew: String? = null,
        @SerializedName("source") var source: Int = 0

) : Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in constructor order; adding, removing or reordering a property here
    // without the matching change in createFromParcel shifts every later value into the wrong
    // field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poiId)
        parcel.writeString(poiType)
        parcel.writeString(poiTitle)
        parcel.writeString(longTitle)
        parcel.writeString(poiPos)
        parcel.writeString(poiGPos)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(poiAddr)
        parcel.writeInt(country_id)
        parcel.writeInt(xcarCountryId)
        parcel.writeString(area)
        parcel.writeInt(areaId)
        parcel.writeInt(xcarAreaId)
        parcel.writeString(provinceName)
        // presence flag, followed by the value only when present
        val provinceId = this.provinceId
        if (provinceId != null) {
            parcel.writeInt(1)
            parcel.writeInt(provinceId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(xcarProvinceId)
        parcel.writeString(cityName)
        parcel.writeInt(cityId)
        parcel.writeInt(xcarCityId)
        parcel.writeString(imgUrl)
        parcel.writeString(type1)
        parcel.writeString(type2)
        parcel.writeString(type3)
        parcel.writeInt(sort)
        parcel.writeString(cityTitle)
        parcel.writeString(icon)
        parcel.writeString(iconNew)
        parcel.writeInt(source)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocationPoiEntity> = object : Parcelable.Creator<LocationPoiEntity> {
            override fun createFromParcel(`in`: Parcel): LocationPoiEntity {
                // Arguments are positional and follow constructor order, so the reads must line up
                // one-for-one with the writes; at provinceId a flag of 0 yields null without
                // reading further, and any other flag reads the following Int.
                return LocationPoiEntity(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readString(), `in`.readInt(), `in`.readInt(), `in`.readString(), `in`.readInt(),
                        `in`.readInt(), `in`.readString(), if (`in`.readInt() != 0) `in`.readInt() else null,
                        `in`.readString(), `in`.readString(), `in`.readInt(), `in`.readInt(),
                        `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readInt(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readInt())
            }

            // Supplies a typed array of nulls sized for the framework to fill when it unparcels
            // arrays of this type.
            override fun newArray(size: Int): Array<LocationPoiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
