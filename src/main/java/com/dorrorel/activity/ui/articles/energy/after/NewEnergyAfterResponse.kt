/*
 * Gson model for one page of the list, carrying focus, tool and recommend lists beside the main
 * items; the integer hasMore is the only state behind isHasMore, isFinal and setFinal.
 */
package com.dorrorel.activity.ui.articles.energy.after

import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.articles.data.RecommendSeriesResponse
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.data.entity.Entity
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper

data class NewEnergyAfterResponse(
    @SerializedName("list")
    var list: MutableList<BaseFeedEntity>? = null,
    @SerializedName("hasMore")
    private var hasMore: Int = 0,
    @SerializedName("focusList")
    var focusList: List<BaseFeedEntity>? = null,
    @SerializedName("toolist")
    var toolList: List<Energy>? = null,
    @SerializedName("recommendList")
    var recommendList: List<RecommendSeriesResponse>? = null
) : Entity(), RemoveDuplicateItemsHelper<BaseFeedEntity> {

    fun isHasMore(): Boolean {
        // Values other than 1, such as 0 or 2, mean no more pages.
        return hasMore == 1
    }

    /**
     * This reads the same flag as isHasMore, inverted: it is true unless hasMore is exactly 1.
     */
    override fun isFinal(): Boolean {
        return hasMore != 1
    }

    override fun setFinal(isFinal: Boolean) {
        // setFinal(false) stores 1, so isHasMore becomes true; setFinal(true) stores 0.
        hasMore = if (isFinal) 0 else 1
    }

    override fun getItems(): List<BaseFeedEntity>? {
        // Returns the list property itself, not a copy.
        return list
    }

    override fun isOriginalFinal(): Boolean {
        // Returns false whatever hasMore holds.
        return false
    }
}
