/*
 * Success callback for CreatorTaskPresenter's task-list load: it logs the ListResponse and
 * forwards only its list of TaskList entries to the TsakInteractor's updateGreater.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor

import io.reactivex.functions.BiConsumer

internal object TaskLoadSuccessConsumer : BiConsumer<TsakInteractor, ListResponse<TaskList>>{
    override fun accept(interactor: TsakInteractor, response: ListResponse<TaskList>) {
        LogUtils.e("加载成功 $response")
        interactor.updateGreater(response.list)


    }
}
