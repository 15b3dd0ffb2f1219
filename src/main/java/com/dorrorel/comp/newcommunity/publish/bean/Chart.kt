/*
 * One chart point: a count paired with its date string.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Chart(
    @SerializedName("num")
    var num: Int,
    @SerializedName("date")
    var date: String
)
