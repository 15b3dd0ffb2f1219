package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.bean.ContentDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.FansDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.GeneralDataCenter

/**
 * 数据总览Interactor
 */
interface GeneralSituationInteractor {

    /**
     * 内容数据上拉加载更多完成
     */
    fun loadMoreComplete()

    /**
     * 内容数据上拉加载更多没有数据了
     */
    fun loadMoreEnd()

    /**
     * 获取总览信息成功
     */
    fun getGeneralDataSuccess(data: GeneralDataCenter) {}

    /**
     * 获取总览信息失败
     */
    fun getGeneralDataFail(data: Any) {}

    /**
     * 获取内容信息成功
     */
    fun getContentAnalysisSuccess(data: ContentDataCenter?) {}

    /**
     * 获取内容信息失败
     */
    fun getContentAnalysisFail(data: Any) {}

    /**
     * 获取粉丝信息成功
     */
    fun getFansDataSuccess(data: FansDataCenter?) {}

    /**
     * 获取粉丝信息失败
     */
    fun getFansDataFail(data: Any) {}

    /**
     * 内容数据上拉加载更多
     */
    fun loadMoreList(data: ContentDataCenter?) {}

}
