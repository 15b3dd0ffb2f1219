/*
 * Singleton RxJava BiConsumer that passes any error to the iteractor's showError with the shared
 * network-error string.
 */
package com.dorrorel.comp.club.details.clubdynamic

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object ShowErrorConsumer: BiConsumer<ClubDynamicIteractor, Throwable> {
    override fun accept(iteractor: ClubDynamicIteractor, throwable: Throwable) {
        // The throwable is discarded.
        iteractor.showError(sGetApplicationContext().getString(R.string.club_text_net_error))
    }
}
