package com.dorrorel.core.newframe.data

// 中奖信息
data class WinPrizeInfo (
        // 活动结束时间
        val endTime : Int,
        // 中奖 1 ，未中奖 0
        val isWinPrize : Int,
        // 活动跳转地址
        val url : String,
        // 活动标题
        val title : String,
        // 距离中奖时间
        val surplusSecond : Int
    )
