/*
 * Tab descriptor; as a data class, equal fields mean equal map keys.
 */
package com.dorrorel.core.navigate

data class UIBottomItem(
    val id: Int,
    val name: String,
    val iconResId: Int = 0
)
