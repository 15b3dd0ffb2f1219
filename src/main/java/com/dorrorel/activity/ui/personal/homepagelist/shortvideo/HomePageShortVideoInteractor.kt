/*
 * Callbacks for a paged short-video list. Refresh and load-more each report a start, a success or
 * a failure, and a cache load reports on its own. hasMore is false when omitted.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo

import com.dorrorel.activity.ui.user.homepage.model.HomeShortVideo

interface HomePageShortVideoInteractor {

    fun onRefreshStart()

    fun onRefreshSuccess(vo: HomeShortVideo?, hasMore: Boolean? = false)

    fun onCacheSuccess(vo: HomeShortVideo?, hasMore: Boolean? = false)

    fun onRefreshFailure(errorMsg: String?)

    fun onMoreStart()

    fun onMoreSuccess(vo: HomeShortVideo?, hasMore: Boolean? = false)

    fun onMoreFailure(errorMsg: String?)

    fun onDeleteSuccess(message: String?)

    fun showMessage(message: String?)


}
