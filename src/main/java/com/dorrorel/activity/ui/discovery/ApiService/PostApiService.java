/*
 * Declares Retrofit GET endpoints whose responses arrive as RxJava Observables of Result-wrapped
 * data: a paged list of enrolled users for a given tid, and the sub-forum list of a given forum.
 */
package com.dorrorel.activity.ui.discovery.ApiService;

import com.dorrorel.activity.ui.discovery.enrolllist.EnrollUsrInfo;
import com.dorrorel.data.entity.SubForumList;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PostApiService {
    /**
     * Paging is left to the caller: offset and limit go straight through as query parameters
     * alongside tid.
     */
    @GET("bbs/detail/activeInfo")
    Observable<Result<EnrollUsrInfo>> getEnrollUsrInfoList(@Query("tid") int tid,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit);
    /**
     * 获取指定版块下的子版块列表
     *
     * @param forumId 指定版块id
     * @return 回调
     */
    @GET("ver844/Forum/getsubForum")
    Observable<Result<SubForumList>> getSubForumList(@Query("forumId") Long forumId);
}
