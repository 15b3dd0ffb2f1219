package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.IDouInfo
import com.dorrorel.comp.newcommunity.publish.data.MyMoney
import com.dorrorel.comp.newcommunity.publish.data.TradeInfo

/**
 * 类描述：我的钱包
 */
interface IWalletInteractor {
    /**
     * 刷新数据列表
     */
    fun getTradeList(list: List<TradeInfo>)
    /**
     * 获取我的总余额
     */
    fun getMoney(data: MyMoney?)

    /**
     * 获取i豆、明细
     */
    fun getIDou(data: IDouInfo?)
    /**
     * 页面状态更新
     */
    fun updatePageState(state:Int)
}
