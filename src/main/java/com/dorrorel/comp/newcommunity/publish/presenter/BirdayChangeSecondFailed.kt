/*
 * Error callback paired with the second birthday-change registration; like the first, it only
 * shows a short fixed failure toast and drops the error.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object BirdayChangeSecondFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
        ToastUtil.toastShortMessage("失败")
    }
}
