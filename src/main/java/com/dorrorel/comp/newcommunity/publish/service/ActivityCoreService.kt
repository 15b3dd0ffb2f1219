/*
 * Retrofit declaration of a paged GET for the activity core-people list. limit defaults to 10, and
 * passing null leaves it out of the query.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.ActivityCoreListBean
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityCoreService {
    /**
     * 活动核心人物
     * @param page Int
     * @param limit Int
     * @return Observable<Result<ActivityCoreListBean>>
     */
    @GET("community/activity/getCreatorActivity")
    fun getActivityCoreList(
        @Query("page") page: Int,
        @Query("limit") limit: Int? = 10
    ): Observable<Result<ActivityCoreListBean>>
}
