/*
 * Callbacks through which the presenter reports refresh and load-more outcomes to the list screen,
 * with refresh split into success, empty and failure.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarItem

interface SecondHandCarListInteractor {


    fun onRefreshSuccess(list: MutableList<SecondHandCarItem>, hasMore: Boolean)

    fun onRefreshFailure(msg: String)

    fun onMoreSuccess(list: MutableList<SecondHandCarItem>, hasMore: Boolean)

    fun onRefreshEmpty()

    fun onMoreFailure(msg: String)
}
