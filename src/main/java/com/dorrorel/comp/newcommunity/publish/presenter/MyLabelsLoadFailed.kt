/*
 * Error callback for loading the user's own labels; accept has an empty body, so the view gets no
 * callback.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

internal object MyLabelsLoadFailed : BiConsumer<UserMessageInteractor, Throwable> {
    override fun accept(interactor: UserMessageInteractor, e: Throwable) {
    }
}
