/*
 * Error callback for loading the label list; accept has an empty body, so a failed load leaves the
 * view unchanged.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object LableListLoadFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
    }
}
