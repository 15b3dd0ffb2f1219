package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.PowerBean
import com.dorrorel.comp.newcommunity.publish.data.SixinPressBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeContBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeSeevenBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatNeirBean

/**
 * 创作中心
 */
interface CreatteInteractor {
    /**
     * 获取创作中心数据成功
     */
    fun updateGreater(result: getCreatHomeBean?)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()


    /**
     * 爆款数据成功
     */
    fun updateHotSuccess(result: ListResponse<getCreatHomeContBean>?)

    /**
     * 爆款数据失败
     */
    fun updateHottError()

    /**
     * 七日排行成功
     */
    fun updateSevenSuccess(result: getCreatHomeSeevenBean?)

    /**
     * 七日排行失败
     */
    fun updateSevenError()

    /**
     * 内容数据成功
     */
    fun updateConttSuccess(result: ListResponse<getCreatNeirBean>?)

    /**
     * 内容数据失败
     */
    fun updateConttError()

    /**
     * 私信推荐成功
     */
    fun updateSixinSuccess(result: SixinPressBean?)

    /**
     * 私信推荐失败
     */
    fun updateSixintError()

    /**
     * 权益回调
     */
    fun updatePower(result: ListResponse<PowerBean>?)
}
