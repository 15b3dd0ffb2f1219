/*
 * Result callback for the user's own labels: it hands the label list from the response to the
 * interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor

import io.reactivex.functions.BiConsumer

//查看标签
internal object MyLabelsLoaded : BiConsumer<UserMessageInteractor, ListResponse<MyLabel>> {
    override fun accept(interactor: UserMessageInteractor, response: ListResponse<MyLabel>) {
        // A null list becomes an empty list, so getLabelSuccess always receives a non-null list.
        interactor?.getLabelSuccess(response.list ?: listOf())
    }
}
