package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the place search: the places found near the given position.
 */
class SearchAddresListResp {
    @SerializedName("addresList")
    var locationList: kotlin.collections.List<SearchLocationItem>? = null
}
