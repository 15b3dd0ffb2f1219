/*
 * Holds one point-of-interest record whose properties map to JSON keys through Gson's
 * SerializedName, and lets it travel between Android components as a Parcelable. The writer
 * flattens each property into the Parcel in declaration order, and the reader rebuilds the record
 * by passing values positionally back into the primary constructor. The two sequences share no
 * names, only order, so they must stay in lockstep. Strings go through writeString/readString, the
 * non-null Ints as plain ints, and the nullable provinceId as a flag followed by its value.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; when
 * Gson builds the record through it, keys missing from the JSON keep those defaults: null for
 * strings and provinceId, 0 for the other ints.
 */
data class PoiEntity(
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

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
    // unparcel this class.
    companion object CREATOR : Parcelable.Creator<PoiEntity> {
        override fun createFromParcel(parcel: Parcel): PoiEntity {
            // Arguments are read strictly in the order writeToParcel wrote them; any field added,
            // removed or reordered must change both places at the same position. For provinceId, a
            // stored 37 arrives as flag 1 then 37, while null arrives as a single 0, so the second
            // readInt runs only when the flag is non-zero.
            return PoiEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
        }

        /**
         * Supplies an array of the requested size with every slot still null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<PoiEntity?> {
            return arrayOfNulls(size)
        }
    }

    // The flags argument is not consulted, so the output is the same for every write context.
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
        // nullable provinceId: a presence flag, then the value (0 when absent)
        val provinceId = this.provinceId
        if (provinceId != null) {
            parcel.writeInt(1)
            parcel.writeInt(provinceId)
        } else {
            // Only the flag is written here, so an absent provinceId takes one int in the Parcel
            // rather than two.
            parcel.writeInt(0)
        }
        // Resumes the fixed order after the variable-length provinceId entry.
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
        // As the last int written, source must also stay the last readInt in createFromParcel.
        parcel.writeInt(source)

    }

    // Returns 0 to report that the Parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
