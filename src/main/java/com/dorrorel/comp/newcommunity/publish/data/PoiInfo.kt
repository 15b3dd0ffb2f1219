/*
 * Serializable pair of a numeric poi id and a name.
 */
package com.dorrorel.comp.newcommunity.publish.data

import java.io.Serializable

data class PoiInfo(
    var poi_id: Int,
    var name: String,
) : Serializable
