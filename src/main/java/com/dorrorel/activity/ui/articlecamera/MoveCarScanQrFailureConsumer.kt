/*
 * Turns any error from the move-car scan request into the generic network-error text and reports
 * it through onRefreshFailure.
 */
package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object MoveCarScanQrFailureConsumer : BiConsumer<ArticleCameraInteractor, Throwable> {
    override fun accept(interactor: ArticleCameraInteractor, error: Throwable) {
        // The Throwable's details are dropped; only the localized string from the application
        // context is passed on.
        val msg = sGetApplicationContext().getString(R.string.basicui_text_net_error)
        interactor.onRefreshFailure(msg)
    }
}
