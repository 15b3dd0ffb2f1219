/*
 * Callbacks for a paged list of collected content that items can be bulk-added from. Refresh and
 * load-more each hand over a non-null list and then signal completion. Load-more can instead end
 * with no data or fail. Page state, a like failure for one item identified by tid, and the
 * bulk-add result are reported on their own.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CollectContent

interface AlbumAddNotesInteractor {
    /**
     * 刷新数据列表
     */
    fun refreshList(list: List<CollectContent>)

    /**
     * 刷新结束
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(list: List<CollectContent>)

    /**
     * 加载更多结束
     */
    fun loadMoreComplete()

    /**
     * 加载更多失败
     */
    fun loadMoreFailed()

    /**
     * 加载更多暂无数据
     */
    fun loadMoreEnd()

    /**
     * 更新状态
     */
    fun updatePageState(state: Int)

    /**
     * 点赞失败
     */
    fun likeFailed(tid: String)

    /**
     * 批量添加数据成功
     */
    fun addContentSuccess()

    /**
     * 批量添加数据失败
     */
    fun addContentFailure()
}
