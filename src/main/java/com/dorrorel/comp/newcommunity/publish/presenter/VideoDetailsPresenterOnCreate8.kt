/*
 * On success, logs the Response with a load-succeeded prefix and then passes it unchanged to the
 * interactor's updatedoThreadPraise, so the log precedes the update.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate8 : BiConsumer<VideoDetailInteractor, Response> {
    override fun accept(interactor: VideoDetailInteractor, response: Response) {
        LogUtils.json("加载成功 $response")
        interactor.updatedoThreadPraise(response)

    }

}
