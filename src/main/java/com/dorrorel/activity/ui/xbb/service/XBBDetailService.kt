/*
 * Retrofit endpoint definitions for user status, short-video authorization, a reply's child
 * replies, praise toggling, commenting and reporting. Every call returns an RxJava Observable of
 * Result. The comment-component endpoints take a post id and a comment id and default type to 21.
 * addComment posts to a separate path, and the caller supplies every one of its fields.
 */
package com.dorrorel.activity.ui.xbb.service

import com.dorrorel.activity.ui.xbb.data.XBBReplyDetail
import com.dorrorel.activity.ui.xbb.data.XBBReplyResult
import com.dorrorel.activity.ui.xbb.data.XBBShortVideoAuthorizedInfo
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.UserStatus
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface XBBDetailService {
    @GET("myxcar/user/getUserStatusForDealer")
    fun getUserStatus(): Observable<Result<UserStatus>>

    /**
     * type defaults to 0 when omitted; PublishPopView.getVideoAuthorized passes its own value.
     */
    @GET("ver910/xbb/viewShow")
    fun getVideoAuthorized(
        @Query("type") type: Int = 0
    ): Observable<Result<XBBShortVideoAuthorizedInfo>>

    /**
     * One reply with its child replies, from the comment component that short videos (type 21)
     * use too, with the same parameters as ShortVideoService.getReplyDetailList.
     */
    @GET("component/Comment/getStepCommentSubset")
    fun getReplyDetailList(@Query("id") xbbId: Long,
                           @Query("commentId") commentId: Long,
                           @Query("sort") sort: String,
                           @Query("offset") offset: Int,
                           @Query("limit") limit: Int,
                           @Query("type") type: Int = 21): Observable<Result<XBBReplyDetail>>

    /**
     * Same endpoint as commentRemovePraise; action 1 adds the praise, 2 removes it.
     */
    @FormUrlEncoded
    @POST("component/Comment/subSupport")
    fun commentAddPraise(@Field("id") xbbId: Long,
                         @Field("commentId") commentId: Long,
                         @Field("action") action: Int = 1,
                         @Field("type") type: Int = 21): Observable<Result<Response>>

    /**
     * Callers need not pass action here because the default 2 selects removal; an explicit action
     * argument would override it, so both functions can send either value.
     */
    @FormUrlEncoded
    @POST("component/Comment/subSupport")
    fun commentRemovePraise(@Field("id") xbbId: Long,
                            @Field("commentId") commentId: Long,
                            @Field("action") action: Int = 2,
                            @Field("type") type: Int = 21): Observable<Result<Response>>

    /**
     * The form of API.XBB_ADD_COMMENT_URL (see XBBDetailCommentExecutor): action 1 comments on the
     * post, action 2 replies to the comment commentId of the user parentId.
     */
    @FormUrlEncoded
    @POST("appinterface/Xbb/addComment")
    fun addComment(@Field("action") action: Int,
                   @Field("xbbid") xbbId: Long,
                   @Field("uid") uid: Long,
                   @Field("uname") uname: String,
                   @Field("content") content: String,
                   @Field("webLink") webLink: String,
                   @Field("deviceType") deviceType: Int,
                   @Field("parentId") parentId: Long,
                   @Field("parentName") parentName: String,
                   @Field("commentId") commentId: Long,
                   @Field("originalContent") originalContent: String): Observable<Result<XBBReplyResult>>

    /**
     * Here the comment id goes in the field cid rather than commentId; reason is a caller-supplied
     * string sent as given.
     */
    @FormUrlEncoded
    @POST("component/Comment/subReport")
    fun commentReport(@Field("id") xbbId: Long,
                      @Field("cid") commentId: Long,
                      @Field("reason") reason: String,
                      @Field("type") type: Int = 21): Observable<Result<Response>>
}
