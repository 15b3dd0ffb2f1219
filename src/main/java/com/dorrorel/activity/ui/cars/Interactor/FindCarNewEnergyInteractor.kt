/*
 * Generic refresh and cache callbacks for T plus a contrast count, where hasMore defaults to
 * false.
 */
package com.dorrorel.activity.ui.cars.Interactor

interface FindCarNewEnergyInteractor<T> {

    fun onRefreshStart()

    fun onRefreshSuccess(t: T, hasMore: Boolean? = false)

    fun onRefreshFailure(errorMsg: String)

    fun onCacheSuccess(t: T, hasMore: Boolean? = false)

    fun onContrastCount(count: Long)
}
