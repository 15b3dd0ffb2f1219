/*
 * Result callback for the second birthday-change registration: the server's errorCode decides
 * between a fixed success toast and the server's own message.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.entity.InformationEntity

import io.reactivex.functions.BiConsumer

internal object BirdayChangeSecondSuccess : BiConsumer<UserMessageInteractor, InformationEntity> {
    override fun accept(interactor: UserMessageInteractor, entity: InformationEntity) {
        // errorCode goes through toInt() before the comparison. A value of 1 shows the success
        // toast, and any other value, e.g. 0, shows entity.errorMsg. No interactor method is
        // called on either path.
        if (entity.errorCode.toInt().equals(1)){
            ToastUtil.toastShortMessage("修改成功")
        }else{
            ToastUtil.toastShortMessage(entity.errorMsg)
        }
    }
}
