/*
 * Reports a failed refresh to the list interactor using the throwable's own message, and a single
 * stateless instance is shared through the companion object.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

/**
 * 错误接收类
 */
class RefreshErrorConsumer : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, Throwable?> {

    companion object {
        private val instance = RefreshErrorConsumer()

        fun getInstance(): RefreshErrorConsumer {
            return instance
        }
    }

    override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, throwable: Throwable?) {
        // A null throwable or a null message falls back to an empty string, so the interactor
        // always receives a non-null text.
        interactor.onRefreshFailure(throwable?.message ?: "")
    }
}
