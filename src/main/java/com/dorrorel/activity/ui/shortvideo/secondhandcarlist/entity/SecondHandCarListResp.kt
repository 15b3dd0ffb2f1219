/*
 * Maps one page of car entries plus a more-pages flag.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity

import com.google.gson.annotations.SerializedName

class SecondHandCarListResp(
    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("list")
    var list: MutableList<SecondHandCarItem>? = null
) {
    /**
     * True only when the flag is exactly 1.
     */
    fun hasMore() = hasMore == 1
}
