package com.dorrorel.activity.ui.askprice

import com.dorrorel.activity.ui.askprice.entity.CarSeriseResp
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 预约电话相关网络方法
 */
interface AskPriceService {

    /**
     * 获取车系
     */
    @GET("ad/ad/getCarSerise")
    fun getCarSerise(@Query("id") id: Int, @Query("type") type: Int): Observable<Result<CarSeriseResp>>

    /**
     * 上传信息
     */
    @GET("ad/ad/pushInfo")
    fun pushInfo(@Query("drive_cs") drive_cs: String?,
                 @Query("drive_num") drive_num: String?,
                 @Query("name") name: String?,
                 @Query("mobile") mobile: String?,
                 @Query("cn_area") cn_area: String,
                 @Query("car_type") car_type: String):
            Observable<Result<Response>>
}
