/*
 * One page of barrage entries from Gson; the JSON "list" key fills items, which stays null when
 * absent.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class BarrageEntity(
    @SerializedName("hasMore")
    var hasMore: Boolean = false,
    @SerializedName("list")
    var items: MutableList<BarrageInfoEntity>? = null
)
