/*
 * Result callback for the city change: the returned errorCode selects between a fixed success
 * toast and the server's error message.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.InformationEntity

import io.reactivex.functions.BiConsumer

internal object CityChangeSuccess : BiConsumer<UserMessageInteractor, InformationEntity> {
    override fun accept(interactor: UserMessageInteractor, entity: InformationEntity) {
        // toInt() converts errorCode before it is compared with 1. Only 1 counts as success, and
        // any other value shows errorMsg. Nothing is passed to the interactor.
        if (entity.errorCode.toInt().equals(1)){
            ToastUtil.toastShortMessage("修改成功")
        }else{
            ToastUtil.toastShortMessage(entity.errorMsg)
        }

    }
}
