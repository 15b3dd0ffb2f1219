/*
 * Plain Gson-mapped car series entry with sale state, prices, images and label styling, each
 * defaulting to 0 or an empty string.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

class GuessLikeItem {
    @SerializedName("cityId")
    var cityId: Int = 0

    /**
     * Integer sale flag; isSaleOnText holds the display wording for it.
     */
    @SerializedName("isSaleOn")
    var isSaleOn: Int = 0 //是否在售

    @SerializedName("seriesId")
    var seriesId: Int = 0 //车系id

    @SerializedName("seriesName")
    var seriesName: String = "" //车系名

    @SerializedName("label")
    var label: String = "" //标签

    /**
     * Prices are strings, not numbers, so no arithmetic or formatting happens here.
     */
    @SerializedName("guidePrice")
    var guidePrice: String = "" //指导价

    @SerializedName("imageUrl")
    var imageUrl: String = "" //车图

    @SerializedName("promotionBgPic")
    var promotionBgPic: String = "" //优惠玩法背景

    @SerializedName("promotionPrice")
    var promotionPrice: String = "" //优惠金额

    @SerializedName("describe")
    var describe: String = "" //车款描述

    /**
     * Colour strings are stored exactly as received and are not parsed in this class.
     */
    @SerializedName("labelColor")
    var labelColor: String = "" //标签字体颜色

    @SerializedName("labelBgColor")
    var labelBgColor: String = "" //标签背景颜色

    @SerializedName("isSaleOnText")
    var isSaleOnText: String = "" //"在售"或"停售"等描述
}
