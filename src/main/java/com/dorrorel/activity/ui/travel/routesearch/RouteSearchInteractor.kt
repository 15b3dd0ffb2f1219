/*
 * Callbacks through which the route search presenter reports category load results.
 */
package com.dorrorel.activity.ui.travel.routesearch

interface RouteSearchInteractor {
    fun onRefreshFailure(message: String)

    fun onRefreshSuccess(poiTypeList: List<String>?)
}
