/*
 * Retrofit interface whose methods each return an RxJava Observable wrapping a HttpResult or
 * HttpArrayResult. Calls take place when the Observable is subscribed. Form-encoded endpoints send
 * @Field values in the body, while the others put their arguments in the query string. Paths that
 * start with "/" resolve against the host root and drop any path in the base URL. Paths without
 * the slash are appended to the base URL's path. Kotlin default arguments, such as pageSize = 10
 * or limit = 20, are filled in only when Kotlin callers omit them.
 */
package com.dorrorel.core.newframe.retrofit

import com.dorrorel.core.newframe.data.CitysBean
import com.dorrorel.core.newframe.data.CountysBean
import com.dorrorel.core.newframe.data.DetailsBean
import com.dorrorel.core.newframe.data.FocusListBean
import com.dorrorel.core.newframe.data.HttpArrayResult
import com.dorrorel.core.newframe.data.HttpResult
import com.dorrorel.core.newframe.data.LocateInfoExchangeBean
import com.dorrorel.core.newframe.data.MallHomeBean
import com.dorrorel.core.newframe.data.MyAddressBean
import com.dorrorel.core.newframe.data.ProvincesBean
import com.dorrorel.core.newframe.data.TagerPrizeBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 数据请求的接口
 */
interface ApiService {
    /**
     * 对帖子点赞
     */
    @POST("community/Thread/doThreadPraise")
    @FormUrlEncoded
    fun noteLike(
            @Field("tid")
            tid: Int?,
            @Field("uid")
            uid: String,
            @Field("uname")
            uname: String,
            @Field("type")
            type: Int?
    ): Observable<HttpResult<Any>>

    /**
     * 帖子举报
     */
    @POST("community/notes/addReport")
    @FormUrlEncoded
    fun report(
            @Field("tid")
            tid: Int?,
            @Field("uid")
            uid: String,
            @Field("type")
            type: String,
            @Field("reason")
            reason: String
    ): Observable<HttpResult<Any>>

    /**
     * 转发帖子数的上报
     */
    @POST("community/Thread/reportShare")
    @FormUrlEncoded
    fun reportShare(
            @Field("tid")
            tid: Int?,
            @Field("uid")
            uid: String,
            @Field("sourceIsMall")
            sourceIsMall: Int?
    ): Observable<HttpResult<Any>>

    /**
     * A GET request whose query parameter tid takes the value of the argument named id. Retrofit
     * omits null query values, so passing a null id or pid leaves that parameter out.
     */
    @GET("bbs/bbs/praiseNew")
    fun postLike(
            @Query("tid")
            id: Long?,
            @Query("pid")
            pid: Long?,
            @Query("action")
            action: String
    ): Observable<HttpResult<Any>>

    /**
     * Kotlin callers that omit source send source=2. For example, requestDetail(5) requests
     * community/Thread/detail?tid=5&source=2.
     */
    @GET("community/Thread/detail")
    fun requestDetail(@Query("tid") tid: Int, @Query("source") source: Int = 2): Observable<HttpResult<DetailsBean>>

    /**
     * This hits the same path as noteLike, but sends tid, uid, uname and type as query parameters
     * rather than form fields. Here uid is an Int and the result is a HttpArrayResult.
     */
    @POST("community/Thread/doThreadPraise")
    fun requestDetailsPraise(@Query("tid") tid: Int, @Query("uid") uid: Int,
                             @Query("uname") uname: String, @Query("type") type: Int): Observable<HttpArrayResult<Any>>

    /**
     * 请求地址列表
     */
    @GET("mall/address/index")
    fun requestAddressList(): Observable<HttpResult<MyAddressBean>>

    /**
     * 删除地址
     * @param id 地址id
     */
    @FormUrlEncoded
    @POST("mall/address/del")
    fun requestDeleteAddress(@Field("id") id: Int): Observable<HttpResult<Any>>
    /**
     * 添加或更新地址
     */
    @FormUrlEncoded
    @POST("/mall/address/save")
    fun addAddress(@Field("id") id: Int, @Field("name") uid: String, @Field("address") address: String,
                   @Field("mobile") mobile: String, @Field("provinceId") provinceId: Int, @Field("cityId") cityId: Int,
                   @Field("countyId") countyId: Int, @Field("isDefault") isDefault: Int): Observable<HttpResult<Any>>

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("mall/address/setDefault")
    fun requestSetDefault(@Field("id") id: Int): Observable<HttpResult<Any>>
    /**
     * 获取省市区通过name
     * @param provinceId:编辑时使用的参数,省id
     * @param cityId：编辑时使用的参数,市id
     * @param countyName：编辑使用的参数，被选中的县名称
     */
    @GET("/mall/city/locateInfoExchange")
    fun requestLocateInfoExchange(@Query("provinceId")provinceId: Int, @Query("cityId")cityId:Int,@Query("countyName")countyName: String?): Observable<HttpResult<LocateInfoExchangeBean>>

    /**
     * 获取商城首页数据
     */
    @GET("mall/index")
    fun requestMallHome(@Query("page") page: Int, @Query("pageSize") pageSize: Int = 10): Observable<HttpResult<MallHomeBean>>

    /**
     * 获取关注列表
     * @param page 页码
     * @param limit 每页显示的数量
     */
    @GET("merged/userCenter/followContentList")
    fun requestFocusList(@Query("page")page: Int, @Query("limit")limit:Int = 20): Observable<HttpResult<FocusListBean>>

    /**
     * 获取省的数据
     */
    @GET("/mall/city/provinces")
    fun requestProvinces(): Observable<HttpResult<ProvincesBean>>
    /**
     * 获取市的数据
     */
    @GET("/mall/city/citys")
    fun requestCitys(@Query("pid") pid: Int): Observable<HttpResult<CitysBean>>

    /**
     * 获取区的数据
     */
    @GET("/mall/city/countys")
    fun requestCountys(@Query("cid") cid: Int): Observable<HttpResult<CountysBean>>


    /**
     * 领取专属奖池
     */
    @POST("mall/draw")
    fun requestTagerPrize(): Observable<HttpResult<TagerPrizeBean>>

}
