/*
 * Immutable value holding one draw activity's flags, rules, prizes, tasks and winner lists.
 */
package com.dorrorel.core.newframe.data

/**
 * Equality and copy compare all eight properties.
 */
data class Draw(
    val finishTaskNum: Int,// 完成总任务数
    val isLock: Int,// 是否上锁
    val prizeList: List<PrizeItem>, //奖品列表
    val rule: String,// 活动规则
    val taskList: List<Task>,
    val winPrizeInfo: WinPrizeInfo,
    val winPrizeList: List<String>, //中奖用户列表
    val open: Int, // 活动是否开启
)
