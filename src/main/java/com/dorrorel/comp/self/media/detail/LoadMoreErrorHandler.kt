/*
 * Reports a failed load-more to the reply list view as a network-error message.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object LoadMoreErrorHandler : BiConsumer<ISelfMediaReplyListInteractor, Throwable> {
    override fun accept(view: ISelfMediaReplyListInteractor, error: Throwable) {
        // Every error gets this same text; the throwable is never read.
        view.onLoadMoreError(sGetApplicationContext().getString(R.string.self_media_text_net_error))
    }
}
