/*
 * Gson model of a top-selling response: ranked items, date options, a menu flag and a numeric
 * paging flag.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling.data

import com.google.gson.annotations.SerializedName

class TopSelling {

    @SerializedName("list")
    var infoList: List<TopSellingInfo>? = null

    @SerializedName("hasMore")
    var hasMore = 0

    @SerializedName("dateArr")
    var dateArr: List<String>? = null

    @SerializedName("isShowMenu")
    var showMenu = false

    fun hasMore(): Boolean {
        // Only the value 1 counts as more pages; 0 or any other number reads as false.
        return hasMore == 1
    }
}
