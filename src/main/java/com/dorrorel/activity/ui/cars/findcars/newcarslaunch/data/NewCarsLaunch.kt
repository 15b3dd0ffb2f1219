/*
 * Top-level model that Gson fills from the response: a month list, the launch lists under the
 * "list" key, and an integer paging flag.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data

import com.google.gson.annotations.SerializedName

class NewCarsLaunch {

    @SerializedName("hasMore")
    var hasMore: Int = 0

    @SerializedName("monthList")
    var monthList: List<DateItem>? = null

    @SerializedName("list")
    var infoSet: NewCarsLaunchInfoSet? = null

    /**
     * Only the value 1 counts as more data. A value of 0, which is also the default when the key
     * is absent, or any other value returns false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
