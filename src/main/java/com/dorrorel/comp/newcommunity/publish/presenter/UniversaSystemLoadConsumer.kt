/*
 * Receives the loaded system-message settings bean, logs it and passes it unchanged to
 * updateSystemSuccess on the main thread, where the presenter's pipeline delivers it.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaSystemLoadConsumer : BiConsumer<UniversaInteractor, getUniversaSystemBean> {
    override fun accept(interactor: UniversaInteractor, bean: getUniversaSystemBean) {
        LogUtils.e("加载成功系统消息接口213 " + bean)
        interactor.updateSystemSuccess(bean)
    }
}
