/*
 * On success, posts a NewPublishEvent built from fixed arguments to the default EventBus and then
 * logs the response; the interactor is never called, so only that event's subscribers react.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

import org.greenrobot.eventbus.EventBus

internal object VideoDetailsPresenterOnCreate50 : BiConsumer<VideoDetailInteractor, Response> {

    /**
     * The parameter accepts null, and a null response still posts the event and is logged as the
     * text null after the prefix.
     */
    override fun accept(interactor: VideoDetailInteractor, photoList: Response?) {

        EventBus.getDefault().post(NewPublishEvent("", 100, null))

        LogUtils.json("加载成功 $photoList")
    }
}
