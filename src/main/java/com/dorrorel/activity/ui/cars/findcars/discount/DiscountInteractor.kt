/*
 * Extends the load-more view callbacks with a separate start, success and failure set for content
 * refreshes.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface DiscountInteractor<T> : LoadMoreInteractor<T> {
    fun onContentRefreshStart()
    fun onContentRefreshSuccess(data: T, hasMore: Boolean)
    fun onContentRefreshFailure(msg: String)
}
