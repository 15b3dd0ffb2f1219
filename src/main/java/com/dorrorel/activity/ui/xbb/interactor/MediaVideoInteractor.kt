/*
 * Paged-load callbacks for refresh, load-more and cache; success hooks pass a nullable result and
 * a hasMore flag that defaults to false.
 */
package com.dorrorel.activity.ui.xbb.interactor

interface MediaVideoInteractor<T> {
    fun onRefreshStart()
    fun onRefreshSuccess(result: T?, hasMore: Boolean? = false)
    fun onRefreshFailure(errorMsg: String?)

    fun onCacheSuccess(result: T?, hasMore: Boolean? = false)

    fun onMoreStart()
    fun onMoreSuccess(result: T?, hasMore: Boolean? = false)
    fun onMoreFailure(errorMsg: String?)
}
