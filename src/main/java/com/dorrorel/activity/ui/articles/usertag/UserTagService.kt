/*
 * Retrofit interface for the two user-tag endpoints: a GET that returns the tag list wrapped in
 * Result, and a form-encoded POST that sends the chosen tag ids as a form field and the device id
 * as a header, returning a plain Entity.
 */
package com.dorrorel.activity.ui.articles.usertag

import com.dorrorel.activity.ui.articles.usertag.entity.UserTagResp
import com.dorrorel.data.entity.Entity
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserTagService {

    /**
     * 用户标签列表请求。
     */
    @GET("appinterface/UserTag/userTagList")
    fun userTagList(): Observable<Result<UserTagResp>>

    /**
     * 该接口专门用于保存用户的兴趣，返回是否保存成功
     */
    @FormUrlEncoded
    @POST("appinterface/UserTag/userTagReport")
    fun userTagReport(@Field("tagIds") tagIds: String?, @Header("device-id") deviceId: String?): Observable<Entity>
}
