/*
 * Receives the result of the message-type change started by postSystemType and only logs it; no
 * interactor method is called, so the interactor is not notified.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaSystemPostConsumer : BiConsumer<UniversaInteractor, getUniversaSystemBean> {
    override fun accept(interactor: UniversaInteractor, bean: getUniversaSystemBean) {
      LogUtils.e("加载修改系统消息213222 " + bean)
    }
}
