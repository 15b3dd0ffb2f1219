/*
 * Callbacks for managing an album's paged content list. Refresh and load-more each deliver a
 * non-null list and then signal completion. Load-more may instead end or fail. The album summary
 * arrives separately as an AlbumContent, and a like failure is reported by tid. A bulk removal
 * ends in exactly one of two payload-free outcomes.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.AlbumContent
import com.dorrorel.comp.newcommunity.publish.data.CollectContent

interface AlbumManagerInteractor {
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
     * 更新列表概括信息
     */
    fun updateAlbumContent(albumContent: AlbumContent)

    /**
     * 批量移除数据成功
     */
    fun removeContentSuccess()

    /**
     * 批量移除数据失败
     */
    fun removeContentFailure()
}
