/*
 * Forwards a parsed PostJsResult to the interactor's load-success callback without inspecting or
 * changing it.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.data.entity.PostJsResult

import io.reactivex.functions.BiConsumer

internal object MakeJsRequestsOnSuccess : BiConsumer<PostDetailInteractor, PostJsResult> {
    override fun accept(interactor: PostDetailInteractor, result: PostJsResult) {
        interactor.onLoadSuccess(result)
    }
}
