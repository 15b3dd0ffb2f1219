/*
 * Describes one recommended motorcycle model that is shown alongside the main model in the detail
 * response.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this as an element of recommendCarList; absent keys keep these defaults, so carId 0L
 * or an empty name can mean missing data.
 */
data class RecommendCarListResp(
    @SerializedName("brandName")
    var brandName: String = "",
    @SerializedName("carId")
    var carId: Long = 0L,
    @SerializedName("carIcon")
    var carIcon: String = "",
    @SerializedName("carName")
    var carName: String = "",
    @SerializedName("seriesName")
    var seriesName: String = "",
    @SerializedName("carYear")
    var carYear: String = "",
    @SerializedName("saleType")
    var saleType: Int = 0,
    @SerializedName("guidePrice")
    var guidePrice: String = ""
)
