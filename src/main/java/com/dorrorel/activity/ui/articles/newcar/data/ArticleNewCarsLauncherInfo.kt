/*
 * Holds one new-car launch entry read from JSON by the Gson field names, plus a settable view type
 * that the feed list reads through getItemType.
 */
package com.dorrorel.activity.ui.articles.newcar.data

import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.adapter.NewCarsLaunchAdapter
import com.dorrorel.data.entity.BaseFeedEntity

class ArticleNewCarsLauncherInfo : BaseFeedEntity() {

    @SerializedName("newsId") var newsId = 0
    @SerializedName("priceType") var priceType = 0 // 1有价格，0无价格
    @SerializedName("pserid") var pserid = 0
    @SerializedName("imgUrl") var imgUrl = ""
    @SerializedName("pName") var pName = ""
    @SerializedName("price") var price = ""
    @SerializedName("listedTime") var listedTime = ""
    @SerializedName("webLink") var webLink = ""

    var itemHolderType = NewCarsLaunchAdapter.ITEM_VIEW_TYPE_ITEM

    override fun getItemType() = itemHolderType

    /**
     * Only an exact 1 counts as priced, so any other priceType value, such as 2, reads as no
     * price.
     */
    fun hasPrice(): Boolean = priceType == 1
}
