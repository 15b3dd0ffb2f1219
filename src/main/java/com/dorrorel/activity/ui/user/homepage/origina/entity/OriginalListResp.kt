/*
 * Gson-mapped page of feed entries; the integer hasMore flag is exposed as a Boolean, and only the
 * value 1 means true.
 */
package com.dorrorel.activity.ui.user.homepage.origina.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

class OriginalListResp(
        @SerializedName("hasMore")
        private var hasMore: Int = 0,
        @SerializedName("list")
        var list: List<BaseFeedEntity>? = null) {

    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
