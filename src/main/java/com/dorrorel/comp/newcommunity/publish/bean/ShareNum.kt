/*
 * Gson model of a share count with a Rate and an optional list of Chart entries.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

 data class ShareNum(@SerializedName("num") var num : Int, @SerializedName("rate")var rate : Rate,@SerializedName("chart")  var chart: ArrayList<Chart>? = null)
