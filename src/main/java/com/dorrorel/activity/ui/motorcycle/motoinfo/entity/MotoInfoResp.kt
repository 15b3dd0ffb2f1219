/*
 * Holds the parsed detail response for one motorcycle model: brand, series and model identifiers,
 * prices, sale type, dealer counts, nested configuration, recommended models, dealers and share
 * data. Gson fills it by matching the SerializedName keys.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.data.entity.ShareInfo

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the JSON keep these defaults: 0 or "" for scalars, null for nested objects and
 * lists, which callers must null-check.
 */
data class MotoInfoResp(
    @SerializedName("localDealer")
    var localDealer: Int = 0,
    @SerializedName("nationDealer")
    var nationDealer: Int = 0,
    @SerializedName("brandId")
    var brandId: Long = 0,
    @SerializedName("brandName")
    var brandName: String = "",
    @SerializedName("serieId")
    var serieId: Long = 0,
    @SerializedName("carId")
    var carId: Long = 0,
    @SerializedName("carName")
    var carName: String = "",
    @SerializedName("carYear")
    var carYear: String = "",
    @SerializedName("carIcon")
    var carIcon: String = "",
    @SerializedName("guidePrice")
    var guidePrice: String = "",
    @SerializedName("saleType")
    var saleType: Int = 0,
    @SerializedName("webLink")
    var webLink: String = "",
    @SerializedName("localPrice")
    var localPrice: String = "",
    @SerializedName("configParames")
    var configParames: ConfigParameResp? = null,
    @SerializedName("recommendCarList")
    var recommendCarList: List<RecommendCarListResp>? = null,
    @SerializedName("dealerList")
    var dealerList: ArrayList<MotoDealerResp>? = null,
    @SerializedName("shareInfo")
    var shareInfo: ShareInfo? = null
){
    /**
     * Gson skips transient fields both ways, so this is client-side state, false after parsing;
     * declared outside the constructor, it is left out of equals, hashCode and copy.
     */
    @Transient
    var isExist:Boolean = false
}
