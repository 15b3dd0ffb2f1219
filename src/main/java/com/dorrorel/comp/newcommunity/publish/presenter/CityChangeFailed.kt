/*
 * Error callback for the city change: it shows a short fixed failure toast and does not use the
 * Throwable or the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object CityChangeFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
            ToastUtil.toastShortMessage("失败")
    }
}
