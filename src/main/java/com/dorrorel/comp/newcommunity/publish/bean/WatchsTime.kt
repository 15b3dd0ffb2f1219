/*
 * Gson-mapped statistic under the watchs_time key, shaped like Watchs: num, rate and an optional
 * chart list.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class WatchsTime(@SerializedName("num") var num: Int, @SerializedName("rate") var rate: Rate, @SerializedName("chart") var chart: ArrayList<Chart>? = null)
