/*
 * Turns an error from the club list request into a localized network-error message and passes it
 * to the interactor's list-failure callback.
 */
package com.dorrorel.comp.club.home.page

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object ListFailHandler : BiConsumer<ClubPageInteractor, Throwable> {
    override fun accept(interactor: ClubPageInteractor, error: Throwable) {
        // The Throwable is never read, so every failure produces this same text.
        val msg = sGetApplicationContext().getString(R.string.club_text_net_error)
        interactor.onClubListFail(msg)
    }
}
