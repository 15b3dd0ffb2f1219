/*
 * Holds one second-hand car entry that Gson fills from the matching JSON keys, and serves as an
 * item of a multi-type list adapter.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing key leaves zero or an empty string.
 */
class SecondHandCarItem(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("carYear")
    var carYear: String = "",

    @SerializedName("price")
    var price: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("imageUrl")
    var imageUrl: String = "",
    @SerializedName("mid")
    var mid: Int = 0,

    @SerializedName("serId")
    var serId: Int = 0,
    @SerializedName("serName")
    var serName: String = "",

    @SerializedName("brandId")
    var brandId: Int = 0,
    @SerializedName("brandName")
    var brandName: String = "",

    @SerializedName("isEnergy")
    var isEnergy: Int = 0,
) : MultiItemEntity {
    /**
     * Always 0, so every car shares one view type.
     */
    override fun getItemType(): Int {
        return 0
    }
}
