/*
 * Reports a task-list fetch as a possibly null list of TaskList or a bare error. It also has a
 * payload-free linSuccess signal.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.TaskList

/**
 *任务列表数据变更公用接口
 */
interface  TsakInteractor{
    /**
     * 获取任务列表数据成功
     */
    fun updateGreater(result: List<TaskList>?)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()

    fun linSuccess()
}
