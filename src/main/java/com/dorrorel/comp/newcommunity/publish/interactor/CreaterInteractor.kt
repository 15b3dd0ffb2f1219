package com.dorrorel.comp.newcommunity.publish.interactor

/**
 *我的作品 共用一个数据更改公用接口
 */
interface  CreaterInteractor{
    /**
     * 获取数据成功
     */
    fun updateGreater()

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()
}
