/*
 * Pairs a title String with an integer id, both mutable.
 */
package com.dorrorel.core.newframe.data

data class Label(
        var title: String,
        var id: Int
)
