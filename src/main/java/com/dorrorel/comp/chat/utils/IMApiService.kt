/*
 * Declares the Retrofit endpoints the chat module uses for group add, quit and popup, dealer
 * lookup, user signature retrieval, push notices and call reporting. Each call returns an
 * Observable of Result that wraps its response entity.
 */
package com.dorrorel.comp.chat.utils

import com.dorrorel.comp.chat.data.StateReportInfo
import com.dorrorel.data.entity.AddGroupResp
import com.dorrorel.data.entity.DealerTelEntity
import com.dorrorel.data.entity.GroupPopupResp
import com.dorrorel.data.entity.IMNewUserSigResp
import com.dorrorel.data.entity.IMUserSigResp
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMApiService{
    /**
     * Retrofit leaves a null query argument out of the URL rather than sending it as an empty
     * value.
     */
    @GET("immessag/userGroup/add")
    fun addGroup(
        @Query("imId") imId: String?,
        @Query("groupId") groupId: String?,
        @Query("extension") extension: String?
    ): Observable<Result<AddGroupResp>>

    @GET("immessag/userGroup/popup")
    fun getPopup(
        @Query("imId") imId: String?,
        @Query("extension") extension: String?
    ): Observable<Result<GroupPopupResp>>

    /**
     * The pid argument is sent under the name pseid, and ImId is capitalized here, unlike the imId
     * used elsewhere. If a Kotlin caller omits cityId, cityid goes out as 0.
     */
    @GET("immessag/userChoice/getSalesAccount")
    fun getDealerInfo(
        @Query("pseid") pid: Long,
        @Query("mid") mid: Long,
        @Query("did") did: Long,
        @Query("ImId") imId: String?,
        @Query("statisticalId") statisticalId: String?,
        @Query("ext") ext: String?,
        @Query("cityid") cityId: Int = 0
    ): Observable<Result<DealerTelEntity>>


    @GET("immessag/userGroup/quit")
    fun quitChatGroup(
        @Query("imId") imId: String?,
        @Query("groupId") groupId: String?
    ): Observable<Result<Response?>>

    /**
     * There are two signature lookups: this one is keyed by uid, and the next one by jpushId, and
     * each returns its own response type.
     */
    @GET("smart-community/my/member/get-user-sig")
    fun getNewUserSig(
        @Query("uid") uid: String?
    ): Observable<Result<IMNewUserSigResp>>

    @GET("immessag/user/getUserSig")
    fun getUserSig(
        @Query("jpushId") id: String?
    ): Observable<Result<IMUserSigResp>>

    /**
     * This is a form-encoded POST, so the four values travel as fields in the request body rather
     * than in the URL.
     */
    @FormUrlEncoded
    @POST("immessag/push/pushNoticeInfo")
    fun sendPush(
        @Field("fromId") fromId: String?,
        @Field("imId") id: String?,
        @Field("type") type: Int,
        @Field("roomId") roomId: Int
    ): Observable<Result<Response?>>

    /**
     * The whole report is sent as one form field holding a single string, so callers must
     * serialize it before passing it in.
     */
    @FormUrlEncoded
    @POST("immessag/user/callToReport")
    fun uploadVideoCallInfo(@Field("reportInfo") reportInfo:  String?): Observable<Result<Any?>>


    /**
     * Only source has no default. A Kotlin caller that omits the others sends empty strings and
     * status 0, and Retrofit still writes those empty values into the query.
     */
    @GET("immessag/user/callStatus")
    fun reportImState(@Query("fromId") fromId: String? = "",
                      @Query("toId") toId: String? = "",
                      @Query("status") status: Int = 0,
                      @Query("source") source: Int,
                      @Query("roomId") roomId: String? = "",
                      @Query("ext") ext: String? = ""
    ): Observable<Result<StateReportInfo>>
}
