/*
 * Reports any Throwable from the more request as the same localized network-error text, so the
 * throwable's type and message never reach the interactor.
 */
package com.dorrorel.comp.club.details.clubmember

import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

object MoreErrorConsumer : BiConsumer<ClubMemberInteractor, Throwable> {
    override fun accept(t: ClubMemberInteractor, throwable: Throwable) {
        t.onMoreFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
    }
}
