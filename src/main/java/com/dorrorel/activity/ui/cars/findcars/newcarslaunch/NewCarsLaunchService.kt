package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after.NewCarsLaunchAfterBean
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新车上市
 */
interface NewCarsLaunchService {
    /**
     * 新车上市
     *
     * @param type    榜单类型
     * @param monthId 月份
     * @param offset  跳过多少  第一页 0 第二页 20
     * @param limit   默认20
     * 接口说明：返回上市车型信息
     */
    @GET("ver920/newcar/index")
    fun getNewCarsLaunch(
            @Query("type") type: Int,
            @Query("monthId") monthId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<NewCarsLaunch>>


    /**
     * 新车上市
     *
     * @param isFirst   榜单类型
     * @param type      车型分类
     * @param pageSize  每页条数，默认20
     * @param page      当前页码
     * @param monthId   车型月份
     */
    @GET("community/NewCar/index")
    fun getCommunityNewCarsLaunch(
            @Query("isFirst") isFirst: Int,
            @Query("type") type: Int,
            @Query("month") monthId: Int,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<NewCarsLaunchAfterBean>>

}
