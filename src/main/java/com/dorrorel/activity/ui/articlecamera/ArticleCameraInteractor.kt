package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.activity.ui.articlecamera.entity.MoveCarScanQrResponse

/**
 * Callbacks through which the camera presenter reports results: user-info success, move-car scan
 * success, and failures, which for both requests arrive through onRefreshFailure.
 */
interface ArticleCameraInteractor {
    //刷新用户信息
    fun onRefreshSuccess(data : CameraUserInfoResp)
    fun onRefreshFailure(msg : String)

    //挪车扫码请求成功
    fun onMoveCarScanQrSuccess(data: MoveCarScanQrResponse)
}
