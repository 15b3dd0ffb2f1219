/*
 * Gson model of a recommendation page: a list of ShortVideoEntity that stays null when the key is
 * absent, plus an Int hasMore flag that defaults to 0.
 */
package com.dorrorel.activity.ui.shortvideo.details.entity

import com.google.gson.annotations.SerializedName
import com.dorrorel.data.entity.ShortVideoEntity

class VideoRecommendResp (
    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("list")
    var list: List<ShortVideoEntity>? = null
) {
}
