/*
 * Logs the localized message when the message-type change fails; the interactor is not called, so
 * it is not told of the failure.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaSystemPostErrorConsumer : BiConsumer<UniversaInteractor, Throwable> {
    override fun accept(interactor: UniversaInteractor, throwable: Throwable) {
        LogUtils.e("加载修改系统 " + throwable.localizedMessage)
    }
}
