/*
 * Callbacks for the cached, refreshed and paged results of a launch load; NewMotoLaunchFragment
 * implements them to drive its month tabs and page state.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp

interface NewMotoLaunchInteractor{
    fun onCacheSuccess(data: NewMotoLaunchResp?, hasMore: Boolean)
    fun onRefreshSuccess(data: NewMotoLaunchResp?, hasMore: Boolean)
    fun onRefreshFailure(s: String)
    fun onMoreSuccess(data: NewMotoLaunchResp?, hasMore: Boolean)
    fun onMoreFailure(s: String)
}
