/*
 * Reports a failed refresh to the view with the exception's own message, or with an empty string
 * when the exception has none.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.functions.BiConsumer

internal object RefreshRequestErrorConsumer : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, e: Throwable) {
        interactor.onRefreshFailure(e.message ?: "")
    }
}
