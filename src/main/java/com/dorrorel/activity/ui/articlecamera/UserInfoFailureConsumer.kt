/*
 * Turns any error from the user-info request into the generic network-error string, drops the
 * Throwable, and reports the string through onRefreshFailure.
 */
package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object UserInfoFailureConsumer : BiConsumer<ArticleCameraInteractor, Throwable> {
    override fun accept(interactor: ArticleCameraInteractor, error: Throwable) {
        val msg = sGetApplicationContext().getString(R.string.basicui_text_net_error)
        interactor.onRefreshFailure(msg)
    }
}
