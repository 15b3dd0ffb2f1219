/*
 * Reports the results of the followed-users screen's requests back to its caller: cached and
 * refreshed lists, paging, message counts, and follow actions. Follow successes are split between
 * push-user and feed sources and carry the new follow status.
 */
package com.dorrorel.activity.ui.bbs.focus

import com.dorrorel.data.entity.FocusListResp
import com.dorrorel.data.entity.PersonalCenterMsgNumber

interface FocusInteractor {

    fun onCacheSuccess(data: FocusListResp?)
    fun onRefreshSuccess(data: FocusListResp?)
    fun onRefreshFailure(msg: String)
    fun onNewsSuccess(data: PersonalCenterMsgNumber)

    fun onMoreSuccess(data: FocusListResp?)
    fun onMoreFailure(msg: String)
    fun onPushUserFollowSuccess(msg: String?, followStatus: Int)

    fun onFeedFollowSuccess(msg: String?, followStatus: Int)
    fun onFollowFailure(msg: String?)

}
