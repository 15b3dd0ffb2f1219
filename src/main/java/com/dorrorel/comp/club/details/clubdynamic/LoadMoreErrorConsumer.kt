/*
 * Singleton RxJava BiConsumer that reports any load-more failure to the given iteractor's
 * onMoreFailure.
 */
package com.dorrorel.comp.club.details.clubdynamic

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object LoadMoreErrorConsumer: BiConsumer<ClubDynamicIteractor, Throwable> {
    override fun accept(iteractor: ClubDynamicIteractor, throwable: Throwable) {
        // The throwable is ignored, so every failure shows the same network-error text.
        iteractor.onMoreFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
    }
}
