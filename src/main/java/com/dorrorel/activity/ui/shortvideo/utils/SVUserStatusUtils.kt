/*
 * Fetches the user's status from the server and copies it into the static fields of
 * ShortVideoPublishReq before calling the listener. Those fields are cleared before each request.
 * Only one request is kept: starting a new one disposes the last.
 */
package com.dorrorel.activity.ui.shortvideo.utils

import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.xbb.service.XBBDetailService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.UserStatus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Retrofit

 object SVUserStatusUtils {
    private  val mService = (sGetConfiguration("retrofit") as Retrofit).create(XBBDetailService::class.java)
    private   var mUserDispose : Disposable? = null
    interface OnUserStatusListener {
        fun onUserStatusSuccess()
        fun onUserStatusFailue()
    }
    fun getUserStatus(listener: OnUserStatusListener){
        ShortVideoPublishReq.clearAll()
        // A disposed earlier request never calls its listener.
        if(mUserDispose != null){
            mUserDispose?.dispose()
        }
        mUserDispose = mService.getUserStatus().convert().async().subscribe(Consumer {
            getUserStatusSuccess(listener,it!!)
        },Consumer {
            getUserStatusFailure(listener)
        })
    }

    private fun getUserStatusSuccess(listener: OnUserStatusListener,result: UserStatus) {
        // carType is 1 when dealerId is nonzero, 2 when dealerId is 0 and relationId is nonzero,
        // and 1 when both are 0.
        if (result.dealerId != 0) {
            ShortVideoPublishReq.carType = 1//1经销商  2寻车达人
        } else if (result.dealerId == 0 && result.relationId != 0) {
            ShortVideoPublishReq.carType = 2//1经销商  2寻车达人
        } else {
            ShortVideoPublishReq.carType = 1//1经销商  2寻车达人
        }
        ShortVideoPublishReq.userType = result.type
        ShortVideoPublishReq.dealerType = result.dealerType
        ShortVideoPublishReq.relationId = result.relationId
        // A durationNum of zero or less falls back to 60.
        ShortVideoPublishReq.durationNum = if(result.durationNum <= 0)  60 else result.durationNum
        listener.onUserStatusSuccess()
    }

    private fun getUserStatusFailure( listener: OnUserStatusListener) {
        //获取用户状态失败
        ShortVideoPublishReq.userType = 1
        // On failure only userType is set, to 1; the other fields stay as clearAll left them.
        listener.onUserStatusFailue()
    }
}
