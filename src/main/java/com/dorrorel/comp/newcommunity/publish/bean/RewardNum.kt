/*
 * Same shape as NoteFansNum: a num, a Rate, and an optional chart list defaulting to null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class RewardNum(
    @SerializedName("num")
    var num: Int,
    @SerializedName("rate")
    var rate: Rate,
    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
