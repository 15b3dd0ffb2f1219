/*
 * Result callback for the label list request: it hands the whole mapped ListResponse of
 * userLableBean items to the interactor for display.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

//标签列表加载成功
internal object LableListLoaded : BiConsumer<UserMessageInteractor, ListResponse<userLableBean>> {
    override fun accept(interactor: UserMessageInteractor, response: ListResponse<userLableBean>) {
        // The response is passed unchanged, so handling of a null or empty list is up to the
        // interactor.
        interactor?.userLableMemberInfo(response)
    }
}
