/*
 * Error callback for CreatorTaskPresenter's task-list load: it logs the localized message, then
 * calls updateGreaterError on the TsakInteractor without passing the exception.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor

import io.reactivex.functions.BiConsumer

internal object TaskLoadErrorConsumer : BiConsumer<TsakInteractor, Throwable> {
    override fun accept(interactor: TsakInteractor, e: Throwable) {
        LogUtils.e("加载失败 ${e.localizedMessage}")
        interactor.updateGreaterError()
    }
}
