/*
 * Reports a nearby-location search: a possibly null list of SearchLocationItem, or an error
 * message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.bean.SearchLocationItem

/**
 * 类描述：获取到屏幕附近数据
 */
interface NewPublishChooseLocationInteractor {
    fun getAddressSuccess(
            locationList: List<SearchLocationItem>?
    )
    fun getAddressError(msg: String)
}
