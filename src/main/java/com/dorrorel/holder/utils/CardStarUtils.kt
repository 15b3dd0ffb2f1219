/*
 * Turns a numeric score string into a whole star count from 0 to 5.
 */
package com.dorrorel.holder.utils

/**
 * 通过评分数计算出星星显示数量
 * 小于0.9为0颗星
 * 0.9-1.9为一颗星
 * 1.9-2.9为两颗星
 * 2.9-3.9为三颗星
 * 3.9-4.9为四颗星
 * 4.9及以上为五颗星
 */
fun getScore(score: String): Float {
    // toFloat throws NumberFormatException on empty or non-numeric text; for example, "3.5" falls
    // in the fourth branch and returns 3.
    val starNum = score.toFloat().toDouble()
    return when {
        starNum < 0.9 -> 0f
        starNum < 1.9 -> 1f
        starNum < 2.9 -> 2f
        starNum < 3.9 -> 3f
        starNum < 4.9 -> 4f
        else -> 5f
    }
}
