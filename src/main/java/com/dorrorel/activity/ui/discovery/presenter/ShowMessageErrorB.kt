/*
 * Passes a request error to the interactor's showMessage, preferring a ResultResponseException's
 * message over the localized network-error text.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object ShowMessageErrorB : BiConsumer<PostDetailInteractor, Throwable> {
    override fun accept(interactor: PostDetailInteractor, e: Throwable) {
        // Any other throwable, or a ResultResponseException without a message, shows
        // R.string.text_net_error.
        interactor.showMessage((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error))
    }
}
