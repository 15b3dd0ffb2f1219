/*
 * Pairs an integer id with an integer type in one immutable value.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

data class HistoryRequestTypeIds(
    val id:Int,
    val type:Int)
