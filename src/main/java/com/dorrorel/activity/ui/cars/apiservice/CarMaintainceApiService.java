/*
 * Two Retrofit GET calls, each returning an RxJava Observable of Result: the upkeep costs of a
 * series, and a favorite action. Every argument is sent as a query parameter.
 */
package com.dorrorel.activity.ui.cars.apiservice;

import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Maintenance costs of a series (same path as API.CAR_SERIES_KEEPING) and the favorite toggle.
 */
public interface CarMaintainceApiService {

    @GET("appinterface/Car/seriesKeeping")
    Observable<Result<CarSeriesCosts>> getUpKeep(@Query("seriesId") long seriesId, @Query("carId") long carId, @Query("CACHEQUERY") boolean cache);

    @GET("ver920/myxcar/favoritesCar")
    Observable<Result<Response>> favoritesCar(@Query("action") String action, @Query("type") int type, @Query("id") long id);
}
