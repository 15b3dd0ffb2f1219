/*
 * Reports an error to the paired ForumPagerInteractor by calling onFailure; the Throwable is never
 * inspected, so every error type is handled alike.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.ui.pub.interactor.ForumPagerInteractor
import io.reactivex.functions.BiConsumer

internal object ForumErrorConsumer : BiConsumer<ForumPagerInteractor, Throwable> {
    override fun accept(pagerInteractor: ForumPagerInteractor, throwable: Throwable?) {
        pagerInteractor.onFailure()
    }
}
