/*
 * Reports a failed reply load, tolerating a null interactor, with the ResultResponseException's
 * message or the localized network-error string.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object LoadReplyError : BiConsumer<PostDetailInteractor, Throwable> {
    override fun accept(interactor: PostDetailInteractor?, e: Throwable) {
        // When the interactor is null the safe call skips the whole call, so the fallback string
        // is never looked up and nothing happens.
        interactor?.loadReplyFailure((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error))
    }
}
