/*
 * Callback contract for refresh, load-more and cache results. Each success gets the data and a
 * nullable hasMore flag that defaults to false.
 */
package com.dorrorel.lib.widgets.view.recyclerview

interface LoadMoreInteractor<in T> {
    fun onRefreshStart()
    fun onRefreshSuccess(t: T, hasMore: Boolean? = false)
    fun onRefreshFailure(errorMsg: String)
    fun onMoreStart()
    fun onMoreSuccess(t: T, hasMore: Boolean? = false)
    fun onMoreFailure(errorMsg: String)
    fun onCacheSuccess(t: T, hasMore: Boolean? = false)
}
