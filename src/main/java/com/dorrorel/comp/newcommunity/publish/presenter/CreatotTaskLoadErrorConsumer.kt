/*
 * Error callback for the creator task-list load: it logs the localized message and calls
 * updateGreaterError on the interactor without passing the exception.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor

import io.reactivex.functions.BiConsumer

internal object CreatotTaskLoadErrorConsumer : BiConsumer<CreatotTsakInteractor, Throwable> {
    override fun accept(interactor: CreatotTsakInteractor, e: Throwable) {
        LogUtils.e("加载失败 ${e.localizedMessage}")
        interactor.updateGreaterError()
    }
}
