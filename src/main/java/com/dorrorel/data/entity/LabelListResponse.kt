/*
 * Wraps a page of feed items and turns the integer more-pages flag into the final-page boolean the
 * duplicate-removal helper uses.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper

data class LabelListResponse(
    @SerializedName("list")
    var list: List<BaseFeedEntity>? = null,
    @SerializedName("hasMore")
    private var hasMore: Int = 0
) : Entity(), RemoveDuplicateItemsHelper<BaseFeedEntity> {

    /**
     * True only for exactly 1 while isFinal needs exactly 0, so a flag of 2 makes both false.
     */
    val isHasMore: Boolean
        get() = hasMore == 1

    override fun isFinal(): Boolean {
        return hasMore == 0
    }

    override fun isOriginalFinal(): Boolean {
        return hasMore == 0
    }

    /**
     * Writes back 0 or 1, keeping isHasMore and isFinal consistent.
     */
    override fun setFinal(isFinal: Boolean) {
        this.hasMore = if (isFinal) 0 else 1
    }

    override fun getItems(): List<BaseFeedEntity>? {
        return list
    }
}
