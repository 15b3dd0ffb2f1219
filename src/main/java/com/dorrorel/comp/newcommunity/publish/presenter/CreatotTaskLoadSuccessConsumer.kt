/*
 * Success callback for the creator task-list load in CreatotTaskCenterPresenter: it logs the whole
 * ListResponse, then hands only its list of CreatotTaskList entries to the interactor's
 * updateGreater.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskList
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor

import io.reactivex.functions.BiConsumer

internal object CreatotTaskLoadSuccessConsumer : BiConsumer<CreatotTsakInteractor, ListResponse<CreatotTaskList>> {
    override fun accept(interactor: CreatotTsakInteractor, response: ListResponse<CreatotTaskList>) {
        LogUtils.e("加载成功 $response")
        interactor.updateGreater(response.list)
    }
}
