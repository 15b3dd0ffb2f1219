/*
 * Turns an error from the chairman-transfer stream into a failure callback on the interactor,
 * using the server's message when it has one.
 */
package com.dorrorel.comp.club.details.clubmember

import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

object ChairmanTransferErrorConsumer : BiConsumer<ClubMemberInteractor, Throwable> {
    override fun accept(t: ClubMemberInteractor, throwable: Throwable) {
        // Any other Throwable, or a ResultResponseException with a null message, falls back to the
        // localized network-error string.
        val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error)

        t.onChairmanTransferFailure(message)
    }
}
