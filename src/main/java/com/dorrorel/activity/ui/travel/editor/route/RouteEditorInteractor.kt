/*
 * Defines the callbacks a route-editor view must supply so its presenter can return verification
 * results, request failures, the built per-day route list with its day count, POI lookup results
 * and location-list refresh requests.
 */
package com.dorrorel.activity.ui.travel.editor.route

import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData
import com.dorrorel.activity.ui.travel.routeeditor.entity.SetGdPoiResp
import com.dorrorel.data.entity.PublishVerification

interface RouteEditorInteractor {

    /**
     * 账号验证状态成功
     */
    fun onLoadSuccess(data: PublishVerification)

    /**
     * 请求失败
     */
    fun onLoadFailure(message: String)

    /**
     * 初始化数据
     */
    fun showData(data: List<RouteBaseData>, dayNum: Int)

    /**
     * 获取cityId，poiId -成功
     */
    fun setGdPoiSuccess(data: SetGdPoiResp)

    /**
     * 更新地址列表
     */
    fun updateAddLocationInfo(mDayPosition: Int)

}
