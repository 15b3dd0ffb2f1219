package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.AlbumData

/**
 * 收藏收藏夹Interactor
 */
interface CollectAlbumInteractor {
    /**
     * 刷新数据
     */
    fun refreshList(list: List<AlbumData>)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(list: List<AlbumData>)
    /**
     * 加载更多
     */
    fun loadMoreComplete()
    /**
     * 加载失败
     */
    fun loadMoreFailed()
    /**
     * 加载完成
     */
    fun loadMoreEnd()
    /**
     * 页面状态改变
     */
    fun updatePageState(state:Int)
}
