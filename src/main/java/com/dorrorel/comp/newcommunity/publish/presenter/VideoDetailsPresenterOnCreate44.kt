/*
 * Forwards a successful Response unchanged to the interactor's updateReptort; the object holds no
 * fields, so its single instance can serve every call.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate44 : BiConsumer<VideoDetailInteractor, Response> {

    override fun accept(interactor: VideoDetailInteractor, response: Response) {
        interactor.updateReptort(response)
    }
}
