/*
 * Reports a failed next-page request to the view with a fixed network-error text from the app
 * resources, and ignores the throwable.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.functions.BiConsumer

internal object MoreRequestErrorConsumer : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, e: Throwable) {
        // The exception is never inspected, so every failure shows the same message whatever its
        // cause.
        interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
    }
}
