/*
 * Immutable sort option. Only name is shown; id and value have defaults.
 */
package com.dorrorel.comp.views.floating

data class FloatSortViewData(
        val id: Long = 0L,
        val name: String,
        val value: String = ""
)
