/*
 * Passes a successful Response straight to the interactor's updatedoThreadNoInterest without
 * logging, checking or reshaping it in any way.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate41 : BiConsumer<VideoDetailInteractor, Response> {

    override fun accept(interactor: VideoDetailInteractor, response: Response) {
        interactor.updatedoThreadNoInterest(response)
    }
}
