package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.getUniversaBean
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean

/**
 *站内信通状态信息接口
 */
interface UniversaInteractor{
    /**
     * 获取状态数据
     */
    fun updateGreater(result: getUniversaBean?)

    /**
     * 获取失败
     */
    fun updateGreaterError()

    /**
     * 接收系统信息成功
     */
    fun updateSystemSuccess(result: getUniversaSystemBean?)

    /**
     * 接收系统信息失败
     */
    fun updateSystemError()

    /**
     * 赋值成功
     */
    fun postSystemSuccess(result: String?)

    /**
     * 赋值失败
     */
    fun posySystemError()
}
