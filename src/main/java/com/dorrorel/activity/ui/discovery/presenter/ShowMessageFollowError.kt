/*
 * Handles a failed follow or unfollow by showing an error message and then notifying the
 * interactor of the failure.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object ShowMessageFollowError : BiConsumer<PostDetailInteractor, Throwable> {
    override fun accept(interactor: PostDetailInteractor, e: Throwable) {
        // The fallback here is R.string.self_media_text_net_error, not the text_net_error string
        // the other handlers use.
        interactor.showMessage((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.self_media_text_net_error))
        // Runs after the message for every error type, so the interactor gets the failure callback
        // even when the message came from the server.
        interactor.addOrRemoveFollowFailure()
    }
}
