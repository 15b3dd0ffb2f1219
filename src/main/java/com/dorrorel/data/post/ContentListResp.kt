/*
 * Holds one Gson-mapped content entry: its type and text, plus optional nested info and
 * point-of-interest data.
 */
package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.LocationPoiEntity

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ContentListResp(
    @SerializedName("type") var type: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("info") var info: ContentInfoListResp? = null,
    @SerializedName("poiInfo") var poiInfo: LocationPoiEntity? = null,
    @SerializedName("tagExtend") var tagExtend: String = ""
)
