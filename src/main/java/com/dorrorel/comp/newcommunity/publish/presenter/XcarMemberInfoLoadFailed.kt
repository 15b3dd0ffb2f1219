/*
 * Error callback for the member-info request started by getUserMessage; accept has an empty body,
 * so a failure reaches neither the user nor the view.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object XcarMemberInfoLoadFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
    }
}
