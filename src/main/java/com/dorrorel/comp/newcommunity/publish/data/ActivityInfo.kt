/*
 * Plain holder of an activity's title, cover image and id.
 */
package com.dorrorel.comp.newcommunity.publish.data

data class ActivityInfo(
        var title:String,
        var coverImg:String,
        var id:Int
)
