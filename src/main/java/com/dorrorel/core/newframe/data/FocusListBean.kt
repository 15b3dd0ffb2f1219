/*
 * Holds a mutable list of FocusBean items together with an integer hasMore value.
 */
package com.dorrorel.core.newframe.data

data class FocusListBean (
    var hasMore: Int,
    var list: MutableList<FocusBean>
)
