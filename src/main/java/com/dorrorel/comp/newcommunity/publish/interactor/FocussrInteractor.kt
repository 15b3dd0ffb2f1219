/*
 * Reports a follow-list page as a possibly null list of FocussList together with last_page, or a
 * bare error. It also has a payload-free guanzSuccess signal.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.FocussList

interface  FocussrInteractor{
    /**
     * 获取关注列表数据成功
     */
    fun updateGreater(result: List<FocussList>?, last_page:Int)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()

    /**
     * 关注成功
     */
    fun guanzSuccess()

}
