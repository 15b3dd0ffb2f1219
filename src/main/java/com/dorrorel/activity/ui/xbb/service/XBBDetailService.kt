package com.dorrorel.activity.ui.xbb.service

import com.dorrorel.activity.ui.xbb.data.XBBShortVideoAuthorizedInfo
import com.dorrorel.data.entity.UserStatus
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface XBBDetailService {
    /**
     * The user status inside the Result may be null.
     */
    @GET("myxcar/user/getUserStatusForDealer")
    fun getUserStatus(): Observable<Result<UserStatus>>

    /**
     * type is sent as 0 when callers omit it.
     */
    @GET("ver910/xbb/viewShow")
    fun getVideoAuthorized(
        @Query("type") type: Int = 0
    ): Observable<Result<XBBShortVideoAuthorizedInfo>>
}
