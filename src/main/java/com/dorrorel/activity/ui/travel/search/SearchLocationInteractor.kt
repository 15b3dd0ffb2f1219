/*
 * View callbacks the presenter uses to deliver search results or an error message.
 */
package com.dorrorel.activity.ui.travel.search

import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem

interface SearchLocationInteractor {
    fun onRefreshSuccess(locationList: MutableList<SearchLocationItem>?)

    fun onRefreshFailure(msg: String)
}
