package com.dorrorel.comp.geo.service

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 用户位置更新
 */
interface LocationUpdateService {

    /**
     * 位置更新
     */
    @GET("ver910/user/userCityChange")
    fun updateLocation(@Query("check_province_id") provinceId: Int, @Query("check_city_id") cityId: Int): Observable<Result<Any>>
}
