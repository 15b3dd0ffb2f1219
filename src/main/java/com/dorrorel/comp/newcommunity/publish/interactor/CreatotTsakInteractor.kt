/*
 * Reports a task-list fetch as a possibly null list of CreatotTaskList or a bare error. It also
 * has a separate getDatasuccess signal that carries no payload.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskList

interface CreatotTsakInteractor {
    /**
     * 获取任务列表数据成功
     */
    fun updateGreater(result: List<CreatotTaskList>?)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()

    /**
     * 获取数据成功
     */
    fun getDatasuccess()
}
