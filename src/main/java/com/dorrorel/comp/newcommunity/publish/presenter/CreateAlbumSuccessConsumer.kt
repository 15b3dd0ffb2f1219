/*
 * Success callback for the album-creation request: it logs the response serialized to JSON with
 * GsonUtils, then calls the interactor's createAlbumSuccess without passing the payload.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.CreateAlbumInteractor

import io.reactivex.functions.BiConsumer

internal object CreateAlbumSuccessConsumer : BiConsumer<CreateAlbumInteractor, Any> {
    override fun accept(interactor: CreateAlbumInteractor, o: Any?) {
        LogUtils.e("创建成功 ${GsonUtils.toJson(o)}")
        interactor.createAlbumSuccess()
    }
}
