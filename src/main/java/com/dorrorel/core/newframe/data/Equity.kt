package com.dorrorel.core.newframe.data

/**
 * Immutable holder in which every field is a non-null String.
 */
data class Equity(
    val image: String, //图片url
    val subtitle: String, // 副标题
    val title: String, //  标题
)
