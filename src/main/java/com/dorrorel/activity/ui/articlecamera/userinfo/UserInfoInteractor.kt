/*
 * Callbacks the presenter uses to hand list rows and pass-request results to its view, which is
 * implemented by `UserInfoFragment`.
 */
package com.dorrorel.activity.ui.articlecamera.userinfo

import com.dorrorel.activity.ui.articlecamera.entity.AttrBaseData
import com.dorrorel.data.entity.Response

interface UserInfoInteractor {

    /**
     * 请求结果回调 - 成功
     */
    fun onRefreshSuccess(data:Response)

    /**
     * 请求结果回调 - 失败
     */
    fun onRefreshFailure(msg:String)

    /**
     * 展示列表数据
     */
    fun showData(convertListData: ArrayList<AttrBaseData>)
}
