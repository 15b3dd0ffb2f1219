/*
 * Gson-mapped result page holding current and recommended DiscountInfo lists, either possibly
 * null, and a more-pages flag.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.data

import com.google.gson.annotations.SerializedName

class Discount {

    @SerializedName("hasMore")
    var hasMore: Int = 0

    @SerializedName("currentList")
    var currentList: List<DiscountInfo>? = null

    @SerializedName("recommendedList")
    var recommendedList: List<DiscountInfo>? = null

    /**
     * Only the value 1 means true.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
