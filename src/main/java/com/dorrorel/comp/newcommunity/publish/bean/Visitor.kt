/*
 * Gson-mapped visitor statistic: a count, a rate, and an optional chart list that can be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Visitor(@SerializedName("num") var num: Int, @SerializedName("rate") var rate: Rate, @SerializedName("chart") var chart: ArrayList<Chart>? = null)
