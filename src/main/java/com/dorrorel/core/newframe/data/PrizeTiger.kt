package com.dorrorel.core.newframe.data

import android.graphics.Bitmap

/**
 * 列表数据类
 */
data class PrizeTiger(
    val image: Bitmap,//图片
    val type: Int,//奖品等级，0,1,2,3...
    val name: String
)
