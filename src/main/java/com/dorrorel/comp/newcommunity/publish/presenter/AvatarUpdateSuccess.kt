/*
 * Result callback for the avatar upload: when the response arrives on the main thread, it tells
 * the interactor the avatar was updated, without reading the entity.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.data.entity.InformationEntity

import io.reactivex.functions.BiConsumer

internal object AvatarUpdateSuccess : BiConsumer<UserMessageInteractor, InformationEntity> {
    override fun accept(interactor: UserMessageInteractor, entity: InformationEntity) {
            interactor?.updateAvatarSuccess()
    }
}
