/*
 * Declares the HTTP API for the self-media screens as a Retrofit interface, which the presenter
 * turns into a live client with Retrofit.create. Each method is a GET whose arguments become query
 * parameters, and each returns an Observable of Result wrapping that screen's data type. Callers
 * such as the topic list presenter wrap the Observable in async and unwrap the Result with
 * ResultFunc before any UI sees the data.
 */
package com.dorrorel.comp.self.media.service

import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.comp.self.media.data.SelfMediaDetail
import com.dorrorel.comp.self.media.data.SelfMediaHotShot
import com.dorrorel.comp.self.media.data.SelfMediaHotWeek
import com.dorrorel.comp.self.media.data.SelfMediaRank
import com.dorrorel.comp.self.media.data.SelfMediaTopic
import com.dorrorel.comp.self.media.data.SelfMediaUserCheck
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Kotlin default arguments here are filled in on the calling side, so a call such as
 * selfMediaTopicList() still sends offset=0 and limit=0 as query values. The topic list presenter
 * always passes its own limit of 20. selfMediaFollow and setFollow hit the same path with the same
 * action and fuid query names, so both send identical requests for the same arguments.
 */
interface SelfMediaService {

    //自媒体个人等级
    @GET("media/media/userCheckStatus")
    fun selfMediaUserCheck(): Observable<Result<SelfMediaUserCheck>>  //反参Result<SelfMediaUserCheck>

    //自媒体排行榜
    @GET("media/MediaUser/ranking")
    fun getSelfMediaRankingList(@Query("date") data:Long,
                                @Query("offset") offset: Int,
                                @Query("limit") limit: Int,
                                @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<SelfMediaRank>>

    //自媒体热点推荐
    @GET("media/media/hotShot")
    fun getHotShotInfo(@Query("page") page:Int,
                       @Query("classId") classId:Int,
                       @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<SelfMediaHotShot>>

    //自媒体本周热点
    @GET("feed/media/mediaWeekHot")
    fun getWeekHotInfo(@Query("page") page:Int,
                       @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<SelfMediaHotWeek>>

    //自媒体本周热点标签
    @GET("feed/media/labelList")
    fun getLabelList(): Observable<Result<SelfMediaData>>

    //自媒体信息流文章
    @GET("feed/media/getlist")
    fun articleSelfMedia(@Query("offset") offset: Int = 0, @Query("limit") limit: Int = 10, @Query("ePutTime") time: Int = 0,
                         @Query("lastId") lastId: Int = 0, @Query("page") page: Int = 0,
                         @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<SelfMediaData>>  //反参Result<SelfMediaData>

    //自媒体信息流话题列表页
    @GET("media/topic/list")
    fun selfMediaTopicList(@Query("offset") offset: Int = 0,
                           @Query("limit") limit: Int = 0): Observable<Result<SelfMediaTopic>>

    //自媒体信息流话题详情及文章
    @GET("media/topic/detail")
    fun selfMediaTopicDetail(@Query("thid") thid: Long = 0, @Query("offset") offset: Int = 0,
                             @Query("limit") limit: Int = 0): Observable<Result<SelfMediaDetail>>

    // 作者信息流关注
    @GET("media/MediaUser/MediaUserFollow")
    fun selfMediaFollow(@Query("action") action: Int, @Query("fuid") fuid: Long): Observable<Result<FollowResponse>> //反参FollowResponse

    // 话题关注
    @GET("media/MediaUser/MediaUserFollow")
    fun setFollow(@Query("action") action: Int, @Query("fuid") uid: Long): Observable<Result<FollowResponse>> //反参FollowResponse

}
