/*
 * Declares the Retrofit endpoints for live comments: paged fetching of comments and of one
 * comment's replies, posting a reply, praising, cancelling a praise and reporting. GET calls put
 * their arguments in the query string, while the @FormUrlEncoded POST calls send each @Field as a
 * form body field. Each call returns an RxJava Observable wrapping Result of its response type.
 * Paging uses offset and limit, which default to the first 20 items.
 */
package com.dorrorel.comp.live.comment.service

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.comment.data.CommentReplyDetail
import com.dorrorel.comp.live.comment.data.LiveCommentEntity
import com.dorrorel.comp.live.comment.data.LiveCommentReplyResult
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin callers that omit an argument get its default filled in on every call, so addComment
 * reads uid and uname from LoginUtil at call time, not once. In getReplyDetailList the Kotlin
 * names differ from the keys sent: articleId goes out as rid and replyId as commentId.
 * cancelSupport takes cid before rid, the reverse of praiseComment's rid then commentId, so
 * passing the two Longs positionally is easy to swap. subReport sits under ver843/Cms rather than
 * ver846/Playclient.
 */
interface LiveBroadcastService {

    /**
     * 获取文章评论列表
     */
    @GET("ver846/Playclient/getStepCommentList")
    fun getStepCommentList(@Query(value = "rid") rid: Long = 2,
                           @Query(value = "offset") offset: Int = 0,
                           @Query(value = "limit") limit: Int = 20,
                           @Query(value = "sort") sort: String = "time")
            : Observable<Result<LiveCommentEntity>>

    /**
     * 获取文章评论回复列表
     */
    @GET("ver846/Playclient/getStepCommentSubset")
    fun getReplyDetailList(@Query(value = "rid") articleId: Long,
                           @Query(value = "commentId") replyId: Long,
                           @Query(value = "sort") sort: String = "ups",
                           @Query(value = "offset") offset: Int = 0,
                           @Query(value = "limit") limit: Int = 20)
            : Observable<Result<CommentReplyDetail>>


    /**
     * 添加评论回复
     */
    @FormUrlEncoded
    @POST("ver846/Playclient/addComment")
    fun addComment(@Field("rid") rid: Long,
                   @Field("content") content: String,
                   @Field("parentId") parentId: Long,
                   @Field("parentName") parentName: String,
                   @Field("commentId") commentId: Long,
                   @Field("originalContent") originalContent: String,
                   @Field("action") action: Int = 2,
                   @Field("uid") uid: Long = LoginUtil.getInstance().uidLong,
                   @Field("uname") uname: String = LoginUtil.getInstance().uname,
                   @Field("deviceType") deviceType: Int = 3)
            : Observable<Result<LiveCommentReplyResult>>


    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("ver846/Playclient/addPraises")
    fun addPraises(@Field("rid") rid: Long)
            : Observable<Result<Response>>

    /**
     * 干货点赞
     */
    @FormUrlEncoded
    @POST("ver846/Playclient/praiseComment")
    fun praiseComment(@Field("rid") rid: Long,
                      @Field("commentId") commentId: Long)
            : Observable<Result<Response>>


    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("ver846/Playclient/cancelSupport")
    fun cancelSupport(@Field("cid") cid: Long,
                      @Field("rid") rid: Long)
            : Observable<Result<Response>>
    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun subReport(@Field(value = "cid") cid: Long,
                  @Field(value = "reason") reason: String)
            : Observable<Result<Response>>

}
