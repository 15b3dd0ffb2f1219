/*
 * Callbacks delivering a loaded location list, possibly null, or an error message.
 */
package com.dorrorel.activity.ui.travel.routepoi

import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem

interface RoutePoiListInteractor {
    fun onRefreshSuccess(locationList: List<SearchLocationItem>?)
    fun onRefreshFailure(msg: String)
}
