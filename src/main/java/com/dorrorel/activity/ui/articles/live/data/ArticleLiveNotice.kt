/*
 * A paged live-notice response parsed by Gson, holding groups of notices and a hasMore flag where
 * only 1 means more pages.
 */
package com.dorrorel.activity.ui.articles.live.data

import com.google.gson.annotations.SerializedName

class ArticleLiveNotice {
    @SerializedName("hasMore")
    var hasMore: Int = 0

    @SerializedName("list")
    var liveNoticeList: ArrayList<ArticleLiveNoticeItem>? = null

    val isFinal: Boolean
        get() = hasMore != 1
}
