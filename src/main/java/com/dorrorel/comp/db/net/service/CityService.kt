/*
 * Declares Retrofit GET endpoints for location, startup and hot-city data, which return the raw
 * ResponseBody for the caller to parse, and for short-video publish resources, whose response is
 * parsed into Result<ShortVideoResourceResp>.
 */
package com.dorrorel.comp.db.net.service

import com.dorrorel.comp.db.net.ShortVideoResourceResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

interface CityService {

    // 定位城市信息
    @GET("appinterface/Common/getLocationInfo")
    fun getLocationInfo(): Observable<ResponseBody>

    // 启动页接口
    @GET("appinterface/Common/getAppstartInfo")
    fun getAppstartInfo(): Observable<ResponseBody>

    // 热门城市接口
    @GET("appinterface/Common/getHotCityInfo")
    fun getHotCityInfo(): Observable<ResponseBody>

    // 短视频发布资源
    @GET("shortvideo/Release/getPublishSource")
    fun getShortVideoResource(@Query("type")type:Int): Observable<Result<ShortVideoResourceResp>>
}
