/*
 * Turns any error into one fixed network-error string and passes it to the FocusInteractor's
 * onFollowFailure.
 */
package com.dorrorel.activity.ui.bbs.focus

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object FollowErrorConsumer : BiConsumer<FocusInteractor, Throwable> {

    override fun accept(focusInteractor: FocusInteractor, throwable: Throwable) {
        // Strings are resolved through the application context, the only Context this consumer can
        // reach.
        val context = sGetApplicationContext()
        focusInteractor.onFollowFailure(context.getString(R.string.basicui_text_net_error))
    }
}
