/*
 * Holds the cumulative lost-follower total and its dated chart points, parsed from JSON by Gson.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class DrainFans(
    @SerializedName("total")
    var total: Int, // 累计掉粉数，单位：个
    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
