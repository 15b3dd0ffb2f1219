/*
 * Reports an error from quitting the group to the interactor, using a ResultResponseException's
 * message when present and a localized network-error text otherwise.
 */
package com.dorrorel.comp.club.details.clubmember

import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.functions.BiConsumer

object QuitOutErrorConsumer : BiConsumer<ClubMemberInteractor, Throwable> {
    override fun accept(t: ClubMemberInteractor, throwable: Throwable) {
        var message = (throwable as? ResultResponseException)?.message
        // Null here means either another exception type or a ResultResponseException without a
        // message.
        if (message == null) message = sGetApplicationContext().getString(R.string.club_text_net_error)

        // The previous line has already filled message, so the elvis only satisfies the nullable
        // type.
        t.onQuitOutGroupFailure(message ?: "")
    }
}
