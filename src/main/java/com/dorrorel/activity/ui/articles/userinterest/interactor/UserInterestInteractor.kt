/*
 * Callbacks through which a presenter reports refresh and load-more results, with a hasMore flag,
 * or an error message.
 */
package com.dorrorel.activity.ui.articles.userinterest.interactor

interface UserInterestInteractor<T> {
    fun onRefreshSuccess(t: T, hasMore: Boolean? = false)
    fun onRefreshFailure(errorMsg: String)
    fun onMoreSuccess(t: T, hasMore: Boolean? = false)
    fun onMoreFailure(errorMsg: String)
}
