package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.data.entity.LabelListResponse

/**
 * 社区达人中心内容Interactor
 */
interface EditorContentInteractor {
    /**
     * 刷新数据
     */
    fun refreshList(response: LabelListResponse)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(response: LabelListResponse)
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
