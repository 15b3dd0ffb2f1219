package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CollectContent

/**
 * 收藏内容Interactor
 */
interface CollectContentInteractor {
    /**
     * 刷新数据列表
     */
    fun refreshList(list: List<CollectContent>)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多列表数据
     */
    fun loadMoreList(list: List<CollectContent>)
    /**
     * 加载更多完成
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
     * 页面状态更新
     */
    fun updatePageState(state:Int)

    /**
     * 点赞失败
     */
    fun likeFailed(tid : String)
}
