/*
 * Collect count with its rate and optional dated chart points, mapped from JSON by Gson.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Collects(
    @SerializedName("num")
    var num: Int,
    @SerializedName("rate")
    var rate: Rate,
    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
