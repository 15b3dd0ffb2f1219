/*
 * Pairs an integer toUid with a String toUname, both mutable properties.
 */
package com.dorrorel.core.newframe.data

data class Friend(
    var toUid: Int,
    var toUname: String
)
