/*
 * Callbacks through which the original-content list's logic reports to its view: the first render,
 * cached data, paging, refresh and load-more failures, deletion of the item at a position, and the
 * polymerize result for a short video.
 */
package com.dorrorel.activity.ui.user.homepage.origina

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity

interface HomePageOriginalListInteractor {

    fun renderListData(bulidListType: List<BaseFeedEntity>?, hasMore: Boolean)

    fun showMessage(errorMsg: String?)

    fun onRefreshFailure(errorMsg: String?)

    fun onDeleteSuccess(message: String?, mPosition: Int, mData: BaseFeedEntity?)

    fun onCacheSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean)

    fun onMoreSuccess(data: List<BaseFeedEntity>?, hasMore: Boolean)

    fun onMoreFailure(errorMsg: String?)

    fun onPolymerizeSuccess(isPolymerize: Boolean, item: ShortVideoEntity?)

    fun onPolymerizeFailure()

}
