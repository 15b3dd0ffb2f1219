/*
 * Builds a failure message from a Throwable and hands it to onShowFailureView rather than
 * onShowFailure, using a ResultResponseException's message when present.
 */
package com.dorrorel.comp.club.details.clubannouncement

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal class LoadErrorConsumer : BiConsumer<AnnouncementListIteractor, Throwable> {
    companion object {
        /**
         * Shared stateless instance, so each call uses only its arguments.
         */
        val instance = LoadErrorConsumer()
    }

    override fun accept(iView: AnnouncementListIteractor, throwable: Throwable) {
        var errorMessage: String? = null

        if (throwable is ResultResponseException) {
            errorMessage = throwable.message
        }
        // Reached for non-ResultResponseException errors and for ones whose message is null; both
        // use the club network-error string.
        if (errorMessage == null) {
            errorMessage = sGetApplicationContext().getString(R.string.club_text_net_error)
        }
        iView.onShowFailureView(errorMessage ?: "")
    }
}
