/*
 * Retrofit interface declaring the HTTP calls for this feature, each returning an RxJava
 * Observable of a Result wrapper. One call reads a page of tab items; the other submits
 * owner-verification details as a form-encoded POST.
 */
package com.dorrorel.activity.ui.usecar.service

import com.dorrorel.data.entity.CommEntity
import com.dorrorel.data.entity.LabelListResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Instances come from RetrofitManager.retrofit.create, which builds the requests from these
 * annotations.
 */
interface UseCarService {
    /**
     * 获取tab数据
     */
    @GET("feed/LabelList/getList")
    fun getUseCarItemData(@Query("type") type: Int,
                          @Query("offset") offset:Int = 0 ,
                          @Query("limit") limit: Int = 10,
                          @Query("CACHEQUERY")cache: Boolean = false): Observable<Result<LabelListResponse>>

    /**
     * 提交车主认证
     */
    @FormUrlEncoded
    @POST("ver900/Lovecar/addcar")
    fun postUseCarDriverInfo(@Field("czid") czid: Int,
                             @Field("carid") carId: Int,
                             @Field("pbid") pdId: Int,
                             @Field("pbname") pbname: String,
                             @Field("pserid") pserid: Long,
                             @Field("psername") psername: String,
                             @Field("mid") mid: Long,
                             @Field("mname") mname: String,
                             @Field("buytime") buyTime: Long,
                             @Field("car_province") provinceId: Long,
                             @Field("car_city") cityId: Long,
                             @Field("car_name") cityName: String,
                             @Field("isold") isOld: Int,
                             @Field("card_number") cardNum: String,
                             @Field("drivecard") driveCard: String,
                             @Field("license") license: String,
                             @Field("invoice") invoice: String): Observable<Result<CommEntity>>
}
