/*
 * Success callback for receiving a creator task: it logs the returned TaskTestList and calls the
 * interactor's getDatasuccess, which is given none of the returned data.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.TaskTestList
import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor

import io.reactivex.functions.BiConsumer

internal object CreatotTaskReceiveSuccessConsumer : BiConsumer<CreatotTsakInteractor, TaskTestList> {
    override fun accept(interactor: CreatotTsakInteractor, list: TaskTestList) {
        LogUtils.e("加载成功123 $list")
        interactor.getDatasuccess()
    }

}
