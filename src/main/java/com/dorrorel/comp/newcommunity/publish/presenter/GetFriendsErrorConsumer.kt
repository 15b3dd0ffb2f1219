/*
 * Turns a failed friends request into the app's network-error string and hands it to the
 * interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

class GetFriendsErrorConsumer : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, e: Throwable?) {
        // The throwable is ignored, so every failure gets the same text, read through the
        // application context.
        val errorText = sGetApplicationContext().getString(R.string.basicui_text_net_error)
        interactor.getFriendsError(errorText)
    }
}
