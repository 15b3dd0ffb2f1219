/*
 * Wraps the JSON "list" array of entries; the whole array may be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class ContentDataCenter(
    @SerializedName("list")
    var list: ArrayList<List>?
)
