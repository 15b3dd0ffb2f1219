/*
 * Declares Retrofit endpoints for the live section: two paged GET lists, one of live entries and
 * one of preview room notices, and two form POSTs that switch a reminder for a live group off or
 * on. Each call returns an Observable of Result, so no request is sent until it is subscribed.
 */
package com.dorrorel.activity.ui.articles.live.service

import com.dorrorel.activity.ui.articles.live.data.ArticleLive
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNotice
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArticleLiveService {

    @GET("feed/PlayList/getList")
    fun getLiveData(@Query("offset") offset: Int,
                    @Query("limit") limit: Int = 20,
                    @Query("CACHEQUERY") cache: Boolean = false)
            : Observable<Result<ArticleLive>>

    @GET("ver910/Playclient/previewRoomList")
    fun getPreLiveData(@Query("offset") offset: Int,
                    @Query("limit") limit: Int = 20,
                    @Query("CACHEQUERY") cache: Boolean = false)
            : Observable<Result<ArticleLiveNotice>>

    @FormUrlEncoded
    @POST("barrage/Barrage/cancel")
    fun closeNotify(@Field("groupId") clientId: String,
                    @Field("groupTitle") title: String) : Observable<Result<Any>>

    /**
     * Unlike closeNotify, this call also sends liveTime; in both calls the clientId argument goes
     * out as the groupId form field.
     */
    @FormUrlEncoded
    @POST("barrage/Barrage/interest")
    fun openNotify(@Field("groupId") clientId: String,
                   @Field("groupTitle") title: String,
                   @Field("liveTime") time: Long) : Observable<Result<Any>>
}
