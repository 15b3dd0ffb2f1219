/*
 * Forwards a successful Response to the interactor's updateReword; the photoList parameter is that
 * Response itself, passed on without any checks.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate47 : BiConsumer<VideoDetailInteractor, Response> {

    override fun accept(interactor: VideoDetailInteractor, photoList: Response) {

        interactor.updateReword(photoList)

    }
}
