package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 回复列表
 */
data class ReplyItemList(@SerializedName("hasMore") var hasMore: Boolean = false,
                         @SerializedName("list") var items: MutableList<ReplyItem>?)
