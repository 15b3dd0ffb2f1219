/*
 * Gson model of one car series row, read by UserInterestSelectHolder, where type selects the price
 * label styling.
 */
package com.dorrorel.activity.ui.articles.userinterest.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class UserInterestCarInfo : MultiItemEntity {

    @SerializedName("seriesId")
    var seriesId = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("imageUrl")
    var imageUrl: String = ""

    @SerializedName("seriesName")
    var seriesName: String = ""
    /**
     * Each entry reports item type 0, so there is a single view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
