/*
 * Gson model of one tag row, shown by UserInterestNextHolder.
 */
package com.dorrorel.activity.ui.articles.userinterest.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class UserInteretInfo : MultiItemEntity {

    @SerializedName("tagId")
    var tagId = 0

    @SerializedName("tagName")
    var tagName: String = ""

    @SerializedName("tagImage")
    var tagImage: String = ""

    /**
     * Has no SerializedName, so Gson maps it from a JSON key named selected; otherwise it stays
     * false.
     */
    var selected = false

    override fun getItemType(): Int {
        return 0
    }
}
