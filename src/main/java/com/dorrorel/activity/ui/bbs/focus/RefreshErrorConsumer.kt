/*
 * Reports any error to onRefreshFailure as one fixed network-error string, resolved through the
 * application context.
 */
package com.dorrorel.activity.ui.bbs.focus

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object RefreshErrorConsumer : BiConsumer<FocusInteractor, Throwable> {

    override fun accept(focusInteractor: FocusInteractor, throwable: Throwable) {
        val context = sGetApplicationContext()
        // The throwable is not inspected, so every failure shows the same message.
        focusInteractor.onRefreshFailure(context.getString(R.string.text_net_error))
    }
}
