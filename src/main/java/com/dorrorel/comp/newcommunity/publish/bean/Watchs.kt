package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

// 播放量
data class Watchs(@SerializedName("num") var num: Int, @SerializedName("rate") var rate: Rate, @SerializedName("chart") var chart: ArrayList<Chart>? = null)
