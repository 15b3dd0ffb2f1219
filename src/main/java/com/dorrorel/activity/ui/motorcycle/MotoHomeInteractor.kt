/*
 * Callbacks for a refresh's start, failure and success, and for cached data arriving.
 */
package com.dorrorel.activity.ui.motorcycle

interface MotoHomeInteractor<in T> {

    fun onRefreshStart()

    fun onRefreshFailure(errorMsg: String)

    fun onRefreshSuccess(t: T, hasMore: Boolean? = false)

    fun onCacheSuccess(t: T, hasMore: Boolean? = false)

}
