package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 评分(赠分/扣分)结果, rate 为评分后的分数
 */
data class MarkResponse(
        @SerializedName("rate")
        var mark: Int = 0,
        @SerializedName("errorMsg")
        var errorMsg: String? = ""
)
