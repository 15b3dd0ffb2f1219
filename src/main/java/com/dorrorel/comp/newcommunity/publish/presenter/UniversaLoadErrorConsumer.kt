/*
 * On a failed ACTION_LODIN_INFO request, logs the error's localized message and calls
 * updateGreaterError, which receives no details of the failure.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaLoadErrorConsumer : BiConsumer<UniversaInteractor, Throwable> {
    override fun accept(interactor: UniversaInteractor, throwable: Throwable) {
        LogUtils.e("加载失败213 " + throwable.localizedMessage)
        interactor.updateGreaterError()
    }
}
