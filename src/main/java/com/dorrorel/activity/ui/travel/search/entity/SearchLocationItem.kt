/*
 * A location record returned by search, which Gson fills from JSON by the serialized names and
 * which can be passed between Android components as a Parcelable. writeToParcel flattens every
 * property into a Parcel in constructor order, and CREATOR.createFromParcel reads them back in the
 * same order straight into the positional primary constructor. The two methods therefore form one
 * format: any added, removed or reordered property must be changed in both, or values shift into
 * the wrong fields.
 */
package com.dorrorel.activity.ui.travel.search.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * description：搜索添加位置item
 */
data class SearchLocationItem(
        @SerializedName("poiId") var poiId: String? = null,
        @SerializedName("poiType") var poiType: String? = null,
        @SerializedName("poiTitle") var poiTitle: String? = null,
        @SerializedName("longTitle") var longTitle: String? = null,
        @SerializedName("poiPos") var poiPos: String? = null,
        @SerializedName("poiGPos") var poiGPos: String? = null,//高德坐标
        @SerializedName("longitude") var longitude: String? = null,//用于显示静图地图坐标
        @SerializedName("latitude") var latitude: String? = null,//用于显示静图地图坐标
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
    // Returns 0 because the object holds no file descriptors or other special Parcel contents.
    override fun describeContents(): Int = 0

    // A Parcel stores no field names, only a sequence of typed values, so the order and the
    // String/Int choice of each write here must match the read at the same position in
    // createFromParcel.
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
        // provinceId is the only nullable Int, and writeInt cannot carry null, so a presence flag
        // is written first. For example, provinceId = 5 writes 1 then 5, while null writes a
        // single 0.
        if (provinceId != null) {
            parcel.writeInt(1)
            // The !! is needed because provinceId is a mutable property, so the compiler cannot
            // smart-cast it after the null check.
            parcel.writeInt(provinceId!!)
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

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
    // machinery looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<SearchLocationItem> {
        override fun createFromParcel(parcel: Parcel): SearchLocationItem {
            // Each argument consumes the next value from the Parcel in declaration order. In the
            // provinceId slot the flag is read first, and a second int is read only when the flag
            // is non-zero, so the null case consumes exactly one int, matching the writer.
            return SearchLocationItem(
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
                    parcel.readInt()
            )
        }

        /**
         * Parcel calls this to get a correctly sized array of nulls when it unparcels an array of
         * these items, then fills it itself.
         */
        override fun newArray(size: Int): Array<SearchLocationItem?> {
            return arrayOfNulls(size)
        }
    }
}
