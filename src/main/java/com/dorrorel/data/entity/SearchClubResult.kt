/*
 * Wraps a list of club results and change info. hasMore() turns the private integer flag into a
 * boolean that is true only for 1.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class SearchClubResult(
        @SerializedName("hasMore")
        private var hasMore: Int = 0,
        @SerializedName("clubList")
        var clubList: List<SearchClubEntity>? = null,
        @SerializedName("changeInfo")
        var changeInfo: SearchChangeInfo? = null) {
    fun hasMore(): Boolean {
        return hasMore == 1
    }
}
