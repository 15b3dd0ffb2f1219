/*
 * Holds the cumulative new-follower total and its dated chart points, parsed from JSON by Gson.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Addfans(
    @SerializedName("total")
    var total: Int, // 累计新增粉丝数，单位：个
    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
