/*
 * On success, logs the VideoDetail's string form with a load-succeeded prefix, then hands the same
 * object to the interactor's updateVideoDetail; this singleton keeps no per-request state.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequest2 : BiConsumer<VideoDetailInteractor, VideoDetail> {
    override fun accept(interactor: VideoDetailInteractor, detail: VideoDetail) {
        LogUtils.json("加载成功 $detail")
        interactor.updateVideoDetail(detail)

    }

}
