/*
 * Callbacks through which the club details presenter reports header data, errors and the outcome
 * of joining or quitting a club.
 */
package com.dorrorel.comp.club.details

import com.dorrorel.comp.club.details.entity.ClubInfo

interface ClubDetailsIteractor {
    fun onShowError(msg: String, isClose: Boolean)
    fun onShowFailure(msg: String)
    fun onHeaderData(clubInfo: ClubInfo)
    fun onQuitOutGroupSucceed()
    fun onQuitOutGroupFailure(msg: String)
    fun onJoinSuccess(msg: String)
    fun onJoinFailure(msg: String)
}
