/*
 * Turns a failure into a message for the interactor: the ResultResponseException's message if
 * there is one, otherwise the network-error string.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object ShowMessageErrorC : BiConsumer<PostDetailInteractor, Throwable> {
    override fun accept(interactor: PostDetailInteractor, e: Throwable) {
        // The cast never throws; unmatched types and null messages both take the fallback on the
        // right of the elvis.
        interactor.showMessage((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error))
    }
}
