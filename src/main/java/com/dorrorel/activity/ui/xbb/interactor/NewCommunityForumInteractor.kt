/*
 * Callbacks for network-refresh and cache loads of a square list; only the refresh failure carries
 * a message.
 */
package com.dorrorel.activity.ui.xbb.interactor

import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp

interface NewCommunityForumInteractor {
    fun onRefreshSuccess(data: SquareListResp?)

    fun onRefreshFailure(msg: String?)

    fun onCacheSuccess(data: SquareListResp?)

    fun onCacheFailure()

}
