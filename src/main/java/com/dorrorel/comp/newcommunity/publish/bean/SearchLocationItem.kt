/*
 * Carries one location search result between Gson-decoded JSON and Android Parcels. Gson fills
 * each property from the key in its annotation, leaving null or 0 when a key is absent.
 * writeToParcel writes every property in constructor order, and the nested Creator rebuilds an
 * item by reading that same sequence positionally into the constructor. The write order, the read
 * order and the parameter list must therefore change together. Only provinceId, the single
 * nullable Int, needs a presence flag in the stream.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so Gson can skip any absent key and callers can
 * build a partial item; the data class equals and hashCode cover all of them.
 */
data class SearchLocationItem(
    @SerializedName("poiId")
    var poiId: String? = null,
    @SerializedName("poiType")
    var poiType: String? = null,
    @SerializedName("poiTitle")
    var poiTitle: String? = null,
    @SerializedName("longTitle")
    var longTitle: String? = null,
    @SerializedName("poiPos")
    var poiPos: String? = null,
    @SerializedName("poiGPos")
    var poiGPos: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("poiAddr")
    var poiAddr: String? = null,
    @SerializedName("country_id")
    var country_id: Int = 0,
    @SerializedName("xcarCountryId")
    var xcarCountryId: Int = 0,
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("areaId")
    var areaId: Int = 0,
    @SerializedName("xcarAreaId")
    var xcarAreaId: Int = 0,

    @SerializedName("provinceName")
    var provinceName: String? = null,

    @SerializedName("provinceId")
    var provinceId: Int? = null,

    @SerializedName("xcarProvinceId")
    var xcarProvinceId: String? = null,

    @SerializedName("cityName")
    var cityName: String? = null,

    @SerializedName("cityId")
    var cityId: Int = 0,

    @SerializedName("xcarCityId")
    var xcarCityId: Int = 0,

    @SerializedName("imgUrl")
    var imgUrl: String? = null,

    @SerializedName("type1")
    var type1: String? = null,
    @SerializedName("type2")
    var type2: String? = null,
    @SerializedName("type3")
    var type3: String? = null,

    @SerializedName("sort")
    var sort: Int = 0,

    @SerializedName("cityTitle")
    var cityTitle: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("iconNew")
    var iconNew: String? = null,

    @SerializedName("source")
    var source: Int = 0
) : Parcelable {
    // Returning 0 reports that no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // writeString accepts null, while non-null Ints use writeInt; createFromParcel depends on each
    // value's position, so inserting or reordering a line shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poiId)
        dest.writeString(poiType)
        dest.writeString(poiTitle)
        dest.writeString(longTitle)
        dest.writeString(poiPos)
        dest.writeString(poiGPos)
        dest.writeString(longitude)
        dest.writeString(latitude)
        dest.writeString(poiAddr)
        dest.writeInt(country_id)
        dest.writeInt(xcarCountryId)
        dest.writeString(area)
        dest.writeInt(areaId)
        dest.writeInt(xcarAreaId)
        dest.writeString(provinceName)
        // nullable provinceId: presence flag 1 followed by the value, or a single 0
        dest.writeInt(
            if (provinceId != null) {
                // This runs while the outer writeInt argument is being evaluated, so the flag 1
                // lands before the value; a provinceId of 0 writes 1, 0 and reads back as 0, not
                // null.
                dest.writeInt(1)
                provinceId!!
            } else 0
        )
        dest.writeString(xcarProvinceId)
        dest.writeString(cityName)
        dest.writeInt(cityId)
        dest.writeInt(xcarCityId)
        dest.writeString(imgUrl)
        dest.writeString(type1)
        dest.writeString(type2)
        dest.writeString(type3)
        dest.writeInt(sort)
        dest.writeString(cityTitle)
        dest.writeString(icon)
        dest.writeString(iconNew)
        dest.writeInt(source)
    }

    class Creator: Parcelable.Creator<SearchLocationItem> {
        /**
         * Arguments are evaluated left to right, so each read takes the next value in
         * writeToParcel order; for provinceId, the flag is read first and a value is read only
         * when the flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): SearchLocationItem? {
            return SearchLocationItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size for Parcel's typed array reads.
         */
        override fun newArray(size: Int): Array<SearchLocationItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
       @JvmField val CREATOR: Parcelable.Creator<SearchLocationItem> = Creator()
    }
}
