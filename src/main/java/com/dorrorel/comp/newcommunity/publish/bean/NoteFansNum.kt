/*
 * Maps a JSON object of num, rate and an optional chart list with Gson; chart defaults to null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class NoteFansNum(
    @SerializedName("num")
    var num: Int,
    @SerializedName("rate")
    var rate: Rate,
    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
