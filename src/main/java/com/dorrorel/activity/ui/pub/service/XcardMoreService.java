/*
 * Declares one Retrofit GET that fetches a page of a list by sid, using offset and limit paging.
 */
package com.dorrorel.activity.ui.pub.service;

import com.dorrorel.data.entity.XcardMoreResp;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XcardMoreService {

    @GET("feed/Recommend/getSpecialList")
    Observable<Result<XcardMoreResp>> getList(@Query("sid") int sid, @Query("limit") int limit,
                                              @Query("offset") int offset);
}
