package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.GreatList

/**
 *点赞和打赏人员数据变更公用接口
 */
interface  GreatrInteractor{
    /**
     * 获取点赞列表数据成功
     */
    fun updateGreater(result: List<GreatList>?, last_page: Int)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()
}
