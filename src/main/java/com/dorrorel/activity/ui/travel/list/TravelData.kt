/*
 * Groups the parts of one travel list response: city picks, routes, slides, hot items and posts,
 * plus a count and a paging flag. Each list stays null unless it is set.
 */
package com.dorrorel.activity.ui.travel.list

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity

data class TravelData(
        @SerializedName(value = "selectplay")
        var selectplay: List<JXPlayData>? = null,
        @SerializedName(value = "playList")
        var playList: List<RouteItemData>? = null,
        @SerializedName(value = "playCount")
        var playCount: Int = 0,
        @SerializedName(value = "slide")
        var slide: List<BaseFeedEntity>? = null,
        @SerializedName(value = "hots")
        var hots: List<TravelExtendData>? = null,
        @SerializedName(value = "list")
        var list: List<PostEntity>? = null,
        @SerializedName(value = "hasMore")
        private var hasMore: Int = 0) {

    /**
     * True only for the value 1, so 0 or 2 both read as no more pages.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}

const val TRAVEL_ITEM_TYPE = 1
