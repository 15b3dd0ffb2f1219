package com.dorrorel.activity.ui.pub.view.inter

/**
 * 搜索结果页: 搜索内容变化时由搜索页通知
 */
interface SearchResultInterface {
    fun updateContent(content: String?, isChangeError: Int)
    fun onSearchClicked()
}
