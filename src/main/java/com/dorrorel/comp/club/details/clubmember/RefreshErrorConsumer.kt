/*
 * Reports every refresh error to onRefreshFailure as the same localized network-error text,
 * ignoring the throwable's type and message.
 */
package com.dorrorel.comp.club.details.clubmember

import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

object RefreshErrorConsumer : BiConsumer<ClubMemberInteractor, Throwable> {
    override fun accept(t: ClubMemberInteractor, throwable: Throwable) {
        t.onRefreshFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
    }
}
