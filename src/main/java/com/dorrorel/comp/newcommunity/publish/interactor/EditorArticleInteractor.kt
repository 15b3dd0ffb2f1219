package com.dorrorel.comp.newcommunity.publish.interactor

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 社区达人的文章Interactor
 */
interface EditorArticleInteractor {
    /**
     * 刷新数据
     */
    fun refreshList(list: List<MultiItemEntity>)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(list: List<MultiItemEntity>)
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
