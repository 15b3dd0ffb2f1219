package com.dorrorel.core.newframe.data

/**
 * 列表数据类
 */
data class PrizeItem(
    val image: String,//图片地址
    val type: Int,//奖品等级，0,1,2,3...
    val name: String
)
