/*
 * Passes a chairman-transfer response to the interactor: a non-null errorMsg is reported as a
 * failure with that text, and otherwise success is reported.
 */
package com.dorrorel.comp.club.details.clubmember

import com.dorrorel.comp.club.details.clubtask.ClubMemberInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

object ChairmanTransferConsumer : BiConsumer<ClubMemberInteractor, Response> {
    override fun accept(t: ClubMemberInteractor, response: Response) {
        if (response.errorMsg != null)
            t.onChairmanTransferFailure(response.errorMsg)
        else
            t.onChairmanTransferSucceed()
    }
}
