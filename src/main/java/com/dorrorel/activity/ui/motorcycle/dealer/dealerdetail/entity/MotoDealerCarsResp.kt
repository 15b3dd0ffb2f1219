/*
 * Holds one car in a dealer's list, filled by Gson from the JSON keys below and shown in a
 * multi-type adapter through its item type.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MotoDealerCarsResp(

        @field:SerializedName("carId")
        var carId: Long = 0,

        @field:SerializedName("carName")
        var carName: String = "",

        @field:SerializedName("carIcon")
        var carIcon: String = "",

        @field:SerializedName("price")
        var price: String = "",

        @field:SerializedName("saleType")
        var saleType: Int = 0)
    : MultiItemEntity {

    /**
     * Transient, so Gson neither reads nor writes it; it must be set in code.
     */
    @Transient
    var viewType: Int = 0

    override fun getItemType(): Int = viewType

    constructor(itemType: Int): this() {
        this.viewType = itemType
    }

}
