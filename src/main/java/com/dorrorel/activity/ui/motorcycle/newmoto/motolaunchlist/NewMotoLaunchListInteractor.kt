/*
 * Callbacks the list screen implements to receive refreshed, cached or further-loaded pages of
 * MotoItem, each with a hasMore flag, and error messages for refresh and load-more.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist

import com.dorrorel.activity.ui.motorcycle.newmoto.entity.MotoItem

interface NewMotoLaunchListInteractor {
    fun onRefreshSuccess(buildData: ArrayList<MotoItem>, hasMore: Boolean)
    fun onRefreshFailure(s: String)
    fun onMoreSuccess(buildData: ArrayList<MotoItem>, hasMore: Boolean)
    fun onMoreFailure(s: String)
    fun onCacheSuccess(buildData: ArrayList<MotoItem>, hasMore: Boolean)
}
