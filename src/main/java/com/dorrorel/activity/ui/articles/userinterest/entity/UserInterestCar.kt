/*
 * Gson model for one page of car series. hasMore() is true only when the numeric hasMore flag
 * equals 1.
 */
package com.dorrorel.activity.ui.articles.userinterest.entity

import com.google.gson.annotations.SerializedName

class UserInterestCar {

    @SerializedName("seriesList")
    var infoList: MutableList<UserInterestCarInfo>? = null

    @SerializedName("hasMore")
    var hasMore = 0

    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
