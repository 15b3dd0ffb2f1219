/*
 * Treats any success value as a completed praise: it logs the value's string form, then calls
 * updatePraiseComment(true); the value's content never changes that flag.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestPraiseComment2 : BiConsumer<VideoDetailInteractor, Any> {
    override fun accept(interactor: VideoDetailInteractor, result: Any) {
        LogUtils.json("加载成功 $result")
        interactor.updatePraiseComment(true)

    }

}
