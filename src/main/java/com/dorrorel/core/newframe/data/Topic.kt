package com.dorrorel.core.newframe.data

/**
 * 话题对象
 */
data class Topic(
        // 话题ID
        var topic_id : Int,
        // 话题名称
        var title : String
)
