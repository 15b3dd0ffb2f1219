/*
 * When loading the system-message settings fails, logs the localized message and calls
 * updateSystemError without passing the throwable on.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaSystemLoadErrorConsumer : BiConsumer<UniversaInteractor, Throwable> {
    override fun accept(interactor: UniversaInteractor, throwable: Throwable) {
        LogUtils.e("加载失败系统消息接口213 " + throwable.localizedMessage)
        interactor.updateSystemError()
    }
}
