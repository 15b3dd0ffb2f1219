/*
 * Gson model of a single barrage entry carrying only its content text.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class BarrageInfoEntity(
    @SerializedName("content")
    var content: String = ""
)
