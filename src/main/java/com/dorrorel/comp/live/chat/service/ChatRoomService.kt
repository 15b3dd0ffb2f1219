/*
 * Declares the Retrofit endpoints used by a live chat room. A GET loads room details by rid.
 * Form-encoded POSTs bind a client to a group, send a styled, timestamped barrage message, and set
 * or cancel a notification for a group. Each call returns an RxJava Observable of Result.
 */
package com.dorrorel.comp.live.chat.service

import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatRoomService {

    @GET("ver846/Playclient/getRoom")
    fun loadRoom( @Query("rid") rid: Long ): Observable<Result<LiveDetailInfo>>


    @FormUrlEncoded
    @POST("barrage/Barrage/bind")
    fun bind(@Field("clientId") clientId: String, @Field("groupId") groupId: String, @Field("isCamgirl") isHost: Int): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("barrage/Barrage/sendMsg")
    fun sendMsg(@Field("clientId") clientId: String, @Field("groupId") groupId: String, @Field("msg") msg:String, @Field("gid") gid: Int, @Field("fsize") fsize: String, @Field("fcolor") fcolor: String, @Field("bgcolor") bgcolor: String, @Field("ctime") ctime: Long, @Field("stime") stime: Long): Observable<Result<Response>>

    @FormUrlEncoded
    @POST("barrage/Barrage/interest")
    fun getNotify(@Field("groupId") clientId: String, @Field("groupTitle") title: String , @Field("liveTime") time: Long ): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("barrage/Barrage/cancel")
    fun cancelNotify(@Field("groupId") clientId: String, @Field("groupTitle") title: String ): Observable<Result<Any>>
}
