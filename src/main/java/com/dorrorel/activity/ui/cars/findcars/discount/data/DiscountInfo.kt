/*
 * Gson-mapped entry for one discounted car offer that also serves as a multi-type list item, with
 * a row type that defaults to DiscountAdapter.TYPE_DETAIL. Integer flags from the JSON are read as
 * booleans by helper methods that treat only 1 as true. String fields default to empty and numbers
 * to 0 when the JSON omits them. DiscountHolder reads these fields to fill one row.
 */
package com.dorrorel.activity.ui.cars.findcars.discount.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.activity.ui.cars.findcars.discount.adapter.DiscountAdapter

class DiscountInfo : MultiItemEntity {

    @SerializedName("imgUrl")
    var imageUrl: String = ""

    @SerializedName("carId")
    var carId: Int = 0

    @SerializedName("displacement")
    var displacement: String = ""

    @SerializedName("pName")
    var pName: String = ""

    @SerializedName("drop")
    var drop: String = ""

    @SerializedName("mName")
    var mName: String = ""

    @SerializedName("year")
    var year: String = ""

    /**
     * Shown by DiscountHolder as a day count, but only when isLongTime is not 1.
     */
    @SerializedName("remainingTime")
    var remainingTime: Int = 0

    @SerializedName("coaname")
    var coaname: String = ""

    @SerializedName("tel")
    var tel: String = ""

    @SerializedName("isLongTime")
    var isLongTime: Int = 0

    @SerializedName("chairCount")
    var chairCount: Int = 0

    @SerializedName("price")
    var price: String = ""

    @SerializedName("dealer_price")
    var dealer_price: String = ""

    @SerializedName("seriesId")
    var seriesId: Int = 0

    @SerializedName("city_id")
    var city_id: Int = 0

    @SerializedName("is4S")
    var is4S: Int = 0

    @SerializedName("did")
    var did: Int = 0

    @SerializedName("address")
    var address: String = ""

    @SerializedName("isSaleOn")
    var isSaleOn: Int = 0

    @SerializedName("isSaleOnText")
    var isSaleOnText: String = ""

    @SerializedName("distance")
    var distance: String = ""

    @SerializedName("city_name")
    var city_name: String = ""

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key literally named mItemType;
     * otherwise it stays TYPE_DETAIL. getItemType returns it so the adapter can pick a row type.
     */
    var mItemType: Int = DiscountAdapter.TYPE_DETAIL

    override fun getItemType(): Int {
        return mItemType
    }

    /**
     * True only when isSaleOn is 1; 0 or any other number gives false. DiscountHolder passes the
     * result to SaleTypeUtil.setSaleBtn.
     */
    fun isSaleOn_2(): Boolean {
        return isSaleOn == 1
    }

    /**
     * True only when isLongTime is 1, in which case DiscountHolder shows the long-validity text
     * instead of remainingTime.
     */
    fun isValidLong(): Boolean {
        return isLongTime == 1
    }

}
