/*
 * Retrofit contract for the publish flow: tips, loading an existing thread, paged friend, activity
 * and topic lookups, and location search and setting. Every path here is relative, so requests go
 * to the base URL of the Retrofit instance that creates the service. Nothing is sent until the
 * returned Observable is subscribed. Retrofit leaves out nullable arguments passed as null, so a
 * null keyword or page is simply absent from the query.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.bean.ActivityListResp
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.bean.GetTips
import com.dorrorel.comp.newcommunity.publish.bean.SearchAddresListResp
import com.dorrorel.comp.newcommunity.publish.bean.SetGdPoiResp
import com.dorrorel.comp.newcommunity.publish.bean.TopicListResp
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.comp.newcommunity.publish.data.VideoInfo
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewCommunityService {

    @GET("community/Thread/getTips")
    fun getTips(): Observable<Result<GetTips>>

    @GET("community/publish/getinfo")
    fun getVideoDetail(@Query("tid") tid: Int?): Observable<Result<VideoInfo>>

    /**
     * Same path as VideoDetailsService.getVideoDetail, but without the sourceIsMall parameter.
     */
    @GET("community/Thread/detail")
    fun getDetail(@Query("tid") tid: Int?): Observable<Result<VideoDetail>>

    /**
     * When a Kotlin caller omits uid, LoginUtil.getInstance().uid is read on each call, so the
     * current login is used. For example, getFriendList("ab", 2) sends
     * key_word=ab&page=2&uid=<current uid>&pageSize=20.
     */
    @GET("community/Editor/getFriends")
    fun getFriendList(@Query("key_word") keyword: String?, @Query("page") page: Int?, @Query("uid") uid: String = LoginUtil.getInstance().uid, @Query("pageSize") pageSize: Int = 20): Observable<Result<FriendListResp>>

    @GET("community/Editor/getActivityList")
    fun getActivityList(@Query("key_word") keyword: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int = 20): Observable<Result<ActivityListResp>>

    /**
     * Paged like the two lookups above, with a default page size of 20.
     */
    @GET("community/Editor/getTopicList")
    fun getTopicList(@Query("key_word") keyword: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int = 20): Observable<Result<TopicListResp>>

    //动态发布页获取位置信息
    @GET("bbs/travels/getTravelsAddress")
    fun getTravelsAddress(@Query("searchTerm") mSearchTerm: String?, @Query("longitude") mLon: String?, @Query("latitude") mLat: String?, @Query("type") type: String): Observable<Result<SearchAddresListResp>>


    //    动态发布页设置位置信息的接口
    @FormUrlEncoded
    @POST("bbs/travels/setgdpoi")
    fun setgdpoi(@Field("info") info: String): Observable<Result<SetGdPoiResp>>


}
