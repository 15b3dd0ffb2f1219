/*
 * Retrofit endpoints for the three selection steps: brands, then the series of a brand, then the
 * models of a series. Each call takes the id chosen in the step before and emits a Result wrapper.
 * filterType defaults to 1 for series and models but has no default for brands, and CACHEQUERY
 * defaults to false on all three.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector

import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarModelData
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesData
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarSelectorService {

    @GET("ver852/Brands/getBrandsList")
    fun getBrands(
        @Query("filterType") type: Int,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarBrands>>


    @GET("newcar/Brands/getBrandSeriesList")
    fun getSeries(
        @Query("brandId") brandId: Int,
        @Query("filterType") type: Int = 1,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarSeriesData>>


    @GET("newcar/Car/getModelList")
    fun getModels(
        @Query("seriesId") seriesId: Int,
        @Query("filterType") type: Int = 1,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarModelData>>
}
