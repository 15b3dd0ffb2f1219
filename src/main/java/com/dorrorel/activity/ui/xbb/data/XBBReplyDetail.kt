package com.dorrorel.activity.ui.xbb.data

import com.google.gson.annotations.SerializedName

/**
 * <p> 小白说评论详情
 */
data class XBBReplyDetail(
        // 是否还有更多评论
        @SerializedName("hasMore")
        var hasMore: Boolean,
        //主评论
        @SerializedName("main")
        var parent: XBBReplyDetailItem,
        //子评论
        @SerializedName("list")
        var children: List<XBBReplyDetailItem>
)
