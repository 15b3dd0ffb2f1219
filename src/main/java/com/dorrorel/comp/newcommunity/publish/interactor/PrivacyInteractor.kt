package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.getPrivacyBean

/**
 *站内信隐私界面数据变化接口
 */
interface PrivacyInteractor{
    /**
     * 获取隐私界面状态数据
     */
    fun updateGreater(result: getPrivacyBean?)

    /**
     * 获取失败
     */
    fun updateGreaterError()

    /**
     * 赋值成功
     */
    fun postSystemSuccess(result: String?)

    /**
     * 赋值失败
     */
    fun posySystemError()
}
