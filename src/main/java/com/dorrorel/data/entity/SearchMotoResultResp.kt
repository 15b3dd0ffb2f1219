/*
 * Holds one page of model search results. hasMore() is true only when the flag is exactly 1.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class SearchMotoResultResp(

        @SerializedName("hasMore") private val hasMore: Int = 0,
        @SerializedName("carList") var carList: MutableList<SearchMotoCarListResp>? = null

) {
    fun hasMore() = hasMore == 1
}
