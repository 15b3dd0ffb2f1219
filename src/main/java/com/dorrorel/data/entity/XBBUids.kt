package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 转发引用内容中 @ 到的用户, 原样随转发请求提交
 */
data class XBBUids(
        @SerializedName("quote")
        var quote: String = ""
)
