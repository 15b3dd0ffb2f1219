/*
 * Declares the Retrofit endpoints for a self-media comment thread: top-level and second-level
 * comment lists, comments on an image within the article, posting comments and replies, liking and
 * unliking a comment, and reporting one. Every posting call goes to media/Comment/addcomment and
 * is told apart by its action value, 1 for the article, 2 for a reply to a comment and 3 for an
 * image, plus the extra fields that case needs. The list calls page with offset, default to a
 * limit of 20 and sort by "ups" unless told otherwise. Nothing here holds state: each call
 * describes one request whose Result arrives through the returned Observable.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetail
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItemList
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyResult
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Liking and unliking use different paths and different names for the comment id field, commentId
 * versus cid, though both send ctype 14 by default, as report does. In the posting calls, the uid
 * and uname defaults are read from LoginUtil each time a method is called without them.
 */
interface SelfMediaReplyDataSource {
    /**
     * 获取二级评论列表，不包含一级评论
     */
    @GET("media/Comment/getStepCommentSubset")
    fun getReplyDetailList(
            @Query("id") articleId: Long,
            @Query("commentId") replyId: Long,
            @Query("sort") sort: String = "ups",
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20): Observable<Result<SelfMediaReplyDetail>>

    /**
     * 获取一级评论列表
     */
    @GET("media/Comment/getStepCommentList")
    fun getReplyList(
            @Query("id") id: Long,
            @Query("offset") offset: Int,
            @Query("sort") sort: String = "ups",
            @Query("limit") limit: Int = 20): Observable<Result<SelfMediaReplyItemList>>

    /**
     * 回复文章
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun reply(
            @Field("id") articleId: Long,
            @Field("content") content: String,
            @Field("webLink") link: String = "",
            @Field("is_private") isPrivate: Int = 0,
            @Field("action") action: Int = 1,
            @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
            @Field("uname") userName: String = LoginUtil.getInstance().uname,
            @Field("deviceType") deviceType: Int = 3): Observable<Result<SelfMediaReplyResult>>

    /**
     * 回复文章中的图片
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun imageReply(
            @Field("id") articleId: Long,
            @Field("content") content: String,
            @Field("pid") pictureId: Long,
            @Field("imageUrl") pictureUrl: String,
            @Field("webLink") link: String = "",
            @Field("is_private") isPrivate: Int = 0,
            @Field("action") action: Int = 3,
            @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
            @Field("uname") userName: String = LoginUtil.getInstance().uname,
            @Field("deviceType") deviceType: Int = 3): Observable<Result<SelfMediaReplyResult>>

    /**
     * Replies to an existing comment. parentId, parentName, commentId (passed as parentReplyId)
     * and originalContent have no defaults and must be given. Because link comes before them with
     * a default, a caller can skip it only by naming the later arguments. The fields match
     * postChildReply in SelfMediaDetailDataSource one for one.
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun childReply(
            @Field("id") articleId: Long,
            @Field("content") content: String,
            @Field("webLink") link: String = "",
            @Field("parentId") parentId: Long,
            @Field("parentName") parentName: String,
            @Field("commentId") parentReplyId: Long,
            @Field("originalContent") parentContent: String,
            @Field("is_private") isPrivate: Int = 0,
            @Field("action") action: Int = 2,
            @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
            @Field("uname") userName: String = LoginUtil.getInstance().uname,
            @Field("deviceType") deviceType: Int = 3): Observable<Result<SelfMediaReplyResult>>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("cms/news/commentLike")
    fun addPraise(
            @Field("newsId") id: Long,
            @Field("commentId") replyId: Long,
            @Field("ctype") ctype: Int = 14): Observable<Result<Any>>

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("ver843/Cms/cancelSupport")
    fun removePraise(
            @Field("newsId") articleId: Long,
            @Field("cid") replyId: Long,
            @Field("ctype") ctype: Int = 14): Observable<Result<Any>>

    /**
     * 获取评论图片评论列表
     */
    @GET("ver843/Cms/getStepImgCommentList")
    fun getImageReplyList(
            @Query("id") id: Long,
            @Query("pid") pictureId: Long,
            @Query("img_url") pictureUrl: String,
            @Query("offset") offset: Int,
            @Query("sort") sort: String = "ups",
            @Query("limit") limit: Int = 20): Observable<Result<SelfMediaReplyItemList>>

    /**
     * 举报评论
     */
    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun report(
            @Field("cid") replyId: Long,
            @Field("reason") reason: String,
            @Field("ctype") ctype: Int = 14): Observable<Result<RequestResult>>
}
