/*
 * Error callback for the sex change: it writes a debug log line, then shows a short fixed failure
 * toast.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.util.Log

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

internal object SexChangeFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
        // The log carries a fixed tag and message, so the Throwable's details are not recorded.
        Log.d("加载失败", "===")
        ToastUtil.toastShortMessage("失败")
    }
}
