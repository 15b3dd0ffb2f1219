/*
 * Callbacks a square page receives with load results. Refresh, cache and load-more report a
 * response or an error message. Follow actions and the IrUser list refresh each report success or
 * failure.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment

import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.data.entity.PushUsersResp

interface SquarePageInteractor {

    fun onRefreshSuccess(data: SquareListResp?)

    fun onRefreshFailure(msg: String)

    fun onCacheSuccess(data: SquareListResp?)

    fun onMoreSuccess(data: SquareListResp?)

    fun onMoreFailure(msg: String)

    fun onFollowFailure(msg: String?)

    fun refreshIrUserSuccess(data: PushUsersResp?)

    fun refreshIrUserFailure()

    fun onFeedFollowSuccess(msg: String?, followStatus: Int)

    fun onPushUserFollowSuccess(msg: String?, followStatus: Int)
}
