/*
 * Declares Retrofit bindings for the wallet screens: the IDou count, monthly paged bill records,
 * the pending withdrawal amount and a withdrawal request. Each method targets an absolute URL and
 * returns a cold Observable of Result that sends its request on subscription.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.IDouInfo
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MyMoney
import com.dorrorel.comp.newcommunity.publish.data.TradeInfo
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IWalletService {



    /**
     * iDouInfo and iDouDetailed take uid as a string; iDouDetailed adds month and pages with page
     * and num.
     */
    @GET("https://m-api.community.example/smart-community/my/wallets/idoucount-message")  //爱豆数量信息
    fun iDouInfo(@Query("uid")uid: String): Observable<Result<IDouInfo>>

    //获取爱豆账单记录
    @GET("https://m-api.community.example/smart-community/my/wallets/idou-detailed")  //爱豆账单
    fun iDouDetailed(@Query("uid")uid: String,@Query("month")month: String,@Query("page")page: Int,@Query("num")num: Int): Observable<Result<ListResponse<TradeInfo>>>

    //获取待提现金额
    @GET("https://m-api.community.example/smart-community/my/wait-withdrawal/my-money")
    fun myMoney(): Observable<Result<MyMoney>>

    //请求用户提现
    @GET("https://m-api.community.example/smart-community/my/wait-withdrawal/add")
    fun withdraw(@Query("money")money: String): Observable<Result<Any>>


}
