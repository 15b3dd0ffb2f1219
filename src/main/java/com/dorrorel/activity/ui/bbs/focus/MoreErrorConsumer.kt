/*
 * Reports any error to onMoreFailure as one fixed network-error string, without looking at the
 * throwable.
 */
package com.dorrorel.activity.ui.bbs.focus

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object MoreErrorConsumer : BiConsumer<FocusInteractor, Throwable> {

    override fun accept(focusInteractor: FocusInteractor, throwable: Throwable) {
        val context = sGetApplicationContext()
        // Every failure kind yields the same text, so callers cannot tell them apart.
        focusInteractor.onMoreFailure(context.getString(R.string.text_net_error))
    }
}
