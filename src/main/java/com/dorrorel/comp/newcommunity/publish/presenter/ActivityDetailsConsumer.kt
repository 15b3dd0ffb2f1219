/*
 * Forwards the data of a fetched activity detail result to the interactor that the caller pairs
 * with it.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.newframe.data.ActivityDetailOuter

import io.reactivex.functions.BiConsumer

class ActivityDetailsConsumer : BiConsumer<VideoDetailInteractor, ActivityDetailOuter> {
    override fun accept(interactor: VideoDetailInteractor, outer: ActivityDetailOuter?) {
        // A null outer throws here, so the interactor is never reached.
        interactor.responseActivityDetails(outer!!.data)
    }
}
