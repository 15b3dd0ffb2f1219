/*
 * Logs the response to a common comment deletion and passes it to the interactor's matching
 * handler.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

class DoXcommentDelCommonConsumer : BiConsumer<VideoDetailInteractor, Response> {
    override fun accept(interactor: VideoDetailInteractor, response: Response?) {
        LogUtils.json("加载成功 $response")
        // A null response is logged as null first and then throws at this call.
        interactor.doXcommentDelCommon(response!!)
    }
}
