/*
 * Declares the Retrofit endpoints for the self-media enrollment flow: a field list, the current
 * media info, a verification code, submitting a new enrollment, editing an existing one, and
 * uploading an image. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. Every call returns an Observable wrapping a Result,
 * and no request is sent until something subscribes to it.
 */
package com.dorrorel.comp.self.media.enroll

import com.dorrorel.comp.self.media.enroll.data.EnrollResultData
import com.dorrorel.comp.self.media.enroll.data.FieldListData
import com.dorrorel.comp.self.media.enroll.data.ImageData
import com.dorrorel.comp.self.media.enroll.data.UserInfoResp
import com.dorrorel.comp.self.media.enroll.data.VerifyCodeData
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

interface EnrollService {

    @GET("media/media/mediaFieldList")
    fun getFieldList(): Observable<Result<FieldListData>>

    @GET("media/media/getMedia")
    fun getUserInfo(): Observable<Result<UserInfoResp>>

    /**
     * Both values go as query parameters on a GET, so the telephone number is part of the request
     * URL.
     */
    @GET("ver816/Login/getVerifyCode")
    fun getVerifyCode(
        @Query("type") type: String,
        @Query("telephone") telephone: String
    ): Observable<Result<VerifyCodeData>>

    /**
     * Sent as a URL-encoded form. Callers may leave out otherUrl, and an empty string is then
     * posted for it.
     */
    @POST("media/media/addMedia")
    @FormUrlEncoded
    fun submitEnroll(
        @Field("name") name: String,
        @Field("introduction") introduction: String,
        @Field("icon") icon: String,
        @Field("domainClassify") domainClassify: Int,
        @Field("otherUrl") otherUrl: String = "",
        @Field("operateName") operateName: String,
        @Field("paperType") paperType: Int,
        @Field("paperNum") paperNum: String,
        @Field("paperFront") paperFront: String,
        @Field("paperCon") paperCon: String,
        @Field("pId") pId: Int,
        @Field("cId") cId: Int,
        @Field("operateTel") operateTel: String,
        @Field("checkNum") checkNum: String,
        @Field("operateEmail") operateEmail: String,
        @Field("mechanismName") mechanismName: String,
        @Field("mechanismCode") mechanismCode: String,
        @Field("mechanismImg") mechanismImg: String,
        @Field("type") type: Int
    ): Observable<Result<EnrollResultData>>

    /**
     * Unlike submitEnroll, this form has no domainClassify or otherUrl field but adds part, so a
     * field added to one request is not sent by the other.
     */
    @POST("media/media/editMedia")
    @FormUrlEncoded
    fun submitEnrollEdit(
        @Field("name") name: String,
        @Field("introduction") introduction: String,
        @Field("icon") icon: String,
        @Field("operateName") operateName: String,
        @Field("paperType") paperType: Int,
        @Field("paperNum") paperNum: String,
        @Field("paperFront") paperFront: String,
        @Field("paperCon") paperCon: String,
        @Field("pId") pId: Int,
        @Field("cId") cId: Int,
        @Field("operateTel") operateTel: String,
        @Field("checkNum") checkNum: String,
        @Field("operateEmail") operateEmail: String,
        @Field("mechanismName") mechanismName: String,
        @Field("mechanismCode") mechanismCode: String,
        @Field("mechanismImg") mechanismImg: String,
        @Field("type") type: Int,
        @Field("part") part: Int
    ): Observable<Result<EnrollResultData>>

    @Multipart
    @POST("media/upImage/upImage")
    fun uploadImage(
        @Part("type") type: Int,
        @Part file: MultipartBody.Part
    ): Observable<Result<ImageData>>

}
