/*
 * Holds the car and dealer details that Gson reads from JSON by the keys given in SerializedName.
 * The keys must match exactly, including the capitalised SerId and SerName. Every parameter has a
 * default, so a missing key leaves zero or an empty string. Dealer and location ids are kept as
 * strings, while bid, serId and mid are ints.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName

class CarInfo(
        @SerializedName("bid")
        var bid : Int = 0,
        @SerializedName("bName")
        var bName: String = "",
        @SerializedName("SerId")
        var serId : Int = 0,
        @SerializedName("SerName")
        var serName : String = "",
        @SerializedName("mid")
        var mid : Int = 0,
        @SerializedName("colorImage")
        var colorImage : String = "",
        @SerializedName("minPriceStr")
        var minPriceStr : String = "",
        @SerializedName("dealerName")
        var dealerName : String = "",
        @SerializedName("dealerId")
        var dealerId : String = "",
        @SerializedName("dealerCityId")
        var dealerCityId : String = "",
        @SerializedName("dealerProvinceId")
        var dealerProvinceId : String = "",
        @SerializedName("dealerCityName")
        var dealerCityName : String = "",
        @SerializedName("midName")
        var midName : String = ""
)
