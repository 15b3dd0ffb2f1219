/*
 * Holds an activity's title, cover image string and id.
 */
package com.dorrorel.core.newframe.data

data class ActivityInfo(
    var title: String,
    var coverImg: String,
    var id: Int
)
