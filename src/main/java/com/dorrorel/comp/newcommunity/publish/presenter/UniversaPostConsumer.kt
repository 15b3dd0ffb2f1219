/*
 * Handles a saved system-message settings request: logs the returned String and passes that same
 * String to postSystemSuccess.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UniversaInteractor

import io.reactivex.functions.BiConsumer

internal object UniversaPostConsumer : BiConsumer<UniversaInteractor, String> {
    override fun accept(interactor: UniversaInteractor, result: String) {
        LogUtils.e("加载修改消息213222 " + result)
        interactor.postSystemSuccess(result)
    }
}
