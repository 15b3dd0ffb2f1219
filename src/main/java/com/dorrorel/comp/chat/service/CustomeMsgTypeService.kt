/*
 * Declares the Retrofit endpoints behind custom chat messages. There is one configuration fetch
 * plus relation, message-count read and count-update calls keyed by puid. Each returns an
 * Observable of Result, and the three puid calls leave the payload type open as Any.
 */
package com.dorrorel.comp.chat.service

import com.dorrorel.data.entity.CustomMsgResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CustomeMsgTypeService {

    // 客户自定义消息配置
    @GET("immessag/userChoice/sendMessage")
    fun getCustomeMsg(): Observable<Result<CustomMsgResp>>

    //判断当前用户之间的关系
    @GET("smart-community/my/recommend/is-interconnect")
    fun getRelation(@Query("puid")puid : Int): Observable<Result<Any?>>

    //获取当前puid的用户消息个数
    @GET("smart-community/my/stranger-send/get-stranger-send-count")
    fun getMessageCount(@Query("puid")puid : Int): Observable<Result<Any?>>

    //发送消息给当前pid用户之后，更新当前puid的用户消息个数
    @GET("smart-community/my/stranger-send/set-stranger-send-count")
    fun setMessageCount(@Query("puid")puid : Int): Observable<Result<Any?>>

}
