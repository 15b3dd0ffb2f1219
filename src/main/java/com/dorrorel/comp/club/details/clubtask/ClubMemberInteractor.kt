/*
 * Declares callbacks for refreshing and paging club members, transferring the chairman role and
 * removing a member, each with a success and a failure variant.
 */
package com.dorrorel.comp.club.details.clubtask

import com.dorrorel.comp.club.details.clubmember.entity.MemberItem

interface ClubMemberInteractor {

    fun onRefreshSuccess(list: List<MemberItem>, hasMore: Boolean)

    fun onRefreshFailure(msg: String)

    fun onMoreSuccess(list: List<MemberItem>, hasMore: Boolean)

    fun onMoreFailure(msg: String)

    fun onChairmanTransferSucceed()

    fun onChairmanTransferFailure(msg: String)

    fun onQuitOutGroupSucceed(memberItem: MemberItem?)

    fun onQuitOutGroupFailure(msg: String)

}
