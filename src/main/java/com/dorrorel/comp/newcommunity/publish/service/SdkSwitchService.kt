/*
 * Retrofit contract with one relative GET that returns an SdkSwitchList, resolved against the
 * Retrofit instance's base URL.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.data.entity.SdkSwitchList
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET

interface SdkSwitchService {
    @GET("appinterface/Common/sdkSwitch")
    fun sdkSwitch(): Observable<Result<SdkSwitchList>>
}
