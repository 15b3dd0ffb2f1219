package com.dorrorel.comp.newcommunity.publish.event

/**
 * 收藏数
 */
data class FavCountEvent(var tid: String,var isFav:Int,var favCount: Int)
