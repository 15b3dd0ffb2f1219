/*
 * Error callback for the member-info request: it logs the failure at error level and makes no call
 * on the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object MemberInfoLoadFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
        // localizedMessage can be null, and string concatenation then appends the text "null".
        LogUtils.e("加载失败 " + e.localizedMessage)
    }
}
