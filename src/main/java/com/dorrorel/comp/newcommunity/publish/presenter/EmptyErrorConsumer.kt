/*
 * Swallows an error without any toast, log or interactor call.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor

import io.reactivex.functions.BiConsumer

class EmptyErrorConsumer : BiConsumer<VideoDetailInteractor, Throwable> {
    /**
     * Both arguments are ignored, so an error routed here has no effect.
     */
    override fun accept(t1: VideoDetailInteractor, t2: Throwable?) {
    }
}
