/*
 * Logs each loaded bean and passes it to the interactor's updateGreater; the presenter's pipeline
 * delivers it on the Android main thread.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.getUniversaBean
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaLoadConsumer : BiConsumer<UniversaInteractor, getUniversaBean> {
    override fun accept(interactor: UniversaInteractor, bean: getUniversaBean) {
        LogUtils.e("加载成功213 " + bean)
        interactor.updateGreater(bean)
    }
}
