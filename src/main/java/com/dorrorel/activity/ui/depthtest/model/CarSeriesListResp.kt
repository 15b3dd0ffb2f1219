/*
 * Holds a nullable, mutable list of CarSeries, null by default.
 */
package com.dorrorel.activity.ui.depthtest.model

data class CarSeriesListResp(
    var list: MutableList<CarSeries>?= null
)
