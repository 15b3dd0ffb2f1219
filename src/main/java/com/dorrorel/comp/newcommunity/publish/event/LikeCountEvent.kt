package com.dorrorel.comp.newcommunity.publish.event

/**
 * 点赞数
 */
data class LikeCountEvent(var tid: String,var isLike:Int,var likeCount: Int)
