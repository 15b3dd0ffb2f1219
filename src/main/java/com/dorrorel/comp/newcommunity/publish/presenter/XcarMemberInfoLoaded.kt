/*
 * Result callback for the member-info request started by getUserMessage: it forwards the mapped
 * XcarMemberInfoBean unchanged to the interactor for display.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object XcarMemberInfoLoaded : BiConsumer<UserMessageInteractor, XcarMemberInfoBean> {
    override fun accept(interactor: UserMessageInteractor, bean: XcarMemberInfoBean) {
            interactor?.updateXcarMemberInfo(bean)
    }
}
