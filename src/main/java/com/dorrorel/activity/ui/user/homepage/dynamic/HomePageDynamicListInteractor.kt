/*
 * Callbacks through which homepage dynamic-list loading reports refreshed, cached and paged rows,
 * failures, messages and deletions, with each list result paired with a more flag.
 */
package com.dorrorel.activity.ui.user.homepage.dynamic

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbItemInfo

interface HomePageDynamicListInteractor {

    //刷新
    fun onRefreshSuccess(list: List<XbbItemInfo>, more: Boolean)
    fun onRefreshFailure(msg: String?)
    //缓存
    fun onCacheSuccess(list: List<XbbItemInfo>, more: Boolean)
    //加载
    fun onMoreSuccess(list: List<XbbItemInfo>, more: Boolean)
    fun onMoreFailure(msg: String?)

    fun showMessage(msg: String?)
    fun onDeleteSuccess(msg: String?, mPosition: Int, mData: BaseFeedEntity?)
}
