/*
 * Gson-mapped page of a topic home list with feed entries, a count, optional theme info and an
 * integer more-pages flag.
 */
package com.dorrorel.activity.ui.topic.homelist.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

class TopicHomeListResp(
    @SerializedName("hasMore")
    private var hasMore: Int = 0,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("list")
    var list: List<BaseFeedEntity>? = null,
    @SerializedName("themeInfo")
    var themeInfo: ThemeInfo? = null
) {
    /**
     * True only for exactly 1; a missing key leaves 0, which gives false, as does any other
     * number.
     */
    fun hasMore() = hasMore == 1
}
