package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.GambitData

/**
 * 收藏话题Interactor
 */
interface CollectGambitInteractor {
    /**
     * 刷新数据
     */
    fun refreshList(list: List<GambitData>)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(list: List<GambitData>)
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
