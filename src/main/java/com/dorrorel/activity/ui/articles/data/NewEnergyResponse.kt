/*
 * Holds one page of feed data that Gson fills from the keys list, hasMore, focusList, toolist and
 * recommendList. It gives its list and paging state to RemoveDuplicateItemsHelper, and every
 * paging check reads the single integer hasMore.
 */
package com.dorrorel.activity.ui.articles.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.data.entity.Entity
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper

/**
 * @param list 资讯信息
 * @param hasMore 是否有更多，1有，0无
 */
data class NewEnergyResponse(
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
    /**
     * Only the value 1 means another page exists, so 0 or any other number reads as false.
     */
    val isHasMore: Boolean
        get() = hasMore == 1

    override fun getItems(): List<BaseFeedEntity>? = list

    /**
     * Writes the same field that isHasMore and isFinal read: true stores 0, false stores 1.
     */
    override fun setFinal(isFinal: Boolean) {
        hasMore = if (isFinal) 0 else 1
    }

    /**
     * Returns false whatever hasMore holds.
     */
    override fun isOriginalFinal(): Boolean = false

    /**
     * For every value this is the opposite of isHasMore, so an unexpected 2 counts as final.
     */
    override fun isFinal(): Boolean = hasMore != 1
}
