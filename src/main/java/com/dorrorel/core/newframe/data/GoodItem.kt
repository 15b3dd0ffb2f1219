package com.dorrorel.core.newframe.data

/**
 * @desc: Goods.
 */
data class GoodItem(
    val coverImage: String,
    val goodsId: String,
    val isPreferredGoods: Int,
    val originalPrice: String,
    val presentPrice: String,
    val subtitle:String,
    val title: String
)
