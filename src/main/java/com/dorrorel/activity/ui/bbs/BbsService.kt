/*
 * Declares the forum's Retrofit endpoints, and each call returns an RxJava Observable that wraps
 * the response in a Result. The followed-users feed pages by offset and limit. The square and post
 * lists page by page number instead. Both list endpoints send a CACHEQUERY flag that defaults to
 * false. Follow changes go out as a form-encoded POST, and the rest are GET queries.
 */
package com.dorrorel.activity.ui.bbs

import com.dorrorel.activity.ui.articles.post.data.ArticlePostListEntity
import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp
import com.dorrorel.data.entity.FocusListResp
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PushUsersResp
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BbsService {
    @GET("ver80/Msg/refreshMsgNum")
    fun refreshMsgNum(): Observable<Result<PersonalCenterMsgNumber>>

    @GET("bbs/follow/index")
    fun focusList(@Query("uid") uid: Long = 0,
                  @Query("offset") offset: Int = 0,
                  @Query("limit") limit: Int = 20,
                  @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<FocusListResp>>

    /**
     * squareList and getPostList share this path. squareList sends isRecommendInfo and parses a
     * SquareListResp, while getPostList sends a required source and parses an
     * ArticlePostListEntity.
     */
    @GET("bbs/listData/index")
    fun squareList(@Query("isRecommendInfo") isRecommendInfo: Int = 1,
                   @Query("categoryId") categoryId: Long = 0,
                   @Query("page") page: Int = 1,
                   @Query("limit") limit: Int = 20,
                   @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<SquareListResp>>

    @GET("bbs/listData/index")
    fun getPostList(@Query("source") source: Int,
                    @Query("categoryId") categoryId: Long = 0,
                    @Query("page") page: Int = 1,
                    @Query("limit") limit: Int = 20,
                    @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ArticlePostListEntity>>

    /**
     * Sends action and uid as form fields. The action value is passed through unchanged and is not
     * checked here.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun setFollow(@Field("action") action: Int, @Field("uid") uid: Long): Observable<Result<FollowResponse>>

    @GET("ver835/Bbs/iruser")
    fun refreshPushUser(@Query("offset") offset: Int = 0,
                        @Query("limit") limit: Int = 10): Observable<Result<PushUsersResp>>
}
