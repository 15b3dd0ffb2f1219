/*
 * Retrofit endpoints used for adding chat friends. Each GET sends its arguments as query
 * parameters and returns an RxJava Observable whose body is wrapped in Result.
 */
package com.dorrorel.comp.chat

import com.dorrorel.comp.chat.addfriend.InvitationCodeResp
import com.dorrorel.comp.chat.addfriend.phoneadd.TelImInfoResp
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ChatService {

    @GET("immessag/user/iMAddrelation")
    fun getIMAddrelation(@Query("imId") imId: String,
                         @Query("fromId") fromId: String): Observable<Result<Response>>

    @GET("immessag/user/getPassword")
    fun getInvitationCode(@Query("id") id: String,
                          @Query("CACHEQUERY") cache: Boolean): Observable<Result<InvitationCodeResp>>

    @GET("immessag/user/getTelImInfo")
    fun getTelImInfo(@Query("telephone") telephone: String,
                     @Query("fromId") fromId: String): Observable<Result<TelImInfoResp?>>
}
