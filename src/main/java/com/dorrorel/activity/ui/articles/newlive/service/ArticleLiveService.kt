/*
 * Declares Retrofit endpoints for a live listing and for turning a live notification on or off.
 * Each call returns an Observable of a Result wrapper.
 */
package com.dorrorel.activity.ui.articles.newlive.service

import com.dorrorel.activity.ui.articles.newlive.data.ArticleLive
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArticleLiveService {

    /**
     * The absolute URL here overrides the client's base URL, while the two POST paths are relative
     * to it. The offset is sent as start_time.
     */
    @GET("https://apis.cheshi.com/open/live/get-all-list")
    fun getLiveData(@Query("start_time") offset: String, @Query(value = "CACHEQUERY") cache: Boolean = false): Observable<Result<ArticleLive>>

    @FormUrlEncoded
    @POST("barrage/Barrage/interest")
    fun openNotify(@Field("groupId") clientId: String,
                   @Field("groupTitle") title: String,
                   @Field("liveTime") time: Long): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("barrage/Barrage/cancel")
    fun closeNotify(@Field("groupId") clientId: String, @Field("groupTitle") title: String): Observable<Result<Any>>
}
