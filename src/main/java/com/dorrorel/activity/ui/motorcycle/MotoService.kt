/*
 * Declares the motorcycle GET endpoints: condition filters, filtered car results, brand info,
 * brand list, new launches, image sets, dealer info, dealer lists and car info. Each one returns
 * an RxJava Observable wrapping a Result of its response model. Callers such as MotoHomePresenter
 * obtain it through Retrofit.create and unwrap it with map(ResultFunc()). Every method except
 * motoInfo also sends a CACHEQUERY boolean query parameter.
 */
package com.dorrorel.activity.ui.motorcycle

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.MoreConditionResp
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MoreSelectResult
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerInfoResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandDetail
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarImageSetModel
import com.dorrorel.data.entity.CarSubBrands
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Kotlin fills in default argument values before the call reaches the Retrofit proxy. The defaults
 * are therefore sent as ordinary query values, e.g. getBrandList(0) sends type=0 and
 * CACHEQUERY=false.
 */
interface MotoService {
    /*1、条件查车　(筛选条件)*/
    @GET("motor/Brands/condition_more")
    fun getMoreConditionData(@Query("CACHEQUERY") cache: Boolean): Observable<Result<MoreConditionResp>>

    /*1、条件选车结果页 (获得查询结果)*/
    @GET("motor/Car/conditionalCarSelection")
    fun getSelectResult(@Query("action") action: Int,
                        @Query("cityId") cityId: Int,
                        @Query("sortType") sortType: Int,
                        @Query("offset") offset: Int,
                        @Query("limit") limit: Int,
                        @Query("pbid") pbid: String,
                        @Query("type") type: String,
                        @Query("production") production: String,
                        @Query("cylinder") cylinder: String,
                        @Query("cooling") cooling: String,
                        @Query("cyarrange") cyarrange: String,
                        @Query("disl") disl: String,
                        @Query("selectPrice") selectPrice: String,
                        @Query("CACHEQUERY") cache: Boolean): Observable<Result<MoreSelectResult>>
    /**
     * Uses the same path and query names as getBrandInfo. The two differ only in the model the
     * body is decoded into, MotoBrandDetail here and CarSubBrands there.
     */
    @GET("motor/Brands/brandInfo")
    fun getMotoBrandInfo(@Query("brandId") brandId: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<MotoBrandDetail>>

    /*车辆品牌基本信息 (获得查询结果)*/
    @GET("motor/Brands/brandInfo")
    fun getBrandInfo(@Query("brandId") brandId: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CarSubBrands>>

    /*新车品牌*/
    @GET("motor/brands/getBrandsList")
    fun getBrandList(@Query("type") type: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CarBrands>>
    /*摩托车发布/上市*/
    @GET("motor/NewCarMarket/index")
    fun getNewCarsLaunchList(@Query("type") type: Int,
                             @Query("monthId") monthId: Int,
                             @Query("offset") offset: Int,
                             @Query("limit") limit: Int,
                             @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<NewMotoLaunchResp>>

    /**
     * Ids are Long while offset and limit are Int; all seven values are always sent as query
     * parameters.
     */
    @GET("motor/img/getImgList")
    fun getImgList(@Query("cityId") cityId: Long,
                   @Query("categoryId") categoryId: Long,
                   @Query("seriesId") seriesId: Long,
                   @Query("carId") carId: Long,
                   @Query("offset") offset: Int,
                   @Query("limit") limit: Int,
                   @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CarImageSetModel>>


    /**
     * brandId defaults to 0, which is still sent as brandId=0 rather than omitted.
     */
    @GET("motor/MotorDealer/dealerInfo")
    fun dealerInfo(@Query("dealerId") dealerId: Long,@Query("brandId") brandId: Long = 0, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<MotoDealerInfoResp>>
    /**
     * Pages default to page 1 with 20 dealers per page; brandId 0 is sent the same way as in
     * dealerInfo.
     */
    @GET("motor/MotorDealer/dealerList")
    fun dealerList(@Query("cityId") cityId: Long, @Query("brandId") brandId: Long = 0,@Query("page") page: Int = 1, @Query("pageSize") pageSize: Int = 20, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<MotoDealersResp>>
    /**
     * This is the only endpoint here with no CACHEQUERY parameter.
     */
    @GET("motor/Car/carinfo")
    fun motoInfo(@Query("carId") carId: Long, @Query("cityId") cityId: Long,@Query("dealerId") dealerId: Long = 0): Observable<Result<MotoInfoResp>>

}
