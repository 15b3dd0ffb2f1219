/*
 * Retrofit GET endpoints for the camera screen. Each one takes query parameters and returns an
 * Observable of Result that wraps the typed body.
 */
package com.dorrorel.activity.ui.articlecamera

import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.activity.ui.articlecamera.entity.MoveCarScanQrResponse
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CameraService {
    @GET("myxcar/Activity/getUserInfo")
    fun getUserInfo(@Query("uid") uid: String): Observable<Result<CameraUserInfoResp>>

    @GET("myxcar/Activity/userReport")
    fun getUserReport(@Query("uid") uid: String,@Query("activityId") activityId : String):Observable<Result<Response>>

    /**
     * The carSn argument is sent as the car_sn query parameter.
     */
    @GET("appinterface/Common/MoveCarScanQr")
    fun moveCarScanQr(@Query("car_sn") carSn: String): Observable<Result<MoveCarScanQrResponse>>
}
