/*
 * Holds one page of the camping list: brands, slides and entries, plus a more-pages flag.
 */
package com.dorrorel.activity.ui.camping.list

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.BaseFeedEntity

data class CampingData(@SerializedName("brand") var brand: List<BrandData>? = null,
                       @SerializedName("slide") var slide: List<BaseFeedEntity>? = null,
                       @SerializedName("list") var list: List<CampingEntity>? = null,
                       @SerializedName("hasMore") private var hasMore: Int = 0) {
    /**
     * True only when the server sends exactly 1, so 0 or 2 both give false.
     */
    fun hasMore() = hasMore == 1
}

const val CAMPING_ITEM_TYPE = 1
