/*
 * Declares the club HTTP API for Retrofit. It covers details, members, dynamics, points, ranking,
 * announcements, pinning, joining and leaving, creating and editing clubs, image upload and verify
 * codes. Each method maps to a relative path. GET methods send query parameters, the
 * @FormUrlEncoded POSTs send form fields, and uploadImage sends one multipart part. Every method
 * returns Observable<Result<T>>, so no request goes out until the caller subscribes. createClub
 * and editClub send the same fields, except that editClub adds qid.
 */
package com.dorrorel.comp.club

import com.dorrorel.comp.club.create.ImageListData
import com.dorrorel.comp.club.create.VerifyCodeData
import com.dorrorel.comp.club.data.ClubEditInfo
import com.dorrorel.comp.club.data.ClubResultData
import com.dorrorel.comp.club.details.clubannouncement.entity.AnnouncementResp
import com.dorrorel.comp.club.details.clubdynamic.entity.ClubDynamicResp
import com.dorrorel.comp.club.details.clubintegral.entity.ClubIntegralDetailsResp
import com.dorrorel.comp.club.details.clubmember.entity.ClubMenberResp
import com.dorrorel.comp.club.details.entity.ClubDetailsResp
import com.dorrorel.comp.club.details.entity.SignInResp
import com.dorrorel.comp.club.home.page.entity.ClubListResp
import com.dorrorel.comp.club.rank.ClubRankEntity
import com.dorrorel.comp.club.select.ClubSelectList
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit.create builds the implementation. The Observable return types need an RxJava call
 * adapter on that Retrofit instance. With one, each subscription sends the request again. Kotlin
 * default arguments, such as cache = false, are still sent as real values: CACHEQUERY=false goes
 * into the query string.
 */
interface ClubApiService {

    @FormUrlEncoded
    @POST("club/detail/addPoints")
    fun getAddPoints(@Field("clubId") clubId: Int, @Field("type") type: Int): Observable<Result<SignInResp>>

    //俱乐部详情
    @GET("club/detail/index")
    fun getDetailsData(@Query("clubId") clubId: Int, @Query("inviteCode") inviteCode: String, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubDetailsResp>>

    //俱乐部成员
    @GET("club/memberDetail/index")
    fun getMemberData(@Query("clubId") clubId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubMenberResp>>

    //俱乐部动态
    @GET("club/dynamic/index")
    fun getDynamicList(@Query("qid") clubId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubDynamicResp>>

    //退出、踢出、解散、转让
    @GET("club/detail/quitOutGroup")
    fun quitOutGroup(@Query("clubId") clubId: Int, @Query("action") action: Int, @Query("toUid") toUid: Int): Observable<Result<Response>>

    /**
     * Field names are sent exactly as written, so this form uses InviteCode with a capital I,
     * while getDetailsData sends inviteCode. The default empty strings are not left out of the
     * request. Retrofit still sends them as "InviteCode=" and "mobile=". Only a null value would
     * drop the field.
     */
    @FormUrlEncoded
    @POST("club/detail/joinGroup")
    fun joinGroup(@Field("clubId") clubId: Long, @Field("instructions") instructions: String, @Field("type") type: Int, @Field("InviteCode") inviteCode: String = "",@Field("mobile") mobile: String = ""): Observable<Result<ClubResultData>>

    //俱乐部积分
    @GET("club/detail/scoreList")
    fun getScoreList(@Query("clubId") clubId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("lastId") lastId: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubIntegralDetailsResp>>

    //俱乐部排名
    @GET("club/ranking/index")
    fun getClubRank(@Query("date") date: Long,
                    @Query("offset") offset: Int,
                    @Query("limit") limit: Int,
                    @Query("type") type: Int,
                    @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubRankEntity>>

    //新增俱乐部公告
    @FormUrlEncoded
    @POST("club/dynamic/addAnnouncement")
    fun addAnnouncement(@Field("qid") qid: Int,
                        @Field("content") content: String,
                        @Field("url") url: String): Observable<Result<Response>>

    //删除俱乐部公告
    @FormUrlEncoded
    @POST("club/dynamic/delAnnouncement")
    fun delAnnouncement(@Field("qid") qid: Int,
                        @Field("id") id: Int): Observable<Result<Response>>

    //俱乐部置顶
    @FormUrlEncoded
    @POST("club/dynamic/topSet")
    fun setTopStatus(@Field("qid") qid: Int,
                     @Field("_id") id: Long,
                     @Field("type") type: Int,
                     @Field("setType") setType: Int
    ): Observable<Result<Response>>

    //俱乐部公告
    @GET("club/dynamic/announcement")
    fun getAnnouncementList(@Query("qid") qid: Int): Observable<Result<AnnouncementResp>>

    @Multipart
    @POST("topic/Images/upImageForThread")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<Result<ImageListData>>

    /**
     * offset counts items rather than pages. With the default limit of 20, the third page is
     * offset=40. cityid defaults to 0 and is always sent.
     */
    @GET("club/detail/lists")
    fun getClubList(@Query("type") type: Int, @Query("offset") offset: Int = 0, @Query("limit") limit: Int = 20, @Query("cityid") cityid: Long = 0, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubListResp>>

    /**
     * This endpoint pages with page and pageSize instead of offset and limit. The uid is passed in
     * by the caller rather than filled in here.
     */
    @GET("club/myGroup/lists")
    fun getMyClubList(@Query("uid") uid: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ClubSelectList>>

    //创建俱乐部
    @FormUrlEncoded
    @POST("club/myGroup/addGroup")
    fun createClub(@Field("qname") qname: String,
                   @Field("qimg") qimg: String,
                   @Field("mobile") mobile: String,
                   @Field("uid") uid: Long,
                   @Field("wname") wname: String,
                   @Field("introduction") introduction: String,
                   @Field("cityid") cityid: Int,
                   @Field("pserid") pserid: Int,
                   @Field("pincode") pincode: String,
                   @Field("exemptReview") exemptReview: Int,
                   @Field("source") source: Int = 1): Observable<Result<ClubResultData>>


    //修改俱乐部
    @FormUrlEncoded
    @POST("club/myGroup/editGroup")
    fun editClub(@Field("qid") qid: Long,
                 @Field("qname") qname: String,
                 @Field("qimg") qimg: String,
                 @Field("mobile") mobile: String,
                 @Field("uid") uid: Long,
                 @Field("wname") wname: String,
                 @Field("introduction") introduction: String,
                 @Field("cityid") cityid: Int,
                 @Field("pserid") pserid: Int,
                 @Field("pincode") pincode: String,
                 @Field("exemptReview") exemptReview: Int,
                 @Field("source") source: Int = 1): Observable<Result<ClubResultData>>

    //获取创建俱乐部信息
    @GET("club/myGroup/editDetail")
    fun getEditDetail(@Query("clubId") type: Long): Observable<Result<ClubEditInfo>>

    //注册绑定手机 获取验证码
    @GET("ver816/Login/getVerifyCode")
    fun getVerifyCode(@Query("type") type: Int = 13, @Query("telephone") telephone: String): Observable<Result<VerifyCodeData>>

    //转让群主
    @GET("club/detail/chairmanTransfer")
    fun chairmanTransfer(@Query("clubId") clubId: Int, @Query("toUid") toUid: Int): Observable<Result<Response>>
}
