/*
 * Result callback for the member-info request: it logs the received MemberInfo as JSON, then
 * passes it to the interactor for display.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object MemberInfoLoaded : BiConsumer<UserMessageInteractor, MemberInfo> {
    override fun accept(interactor: UserMessageInteractor, info: MemberInfo) {
        // GsonUtils.toJson serializes the whole object on the main thread before the view is
        // updated.
        LogUtils.e("加载成功 " + GsonUtils.toJson(info))
        interactor?.updateMemberInfo(info)
    }
}
