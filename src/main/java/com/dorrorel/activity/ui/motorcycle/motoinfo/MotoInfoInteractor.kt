/*
 * Callbacks a view implements for motorcycle info loading, results and errors, plus the contrast
 * count, membership status and join result.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo

import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp

interface MotoInfoInteractor {
    fun onLoading()
    fun onRefreshSuccess(data: MotoInfoResp)
    fun onRefreshFailure(msg: String)

    fun onRefreshContrastCount(count: Long)
    fun onRefreshContrastStatus(isExist: Boolean)
    fun onJoinContrastSuccess(isSuccess: Boolean)
}
