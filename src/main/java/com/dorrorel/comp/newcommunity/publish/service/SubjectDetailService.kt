/*
 * Retrofit contract for topic detail and topic collection, with relative paths on the Retrofit
 * base URL. Defaults apply only when a Kotlin caller omits limit (6) or ctype (2). Because both
 * are nullable, passing null explicitly drops them from the query instead.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.CollectSubjectBean
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailBean
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SubjectDetailService {

    //    话题详情
    @GET("community/Topic/getTopicDetailInfo")
    fun getSubjectDetail(@Query("flag") flag: Int, @Query("id") id: Int, @Query("page") page: Int, @Query("limit") limit: Int? = 6): Observable<Result<SubjectDetailBean>>

    //    话题详情收藏接口
    @GET("community/Thread/doCollection")
    fun collectSubject(@Query("tid") tid: Int, @Query("uid") uid: Int, @Query("uname") uname: String, @Query("type") type: Int, @Query("ctype") ctype: Int? = 2): Observable<Result<CollectSubjectBean>>

}
