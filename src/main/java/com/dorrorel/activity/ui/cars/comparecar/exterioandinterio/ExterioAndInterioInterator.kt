package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp

/**
 * 车形车态的回调界面
 */
interface ExterioAndInterioInterator {
    /**
     * 刷新成功
     */
    fun onRefreshSuccess(data: ModelsInfoResp)

    /**
     * 加载失败
     */
    fun onRefreshFailure(errMsg: String)

    /**
     * 加载缓存数据
     */
    fun onCacheSuccess(data: ModelsInfoResp)

    /**
     * 加载的列表为空
     */
    fun onRefreshEmpty()
}
