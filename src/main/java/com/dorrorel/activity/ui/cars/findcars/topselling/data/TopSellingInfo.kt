/*
 * Gson model of one ranked car entry, handed to list adapters as a multi-item entity.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

class TopSellingInfo : MultiItemEntity {

    @SerializedName("order")
    var order = 0

    @SerializedName("pserid")
    var pserid = 0

    @SerializedName("imgUrl")
    var imgUrl = ""

    @SerializedName("pName")
    var pName = ""

    @SerializedName("price")
    var price = ""

    override fun getItemType(): Int {
        // Every entry reports view type 0, whatever its order value.
        return 0
    }
}
