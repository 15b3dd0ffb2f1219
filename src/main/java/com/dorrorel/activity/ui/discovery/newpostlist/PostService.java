/*
 * Declares the Retrofit endpoints for the forum post list screens: thread lists by forum, the
 * paged post feed, the forum header, recommended users, and two form-encoded writes that praise a
 * thread or follow a user. Each call returns an RxJava Observable wrapping a Result, so a request
 * is built only when a caller subscribes. Paging is by page number in noteList and by offset in
 * postList and refreshRecommendUser.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListHeaderResp;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListNoteBean;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity.PostListModel;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostService {
    /**
     * The Java parameter is named pid but is sent as the fid query value, and page counts pages
     * rather than items.
     */
    @GET("merged/thread/getThreadListByFid")
    Observable<Result<PostListNoteBean>> noteList(@Query("fid") int pid, @Query("limit") int limit, @Query("page") int page);

    /**
     * Every argument becomes a query parameter, and CACHEQUERY is sent as the text true or false.
     */
    @GET("feed/PostList/getlist")
    Observable<Result<PostListModel>> postList(@Query("forumId") long forumId,
                                               @Query("type") int type,
                                               @Query("sortType") int sortType,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset,
                                               @Query("isNormal") int isNormal,
                                               @Query("form") int form,
                                               @Query("CACHEQUERY") boolean cacheQuery);

    /**
     * Form-encoded POST, so the four fields go in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("community/Thread/doThreadPraise")
    Observable<Result<Response>> aikaLike(@Field("tid") int tid, @Field("uid") long uid, @Field("uname") String uName, @Field("type") int type);

    @GET("ver835/Bbs/iruser")
    Observable<Result<PostIrUserEntities>> refreshRecommendUser(@Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    Observable<Result<FollowResponse>> setFollow(@Field("action") int action, @Field("uid") long recommendId);

    @GET("ver910/Forum/relevant_forum")
    Observable<Result<PostListHeaderResp>> getHeader(@Query("forumId") int forumId, @Query("isNormal") int isNormal,
                                                     @Query("CACHEQUERY") boolean cacheQuery);
}
