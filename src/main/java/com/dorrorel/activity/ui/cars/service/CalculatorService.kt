/*
 * Declares Retrofit endpoints for the car price calculator, insurance price inquiries and an
 * encryption key. Each returns an Observable of Result, and Kotlin callers that omit an argument
 * send the default shown.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.CalculatorResp
import com.dorrorel.data.entity.CarInsuranceResult
import com.dorrorel.data.entity.EncryptKey
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CalculatorService {
    /**
     * A caller that passes only mid sends eprice=0.
     */
    @GET("ver821/tool/carCalculatorNew")
    fun getCalculatorData(
            @Query("mid") id: Long,
            @Query("eprice") price: Int = 0
    ): Observable<Result<CalculatorResp>>

    /**
     * Sent as a form-encoded POST body. Only carNumber has no default, and isNewCar defaults to
     * "1".
     */
    @FormUrlEncoded
    @POST("ver834/insurance/askPrice")
    fun getAskPrice(
            @Field("name") name: String = "",
            @Field("tel") tel: String = "",
            @Field("cityId") cityId: String = "",
            @Field("carNumber") carNumber: String,
            @Field("isNewCar") isNewCar: String = "1"
    ): Observable<Result<CarInsuranceResult>>

    @GET("ver813/AskPrice/askSecretInfo")
    fun getEncryptKey(): Observable<Result<EncryptKey>>
}
