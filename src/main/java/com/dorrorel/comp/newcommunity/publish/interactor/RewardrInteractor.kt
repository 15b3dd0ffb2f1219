package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.RewardList

/**
 *打赏列表数据变更接口
 */
interface  RewardrInteractor{
    /**
     * 获取打赏列表数据成功
     */
    fun updateGreater(result: List<RewardList>?, last_page: Int)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()
}
