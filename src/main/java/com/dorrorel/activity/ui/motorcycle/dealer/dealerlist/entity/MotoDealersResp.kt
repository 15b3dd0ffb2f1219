/*
 * Holds one page of dealers parsed by Gson; hasMore() is true only when hasMore is 1, and
 * isRecommendDealers() when isCurrentCity is anything but 1.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity

import com.google.gson.annotations.SerializedName

data class MotoDealersResp(@SerializedName("hasMore") private var hasMore: Int = 0,
                           @SerializedName("isCurrentCity") var isCurrentCity: Int = 0,
                           @SerializedName("dealerList") var dealerList: ArrayList<MotoDealerResp>? = null) {

    var cityName: String? = null

    fun hasMore() = hasMore == 1

    fun isRecommendDealers() = isCurrentCity != 1
}
