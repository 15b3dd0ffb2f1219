/*
 * Logs a thread-delete response and passes it on to the interactor's delete update.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

class DoThreadDeleteConsumer : BiConsumer<VideoDetailInteractor, Response> {
    override fun accept(interactor: VideoDetailInteractor, response: Response?) {
        LogUtils.json("加载成功 $response")
        // A null response is logged as null first and then throws at this call.
        interactor.updatedoThreadDelete(response!!)
    }
}
