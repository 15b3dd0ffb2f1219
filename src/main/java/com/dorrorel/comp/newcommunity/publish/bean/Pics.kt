/*
 * Gson-mapped picture count plus nullable list; count is read from JSON, not from list size.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Pics(
    @SerializedName("count")
    var count: Int,
    @SerializedName("list")
    var list: ArrayList<PicsList>?
)
