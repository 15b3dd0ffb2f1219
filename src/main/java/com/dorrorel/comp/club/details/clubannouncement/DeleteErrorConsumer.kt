/*
 * Maps a Throwable to a failure message for onShowFailure on the AnnouncementListIteractor,
 * preferring a ResultResponseException's own message over the shared network-error string.
 */
package com.dorrorel.comp.club.details.clubannouncement

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

internal class DeleteErrorConsumer : BiConsumer<AnnouncementListIteractor, Throwable> {

    companion object {
        val instance = DeleteErrorConsumer()
    }

    override fun accept(iView: AnnouncementListIteractor, throwable: Throwable) {
        var errorMessage: String? = null

        // Any other exception type, such as a timeout, skips this step and always gets the
        // network-error text.
        if (throwable is ResultResponseException) {
            errorMessage = throwable.message
        }
        if (errorMessage == null) {
            errorMessage = sGetApplicationContext().getString(R.string.club_text_net_error)
        }
        // The elvis fallback cannot apply here, since both branches above leave errorMessage
        // non-null.
        iView.onShowFailure(errorMessage ?: "")
    }
}
