/*
 * Reports an error to the interactor's onClubListMoreFail callback, using the same network-error
 * text as ListFailHandler.
 */
package com.dorrorel.comp.club.home.page

import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object ListMoreFailHandler : BiConsumer<ClubPageInteractor, Throwable> {
    override fun accept(interactor: ClubPageInteractor, error: Throwable) {
        val msg = sGetApplicationContext().getString(R.string.club_text_net_error)
        // Only the callback differs from ListFailHandler, so the interactor can handle this
        // failure apart from onClubListFail.
        interactor.onClubListMoreFail(msg)
    }
}
