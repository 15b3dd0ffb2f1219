/*
 * A page of activities from Gson: the entries in list and a total count; list stays null if the
 * key is missing.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class ActivityListResp(
        @SerializedName("list")
        var list: ArrayList<ActivityBean>? = null,
        @SerializedName("total")
        var total: Int)
