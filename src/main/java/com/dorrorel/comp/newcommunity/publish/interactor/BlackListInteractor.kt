/*
 * Reports a blacklist fetch: a possibly null list of BlackListBean on success, or a bare error
 * signal.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.BlackListBean

interface  BlackListInteractor{
    /**
     * 获取黑名单列表成功
     */
    fun updateGreater(result: List<BlackListBean>?)

    /**
     * 获取黑名单列表失败
     */
    fun updateGreaterError()
}
