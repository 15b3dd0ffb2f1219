package com.dorrorel.activity.ui.discovery.ApiService;

import com.dorrorel.data.entity.PostMoveList;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PostMoveApiService {
    /**
     * Moves thread tid from forum fid to forum toFid; reason is shown to the author when sendNotice
     * is 1.
     */
    @FormUrlEncoded
    @POST("bbs/Posts/moveThread")
    Observable<Result<Response>> onRemovePost(@Field("fid") int fid,
                                              @Field("tid") int tid,
                                              @Field("reason") String reason,
                                              @Field("sendNotice") int sendNotice,
                                              @Field("toFid") int toFid);

    /**
     * Move options: the reasons to choose from and the target forums.
     */
    @GET("bbs/Posts/moveInfo")
    Observable<Result<PostMoveList>> getReasonList();
}
