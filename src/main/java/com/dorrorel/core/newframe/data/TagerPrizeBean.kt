/*
 * Immutable record of nine required fields, compared, hashed and copied by value as a data class.
 */
package com.dorrorel.core.newframe.data

data class TagerPrizeBean(
    val prizeType: Int,
    val url: String,
    val type: Int,
    val title: String,
    val subtitle: String,
    val image: String,
    val endTime: Int,
    val surplusSecond: Int,
    val isLock: Int
)
