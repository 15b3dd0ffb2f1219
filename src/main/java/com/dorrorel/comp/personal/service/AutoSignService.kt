/*
 * Declares Retrofit endpoints that return RxJava Observables of Result-wrapped entities. They read
 * and perform automatic sign-in, fetch tab info for a status id, and verify a password against an
 * IM id. isSilent defaults to 0. Each call only builds the request, and it is sent when the
 * Observable is subscribed.
 */
package com.dorrorel.comp.personal.service

import com.dorrorel.comp.personal.tools.entity.AutoSignEntity
import com.dorrorel.data.entity.ParseIMFriendResp
import com.dorrorel.data.entity.TabInfo
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AutoSignService {
    @GET("ver842/Sign/automaticSign")
    fun getSignStatus(@Query("isSilent") isSilent: Int = 0): Observable<Result<AutoSignEntity>>

    @POST("community/sign/automaticSign")
    fun automaticSign(@Query("isSilent") isSilent: Int = 0): Observable<Result<AutoSignEntity>>

    @GET("ver920/BottomSwitch/appTabInfo")
    fun getTabInfo(@Query("status") imstatusId: Int): Observable<Result<TabInfo>>

    @GET("immessag/user/verifyPassword")
    fun parseIMFriend(@Query("password") password: String,
                      @Query("imId") imId: String): Observable<Result<ParseIMFriendResp>>
}
