/*
 * Declares the calls used before and while publishing or editing a post: checking whether posting
 * is allowed in a forum, loading existing content for editing a thread, a reply or a travel post,
 * uploading POI info, loading category details, and validating an edited activity post. Every
 * method returns an RxJava Observable. All of them wrap the body in Result except
 * validatePostActivity, which yields a bare Response.
 */
package com.dorrorel.activity.ui.discovery.ApiService

import com.dorrorel.activity.ui.discovery.ParagraphExtendInfo
import com.dorrorel.activity.ui.travel.routeeditor.entity.SetGdPoiResp
import com.dorrorel.data.entity.PublishVerification
import com.dorrorel.data.entity.Response
import com.dorrorel.data.post.EditInfoResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PublishVerifyService {

    /**
     * 校验是否能发帖
     */
    @GET("bbs/Posts/jumpValidate")
    fun getVerification(
        @Query("forumId") forumId: Long = 0
    ): Observable<Result<PublishVerification>>


    /**
     * editInfo, replyEditInfo and travelEditInfo hit three different paths but all parse into
     * EditInfoResp; only replyEditInfo also needs a pid, typed Int here.
     */
    @GET("bbs/editInfo/index")
    fun editInfo(
        @Query("tid") tid: Long
    ): Observable<Result<EditInfoResp>>

    @GET("bbs/postsEdit/index")
    fun replyEditInfo(
        @Query("tid") tid: Long,
        @Query("pid") pid: Int
    ): Observable<Result<EditInfoResp>>

    @GET("bbs/travels/editDetail")
    fun travelEditInfo(
        @Query("tid") tid: Long
    ): Observable<Result<EditInfoResp>>

    /**
     * The whole payload travels in the single form field info.
     */
    @FormUrlEncoded
    @POST("bbs/travels/setgdpoi")
    fun setgdpoi(
        @Field("info") info: String
    ): Observable<Result<SetGdPoiResp>>


    /**
     * Looks up extended info for a category by categoryId alone.
     */
    @GET("bbs/posts/classifyInfo")
    fun getActivityInfo(
        @Query("categoryId") categoryId: Long
    ): Observable<Result<ParagraphExtendInfo>>


    /**
     * 发布活动 编辑用地址校验
     */
    @FormUrlEncoded
    @POST("bbs/Posts/checkEditThread")
    fun validatePostActivity(
        @Field("postType") postType: Int = 3,
        @Field("tid") tid: Long,
        @Field("forumId") forumId: Long,
        @Field("categoryId") categoryId: Long,
        @Field("categoryName") categoryName: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("activityAddress") activityAddress: String,
        @Field("startTime") startTime: Long,
        @Field("endTime") endTime: Long,
        @Field("actExpiration") actExpiration: Long,
        @Field("price") price: Int,
        @Field("number") number: Int,
        @Field("joinlimit") joinlimit: Int
    ): Observable<Response>
}
