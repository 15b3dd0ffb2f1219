/*
 * Declares the Retrofit calls for the ask-price flow. They send an SMS code to a mobile number,
 * commit an inquiry for a series with or without that code, and fetch recommended dealers for a
 * place and a car. Each call returns an RxJava Observable of Result, and the request is made on
 * subscription.
 */
package com.dorrorel.activity.ui.pub.service;

import com.dorrorel.data.entity.AskPriceDealersResp;
import com.dorrorel.data.entity.AskPriceSendCode;
import com.dorrorel.data.entity.CommitInquiryResp;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AskPriceService {

    @GET("newcar/AskPrice/sendCode")
    Observable<Result<AskPriceSendCode>> sendCode(@Query("mobile") String mobile);

    /**
     * Same endpoint as commitInquiry; this call also sends the sms_code parameter.
     */
    @GET("newcar/AskPrice/commitInquiry")
    Observable<Result<CommitInquiryResp>> checkCode(@Query("mobile") String mobile, @Query("pserid") long seriesId,
                                                     @Query("sms_code") String code);

    /**
     * The query keys, not the Java parameter names, are what is sent; for example series goes out
     * as seriesId.
     */
    @GET("ver903/Dealers/recommendDealers")
    Observable<Result<AskPriceDealersResp>> getRecommendDealers(@Query("cityId") long cityId, @Query("provinceId") long provinceId,
                                                                @Query("carId") long carId, @Query("seriesId") long series);


    @GET("newcar/AskPrice/commitInquiry")
    Observable<Result<CommitInquiryResp>> commitInquiry(@Query("mobile") String mobile, @Query("pserid") long seriesId);
}
