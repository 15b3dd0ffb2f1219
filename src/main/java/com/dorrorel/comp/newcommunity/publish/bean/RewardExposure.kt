/*
 * Gson-mapped integer counts read from the JSON keys yesterday, week and month.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class RewardExposure (
    @SerializedName("yesterday")
    var yesterday: Int,
    @SerializedName("week")
    var week: Int,
    @SerializedName("month")
    var month: Int
)
