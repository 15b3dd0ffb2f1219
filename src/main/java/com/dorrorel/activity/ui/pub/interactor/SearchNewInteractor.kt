/*
 * Generic paged-load callbacks: refresh and load-more each have a start event, a success event
 * with data and a hasMore flag, and a failure event with a message.
 */
package com.dorrorel.activity.ui.pub.interactor

interface SearchNewInteractor<T> {

    fun onRefreshStart()

    fun onRefreshSuccess(data: T, hasMore: Boolean)

    fun onRefreshFailure(msg: String)

    fun onMoreStart()

    fun onMoreSuccess(data: T, hasMore: Boolean)

    fun onMoreFailure(msg: String)
}
