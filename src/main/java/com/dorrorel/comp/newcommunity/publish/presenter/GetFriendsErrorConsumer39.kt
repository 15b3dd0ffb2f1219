/*
 * Reports a failed friends request to the interactor with the fixed network-error string resource
 * and ignores the throwable's own message.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

class GetFriendsErrorConsumer39 : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, e: Throwable?) {
        // The text is looked up through the application context on each call rather than held in a
        // field.
        val errorText = sGetApplicationContext().getString(R.string.basicui_text_net_error)
        interactor.getFriendsError(errorText)
    }
}
