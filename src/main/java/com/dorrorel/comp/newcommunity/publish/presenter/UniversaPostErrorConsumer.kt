/*
 * When saving the system-message settings fails, logs the localized message and calls
 * posySystemError with no argument, so the interactor gets no error text.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaPostErrorConsumer : BiConsumer<UniversaInteractor, Throwable> {
    override fun accept(interactor: UniversaInteractor, throwable: Throwable) {
        LogUtils.e("加载修改消息 " + throwable.localizedMessage)
        interactor.posySystemError()
    }
}
