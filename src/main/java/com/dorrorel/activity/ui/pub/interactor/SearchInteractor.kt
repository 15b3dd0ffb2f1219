package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.comp.db.data.SearchHistory
import com.dorrorel.data.entity.CarBrandInfo
import com.dorrorel.data.entity.HotSearch

/**
 * 搜索页: 热搜词, 品牌信息与搜索历史的回调
 */
@JvmSuppressWildcards
interface SearchInteractor {
    fun onRequestSuccess(result: HotSearch?)
    fun onRequestFailure()
    fun onBrandInfoSuccess(brandInfo: CarBrandInfo?)
    fun onBrandInfoListSuccess(carBrandInfoList: List<CarBrandInfo>?)
    fun onBrandInfoFailure()
    fun loadHistorySuccess(histories: List<SearchHistory>?)
}
