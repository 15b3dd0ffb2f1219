/*
 * Result callback for saving labels: it broadcasts a RefreshLabel event, confirms with a toast,
 * then tells the interactor the labels were updated.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.event.RefreshLabel
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

import org.greenrobot.eventbus.EventBus

//保存我的标签
internal object LabelSaveSuccess : BiConsumer<UserMessageInteractor, ListResponse<userLableBean>> {
    override fun accept(interactor: UserMessageInteractor, response: ListResponse<userLableBean>) {
        // The event is posted before the toast and the interactor call, so RefreshLabel
        // subscribers hear of the save first. The response list is not read.
        EventBus.getDefault().post(RefreshLabel())
        ToastUtil.toastShortMessage("保存成功")
        interactor?.updateLabelSuccess()
    }
}
