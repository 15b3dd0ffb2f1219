/*
 * Error callback for saving labels: it shows a short fixed save-failure toast and ignores the
 * Throwable and the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object LabelSaveFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
        ToastUtil.toastShortMessage("保存失败")
    }
}
