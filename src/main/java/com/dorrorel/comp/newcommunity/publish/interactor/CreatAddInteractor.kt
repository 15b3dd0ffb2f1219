/*
 * Reports a fetch of CreatHjAddList items: a possibly null list on success, or a bare error
 * signal.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CreatHjAddList

interface CreatAddInteractor {

    /**
     * 获取数据成功
     */
    fun updateGreater(result: List<CreatHjAddList>?)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()
}
