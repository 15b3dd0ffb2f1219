/*
 * Holds one item's display fields; both prices are strings, not numbers.
 */
package com.dorrorel.core.newframe.data

data class PreferredGood(
    val coverImage: String,
    val goodsId: String,
    val title: String,
    val originalPrice: String,
    val presentPrice: String
)
