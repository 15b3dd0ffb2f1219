/*
 * Holds one vehicle model entry from a model search, with Gson keys for each field and defaults of
 * zero or empty for missing values.
 */
package com.dorrorel.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SearchMotoCarListResp(

        @SerializedName("carId") var carId: Long = 0L,//车型id
        @SerializedName("carIcon") var carIcon: String = "",//车型封面地址
        @SerializedName("carName") var carName: String = "",//车型名称
        @SerializedName("brandName") var brandName: String = "",//品牌名称
        @SerializedName("guidePrice") var guidePrice: String = "",//厂商价
        @SerializedName("typeName") var typeName: String = "",//车型类别
        @SerializedName("saleType") var saleType: Int = 0//销售类型

): MultiItemEntity {
    /**
     * Each instance reports type 0, so a multi-type adapter gives all of these entries the same
     * view type.
     */
    override fun getItemType(): Int {
        return 0
    }

}
