/*
 * Posts the JSON call records as the form field reportInfo; the Result<Any> body only signals
 * success or failure to the caller.
 */
package com.dorrorel.comp.db.videocall

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoCallService {

    /**
     * 上传视频通话日志信息
     */
    @FormUrlEncoded
    @POST("immessag/user/callToReport")
    fun uploadVideoCallInfo(@Field("reportInfo") reportInfoJson: String): Observable<Result<Any>>
}
