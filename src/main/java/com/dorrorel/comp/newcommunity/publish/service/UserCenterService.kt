/*
 * Retrofit contract for the user center: creator statistics, draft and release lists, praise and
 * collection history, albums, collection lists, member and label info, and liking. Paths built
 * from BASE_URL or BASE_HOST are absolute and always hit that host. The community/... paths are
 * relative and follow the Retrofit base URL, so a single service instance talks to both. Paging is
 * sent as page/num on BASE_URL endpoints and as page/limit on the relative topic and label
 * endpoints. The uid type varies (Long, Int, String) per endpoint, so callers convert it to match.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.bean.ContentDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.FansDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.GeneralDataCenter
import com.dorrorel.comp.newcommunity.publish.data.AlbumContent
import com.dorrorel.comp.newcommunity.publish.data.AlbumData
import com.dorrorel.comp.newcommunity.publish.data.CollectContent
import com.dorrorel.comp.newcommunity.publish.data.CollectNumBean
import com.dorrorel.comp.newcommunity.publish.data.CollectionData
import com.dorrorel.comp.newcommunity.publish.data.EditorInfoBean
import com.dorrorel.comp.newcommunity.publish.data.GambitData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.PraiseContent
import com.dorrorel.comp.newcommunity.publish.data.UserContent
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.data.entity.LabelListResponse
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserCenterService {

    //内容数据统计  按orderField排序
    @GET("$BASE_URL/creator/statistics/threads")
    fun threadsData(@Query("orderField") orderField: String, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ContentDataCenter>>

    //账号整体数据
    @GET("$BASE_URL/creator/statistics/account")
    fun accountData(@Query("dateType") dateType: String): Observable<Result<GeneralDataCenter>>

    //根据tid单条流数据
    @GET("$BASE_URL/creator/statistics/threads-details")
    fun accountDataBySingleContent(@Query("dateType") dateType: String, @Query("tid") tid: String): Observable<Result<GeneralDataCenter>>

    //    粉丝数据
    @GET("$BASE_URL/creator/statistics/fans")
    fun fansData(@Query("dateType") dateType: String): Observable<Result<FansDataCenter>>

    //    用户下的草稿箱
    @GET("$BASE_URL/threads/threads-draft-lists")
    fun draftContents(): Observable<Result<ListResponse<UserContent>>>

    //    用户下的发布箱
    @GET("$BASE_URL/threads/threads-release-lists")
    fun releaseContents(@Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<UserContent>>>

    //    用户下的点赞记录
    @GET("$BASE_URL/my/praise/threads-praise")
    fun queryPraiseContents(@Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<PraiseContent>>>

    //    用户下的收藏记录
    @GET("$BASE_URL/my/collect/collect-threads-all")
    fun queryCollectContents(@Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<CollectContent>>>

    //    话题下的收藏记录
    @GET("community/topic/getCollectTopicList")
    fun queryCollectTopics(@Query("uid") uid: Long, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Result<ListResponse<GambitData>>>

    //    添加到专辑时查询收藏内容
    @GET("$BASE_URL/my/collect/collect-threads")
    fun queryAddCollectContents(@Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<CollectContent>>>

    //    查询专辑
    @GET("$BASE_URL/my/album/query-album")
    fun queryAlbum(@Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<AlbumData>>>

    //    查询专辑下的数据
    @GET("$BASE_URL/my/album/query-album-content")
    fun queryAlbumContents(@Query("id") id: String, @Query("uid") uid: Long, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<AlbumContent>>

    //    添加专辑
    @FormUrlEncoded
    @POST("$BASE_URL/my/album/edit-album")
    fun addAlbum(@Field("title") title: String, @Field("introduce") introduce: String): Observable<Result<Any>>

    //    添加内容到专辑
    @FormUrlEncoded
    @POST("$BASE_URL/my/album/edit-album-content")
    fun editAlbumContent(@Field("id") id: String, @Field("type") type: Int, @Field("tids") tids: String): Observable<Result<Any>>

    //    我的收藏
    @GET("$BASE_URL/my/collect/collection-lists")
    fun collectionList(@Query("fuid") uid: Long): Observable<Result<ListResponse<CollectionData>>>

    //    他人收藏
    @GET("$BASE_URL/others-collect/collection-lists")
    fun otherCollectionList(@Query("fuid") uid: Long): Observable<Result<ListResponse<CollectionData>>>

    //查询爱咖信息
    @GET("community/User/getUserInfo")
    fun getXcarMemberInfo(@Query("uid") uid: Int): Observable<Result<XcarMemberInfoBean>>

    //查询爱卡会员信息
    @GET("$BASE_URL/my/member/memberinfo")
    fun getMemberInfo(@Query("uid") uid: Long): Observable<Result<MemberInfo>>

    //查询用户标签信息
    @GET("community/UserCenter/getOrgListByAuthor")
    fun getOrgListByAuthor(@Query("uid") uid: Long, @Query("type") type: Int, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Result<LabelListResponse>>

    //查询用户主页用户信息
    @GET("community/UserCenter/editorIndex")
    fun getOrgListByAuthor(@Query("uid") uid: Long): Observable<Result<EditorInfoBean>>

    //内容点赞
    @GET("$BASE_URL/my/set-praise/praise-threads")
    fun like(@Query("tid") tid: String): Observable<Result<Any>>

    /**
     * Relative GET that reuses XcarMemberInfoBean, the same response type as getXcarMemberInfo, so
     * both are parsed by one bean.
     */
    @GET("community/userCenter/checkUserIsShowVideo")
    fun getUserIsShowVideo(@Query("uid") uid: Int): Observable<Result<XcarMemberInfoBean>>

    //查询收藏数
    @GET("community/topic/getCollectNums")
    fun collectNum(@Query("uid") uid: String): Observable<Result<CollectNumBean>>

    /**
     * Declared the same as SearchService.aikaLike, with the absolute BASE_HOST path.
     * VideoDetailsService.doThreadPraise posts to the same path, but relatively and with nullable
     * fields, so the two can reach different hosts when the Retrofit base URL is not BASE_HOST.
     */
    @FormUrlEncoded
    @POST("$BASE_HOST/community/Thread/doThreadPraise")
    fun aikaLike(@Field("tid") tid: Long, @Field("uid") uid: Int, @Field("uname") uname: String, @Field("type") type: Int): Observable<Result<Response>>


}
