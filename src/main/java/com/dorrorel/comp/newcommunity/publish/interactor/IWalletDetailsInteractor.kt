package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.TradeInfo

/**
 * 我的钱包：i豆明细界面
 */
interface IWalletDetailsInteractor {
    /**
     * 刷新数据列表
     */
    fun getDataList(list: List<TradeInfo>)

    /**
     * 加载更多数据列表
     */
    fun loadMoreList(list: List<TradeInfo>)

    /**
     * 加载更多结束
     */
    fun loadMoreComplete()

    /**
     * 加载更多暂无数据
     */
    fun loadMoreEnd()

    /**
     * 加载更多失败
     */
    fun loadMoreFailed()

    /**
     * 页面状态更新
     */
    fun updatePageState(state: Int)
}
