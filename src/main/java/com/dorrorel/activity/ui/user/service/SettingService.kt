/*
 * Declares one form POST that sends a device string and a status string.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingService {

    /**
     * The payload is typed Any, so callers get the Result wrapper without a fixed body type.
     */
    @FormUrlEncoded
    @POST("community/user/AbtestSwitch")
    fun settingAbtestSwitch(@Field("device") device: String, @Field("status") status: String): Observable<Result<Any>>

}
