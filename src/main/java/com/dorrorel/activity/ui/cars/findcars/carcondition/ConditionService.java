/*
 * Declares the Retrofit endpoints used by the car-condition screens: the brand list, the extra
 * condition groups for a column, and the filtered car results. Each method returns an RxJava
 * Observable that wraps a Result. Every call also sends a CACHEQUERY boolean, and what that flag
 * does is decided outside these declarations.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition;

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.MoreConditionResp;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarConditionResult;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getBrandData sends its int argument under the query name type, not pbid. In
 * getConditionResultData, Retrofit leaves out of the URL any String filter passed as null, so only
 * the chosen filters reach the server. The int action, column, sort and paging values are always
 * sent.
 */
public interface ConditionService {

    /**
     * 获取品牌列表数据服务
     */
    @GET("ver920/Brands/getSelectBrandsList")
    Observable<Result<CarBrands>> getBrandData(
            @Query("type") int pbid,
            @Query("CACHEQUERY") boolean cache);

    /**
     * 更多条件接口
     */
    @GET("ver920/Brands/condition_more")
    Observable<Result<MoreConditionResp>> getMoreConditionData(
            @Query("column") int column,
            @Query("CACHEQUERY") boolean iscached
    );

    /**
     * 筛选结果
     */
    @GET("ver920/Car/conditionalCarSelection")
    Observable<Result<CarConditionResult>> getConditionResultData(
            @Query("action") int action,
            @Query("column") int column,
            @Query("sortType") int sortType,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("pbid") String pbid,
            @Query("price") String price,
            @Query("level") String level,
            @Query("nation") String nation,
            @Query("producer") String producer,
            @Query("displacement") String displacement,
            @Query("door") String door,
            @Query("chair") String chair,
            @Query("working") String working,
            @Query("drive") String drive,
            @Query("energy") String energy,
            @Query("endurance_mileage") String endurance_mileage,
            @Query("transmission") String transmission,
            @Query("frame") String frame,
            @Query("config") String config,
            @Query("priceType") String priceType,
            @Query("CACHEQUERY") boolean iscached
    );
}
