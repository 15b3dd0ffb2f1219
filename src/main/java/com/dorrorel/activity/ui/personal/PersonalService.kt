package com.dorrorel.activity.ui.personal

import com.dorrorel.activity.ui.user.dynamic.entity.DynamicListResp
import com.dorrorel.activity.ui.user.homepage.origina.entity.PolymerizeEntity
import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.data.entity.PersonalCenterMsgNumber
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.data.entity.PersonalInfoAfter
import com.dorrorel.data.entity.PromotionRecommendEntities
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Description : 个人中心
 */
interface PersonalService {

    /**
     * 获取某个用户的详细信息
     */
    @GET("myxcar/user/userInfo")
    fun getUserInfo(@Query("uid") uid: Long,
                    @Query("source") source: Int = 1,
                    @Query("CACHEQUERY") cacheFirst: Boolean): Observable<Result<PersonalInfo>>

    /**
     * 刷新消息数
     */
    @GET("ver80/Msg/refreshMsgNum")
    fun refreshMsgNum(): Observable<Result<PersonalCenterMsgNumber>>

    /**
     * 个人中心推广消息获取
     */
    @GET("ver811/ad/recommend")
    fun getRecommend(): Observable<Result<PromotionRecommendEntities>>

    /**
     * 获取"我的"页面"工具"部分内容
     */
    @GET("ver848/cms/toolsList")
    fun getTools(@Query("CACHEQUERY") cacheFirst: Boolean,
                 @Query("ABTest") ab: String = "B"): Observable<Result<ToolSetListEntity>>

    /**
     * 主页-个人主页视频数量
     */
    @GET("shortvideo/release/getVideoStatus")
    fun getPolymerizeInfo(@Query("vid") vid: Long): Observable<Result<PolymerizeEntity>>

    /**
     * 主页-发表动态列表（图/视频/文字）
     */
    @GET("myxcar/Dynamic/fusion")
    fun getHomePageList(@Query("uid") uid: Long,
                        @Query("classId") classId: Int,
                        @Query("offset") offset: Int,
                        @Query("limit") limit: Int = 20,
                        @Query("source") source: Int = 1,
                        @Query("pushUser") pushUser: Int = 0,
                        @Query("pushLimit") pushLimit: Int = 10,
                        @Query("CACHEQUERY") cacheFirst: Boolean): Observable<Result<DynamicListResp>>

    /**
     * 获取用户中心数据
     */
    @GET("community/userCenter/index")
    fun userCenterInfo(@Query("uid") uid: Long,
                    @Query("source") source: Int = 1,
                    @Query("CACHEQUERY") cacheFirst: Boolean): Observable<Result<PersonalInfoAfter>>

}
