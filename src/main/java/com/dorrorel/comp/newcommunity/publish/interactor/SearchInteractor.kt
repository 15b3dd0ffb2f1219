package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.db.data.SearchHistory
import com.dorrorel.comp.newcommunity.publish.data.SearchResult

/**
 * 搜索Interactor
 */
interface SearchInteractor {
    /**
     * 搜索
     */
    fun searchResult(result: List<SearchResult>)
    /**
     * 搜索小提示
     */
    fun searchTips(result: List<SearchResult>)
    /**
     * 热搜
     */
    fun hotSearch(result: List<SearchResult>)
    /**
     * 猜你喜欢
     */
    fun likeSearch(result: List<SearchResult>)
    /**
     * 本周热词
     */
    fun weekMostWord(word: String?)

    /**
     * 加载搜索历史成功
     */
    fun loadHistorySuccess(histories: List<SearchHistory>?)
}
