/*
 * Gson model pairing a count and rate with an optional chart list that defaults to null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Likes(
    @SerializedName("num")
    var num: Int,

    @SerializedName("rate")
    var rate: Rate,

    @SerializedName("chart")
    var chart: ArrayList<Chart>? = null
)
