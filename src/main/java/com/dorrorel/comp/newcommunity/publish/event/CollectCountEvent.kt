package com.dorrorel.comp.newcommunity.publish.event

/**
 * 收藏数
 */
data class CollectCountEvent(var collecs: String?,var collects_topics: String?,var collects_album: String?)
