/*
 * Declares callbacks for refreshing and paging a club's integral records, where each success
 * carries the records and whether more pages exist.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.details.clubintegral.entity.IntegralBaseData

interface ClubIntegralDetailsInteractor {

    fun onRefreshSuccess(integrallist: ArrayList<IntegralBaseData>, hasMore: Boolean)

    fun onRefreshFailure(msg: String)

    fun onMoreSuccess(integrallist: ArrayList<IntegralBaseData>, hasMore: Boolean)

    fun onMoreFailure(msg: String)
}
