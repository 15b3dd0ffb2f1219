/*
 * Error callback for the first birthday-change registration: it shows a short fixed failure toast
 * and ignores both the Throwable and the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object BirdayChangeFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
        ToastUtil.toastShortMessage("失败")
    }
}
