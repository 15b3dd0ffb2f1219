package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.SearchResult

/**
 * 搜索数据Interactor
 */
interface SearchContentInteractor {
    /**
     * 搜索
     */
    fun searchResult(result: List<SearchResult>)
    /**
     * 加载更多数据
     */
    fun loadMoreResult(result: List<SearchResult>)
    /**
     * 页面状态改变
     */
    fun updatePageState(state:Int)

    /**
     * 点赞失败
     */
    fun likeFailed(tid :String)
}
