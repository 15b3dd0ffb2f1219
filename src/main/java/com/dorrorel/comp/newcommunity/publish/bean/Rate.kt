/*
 * Gson-mapped pair of an integer type and a rate that is kept as a string.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("type")
    var type: Int,
    @SerializedName("rate")
    var rate: String
)
