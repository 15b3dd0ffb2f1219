/*
 * Singleton RxJava BiConsumer that routes any refresh failure to the iteractor's onRefreshFailure
 * callback.
 */
package com.dorrorel.comp.club.details.clubdynamic

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object RefreshErrorConsumer: BiConsumer<ClubDynamicIteractor, Throwable> {
    override fun accept(iteractor: ClubDynamicIteractor, throwable: Throwable) {
        // The message comes from application resources rather than the throwable, so it never
        // varies by error type.
        iteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.club_text_net_error))

    }
}
