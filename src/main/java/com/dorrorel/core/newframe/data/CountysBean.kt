/*
 * Wraps a plain list of County records with no grouping.
 */
package com.dorrorel.core.newframe.data

data class CountysBean(
        val list: List<County>
)
