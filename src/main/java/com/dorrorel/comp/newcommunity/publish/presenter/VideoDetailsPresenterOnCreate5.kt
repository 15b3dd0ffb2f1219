/*
 * On success, logs the Response's string form through LogUtils.json with a load-succeeded prefix,
 * then hands it to the interactor's updatedoCollection.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.data.entity.Response

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterOnCreate5 : BiConsumer<VideoDetailInteractor, Response> {

    override fun accept(interactor: VideoDetailInteractor, photoList: Response) {


        LogUtils.json("加载成功 $photoList")


        // The log runs before this call, so the response is recorded even if the update throws.
        interactor.updatedoCollection(photoList)


    }
}
