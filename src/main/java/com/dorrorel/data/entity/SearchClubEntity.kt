/*
 * Holds one club search result, mapped by Gson from the listed JSON keys, with empty or zero
 * defaults for absent keys. It also serves as a multi-type adapter item.
 */
package com.dorrorel.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 搜索-车友会
 *
 */
data class SearchClubEntity(@SerializedName("clubName")
                            var clubName: String = "",
                            @SerializedName("clubId")
                            var clubId: Int = 0,
                            @SerializedName("clubIcon")
                            var clubIcon: String = "",
                            @SerializedName("fansNum")
                            var fansNum: Int = 0,
                            @SerializedName("isOfficial")
                            var isOfficial: Boolean = false,
                            @SerializedName("isJoin")
                            var isJoin: Int = 0,
                            @SerializedName("score")
                            var score: Int = 0,
                            @SerializedName("cityName")
                            var cityName: String = "",
                            @SerializedName("relationTag")
                            var relationTag: String = "",
                            @SerializedName("desc")
                            var desc: String = "") : MultiItemEntity {
    /**
     * Every instance reports item type 0, so an adapter keyed on type treats all clubs alike.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * Only the value 1 counts as joined. The default 0, and any other number, give false.
     */
    fun isJoined(): Boolean {
        return isJoin == 1
    }
}
