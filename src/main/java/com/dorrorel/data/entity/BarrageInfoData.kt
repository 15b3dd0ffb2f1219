/*
 * Plain holder of barrage text strings and a hasMore flag, without Gson key mapping.
 */
package com.dorrorel.data.entity

data class BarrageInfoData(
    var hasMore: Boolean = false,
    var items: List<String>? = null
)
