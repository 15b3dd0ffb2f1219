/*
 * Reports a failed marks request to the interactor, using a ResultResponseException's message or
 * else the localized network-error string.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal object GetMarksErrorA : BiConsumer<PostDetailInteractor, Throwable> {
    override fun accept(interactor: PostDetailInteractor, e: Throwable) {
        // A throwable of any other type, or one with a null message, falls back to the
        // R.string.text_net_error text.
        interactor.getMarksFailure((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error))
    }
}
