/*
 * Holds one vehicle entry that Gson parses from the carList array. It serves as both a
 * sticky-section entry and a multi-type list row, and its row type comes from viewType.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.SectionData

/**
 *
 * @description 车型内容
 */
class MotoItem(
        /**
         * 车型ID
         */
        @SerializedName("carId") var carId: Int = 0,
        /**
         * 车型名称
         */
        @SerializedName("carName") var carName: String = "",
        /**
         * imgurl
         */
        @SerializedName("imgUrl") var imgUrl: String = "",
        /**
         * 指导价
         */
        @SerializedName("guidePrice") var guidePrice: String = ""
) : SectionData(), MultiItemEntity {

    /**
     * Transient, so Gson neither reads nor writes it; it stays 0 unless it is set after parsing.
     */
    @Transient
    var viewType: Int = 0

    override fun getItemType(): Int = viewType
}
