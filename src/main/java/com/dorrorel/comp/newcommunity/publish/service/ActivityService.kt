/*
 * Retrofit declarations for the paged activity list and the follow toggle, both returning RxJava
 * Observables wrapping Result.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.bean.FollowBean
import com.dorrorel.comp.newcommunity.publish.data.ActivityListBean
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getActivityList sends flag, page, limit (default 6) and a CACHEQUERY flag, which is sent as the
 * text false unless true is passed. setFollow posts form fields, and fromType defaults to 1.
 */
interface ActivityService {

    /**
     *活动列表
     */
    @GET("community/Activity/index")
    fun getActivityList(
        @Query("flag") flag: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int? = 6,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ActivityListBean>>

    /**
     * 设置follow
     * @param action Int
     * @param uid Int
     * @param fromType Int?
     * @return Observable<Result<FollowBean>>
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun setFollow(
        @Field("action") action: Int,
        @Field("uid") uid: Int,
        @Field("fromType") fromType: Int? = 1
    ): Observable<Result<FollowBean>>

}
