package com.dorrorel.comp.newcommunity.publish.data

/**
 * Both properties are required; the data class derives equals from both.
 */
data class PoiInfo(
    var poi_id: Int,
    var name: String,
)
