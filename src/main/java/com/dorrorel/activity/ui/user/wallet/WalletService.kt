/*
 * Declares the wallet backend endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable of Result, and the request is made when a caller subscribes. GET methods send their
 * arguments as query parameters, and the @FormUrlEncoded POST methods send them as form fields.
 * Retrofit leaves out null query and field values, so nullable arguments can drop out of the
 * request. Paths have no leading slash and resolve against the Retrofit base URL.
 */
package com.dorrorel.activity.ui.user.wallet

import com.dorrorel.activity.ui.user.wallet.crash.entity.WalletInfoResp
import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp
import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.entity.SensitiveResp
import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp
import com.dorrorel.activity.ui.user.wallet.walletdetail.entity.WalletDetail
import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetailsResp
import com.dorrorel.activity.ui.user.wallet.walletsafety.entity.AliPaySignResp
import com.dorrorel.activity.ui.user.wallet.walletsafety.entity.AlipayUserInfoResp
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WalletService {

    /**
     * The auth code is sent as the auth_code query parameter, and a null authCode omits it.
     */
    @GET("wallet/User/getAlipayUserInfo")
    fun getAlipayUserInfo(@Query("auth_code") authCode: String?): Observable<Result<AlipayUserInfoResp>>
    @GET("wallet/user/getSign")
    fun getAlipayParams(): Observable<Result<AliPaySignResp>>
    @GET("wallet/User/sensitive")
    fun sensitive(@Query("userName") userName: String?): Observable<Result<SensitiveResp>>
    @FormUrlEncoded
    @POST("wallet/User/userSave")
    fun userSave(@Field("telephone") telephone: String?, @Field("pincode") pincode: String?, @Field("scene") scene: Int?, @Field("aliPay") aliPay: String?, @Field("userName") userName: String?, @Field("cardId") cardId: String?, @Field("pwd") pwd: String?, @Field("ypwd") ypwd: String?): Observable<Result<UserSaveResp>>
    @GET("wallet/WalletOder/walletInfo")
    fun walletInfo(): Observable<Result<WalletInfoResp>>
    @GET("wallet/WalletOder/orderDetail")
    fun getWalletDetail(@Query("id") id: Int): Observable<Result<WalletDetail>>
    /**
     * All three arguments are non-null Ints, so every request carries type, page and limit.
     */
    @GET("wallet/WalletOder/applyList")
    fun getWalletList(@Query("type") type: Int, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Result<WalletDetailsResp>>
    /**
     * amount is sent as a String form field next to pwd, and the reply uses the same PwdVerifyResp
     * type as pwdVerify.
     */
    @FormUrlEncoded
    @POST("wallet/WalletOder/applyOrder")
    fun applyOrder(@Field("amount") amount: String?, @Field("pwd") pwd: String?): Observable<Result<PwdVerifyResp>>
    @FormUrlEncoded
    @POST("wallet/WalletOder/pwdVerify")
    fun pwdVerify(@Field("pwd") pwd: String?): Observable<Result<PwdVerifyResp>>
    /**
     * The Float amount is written with its toString form, so 10.5f is sent as "10.5". The reply is
     * the generic Response entity.
     */
    @GET("wallet/WalletOder/applyDeductions")
    fun getTaxTips(@Query("amount") amount: Float): Observable<Result<Response>>

}
