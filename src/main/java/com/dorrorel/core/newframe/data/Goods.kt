package com.dorrorel.core.newframe.data

/**
 * @desc: Goods List.
 */
data class Goods(
    val countPage: Int,
    val currentPage: Int,
    val goodsList:List<GoodItem>,
    val isMore: Int,
    val total: Int
)
