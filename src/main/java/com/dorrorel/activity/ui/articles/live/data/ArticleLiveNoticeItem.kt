/*
 * One group of live notices parsed by Gson, holding its name and its detail entries, which stay
 * null when the key is absent.
 */
package com.dorrorel.activity.ui.articles.live.data

import com.google.gson.annotations.SerializedName

class ArticleLiveNoticeItem {
    @SerializedName("group_name")
    var group_name: String = ""

    @SerializedName("group_list")
    var item_detail_list: ArrayList<ArticleLiveNoticeItemDetail>? = null

}
