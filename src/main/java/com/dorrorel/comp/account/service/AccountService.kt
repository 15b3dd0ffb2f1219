/*
 * Retrofit declarations for third-party, QQ and push-key login requests, each returning an Rx
 * Observable of a Result-wrapped entity.
 */
package com.dorrorel.comp.account.service

import com.dorrorel.data.entity.LoginEntity
import com.dorrorel.data.entity.ThirdLoginEntity
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountService{

    /**
     * The relative path resolves against the Retrofit instance's base URL. Retrofit drops null
     * query values but sends empty strings, so the "" defaults still go out as empty parameters.
     */
    @GET("ver903/Register/thirdParty")
    fun thirdLoginRequest(@Query("type") type: Int = 0,
                     @Query("accessToken") accessToken: String = "",
                     @Query("uid") uid: String = "")
    : Observable<Result<ThirdLoginEntity>>

    @GET("myxcar/login/qqLoginNew")
    fun qqLoginRequest(
            @Query("unionid") unionid: String = "",
            @Query("telephone") telephone: String = "",
            @Query("pincodeTel") pincodeTel: String = "",
            @Query("qName") qName: String = ""
    ): Observable<Result<ThirdLoginEntity>>

    @FormUrlEncoded
    @POST("ver816/login/jPushKey")
    fun jPushLoginRequest(@Field("loginTokenVerify") loginTokenVerify: String = ""): Observable<Result<LoginEntity>>
}
