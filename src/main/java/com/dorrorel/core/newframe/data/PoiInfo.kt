/*
 * Pairs a numeric poi_id with a name; Serializable allows Java serialization.
 */
package com.dorrorel.core.newframe.data

import java.io.Serializable

data class PoiInfo(
    var poi_id: Int,
    var name: String
) : Serializable
