/*
 * Gson-mapped container grouping the watchs, watchs_time and visitor statistics, each of which may
 * be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Watch(@SerializedName("watchs") var watchs: Watchs?, @SerializedName("watchs_time") var watchs_time: WatchsTime?, @SerializedName("visitor") var visitor: Visitor?)
