package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.SearchResult

/**
 * 搜索用户Interactor
 */
interface SearchUserInteractor {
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
     * 关注成功
     */
    fun followSuccess(uid:Long,followResult: FollowResult)
    /**
     * 关注失败
     */
    fun followFailed()
}
