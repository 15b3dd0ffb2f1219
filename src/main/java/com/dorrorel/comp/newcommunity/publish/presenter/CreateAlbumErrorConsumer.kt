/*
 * Error callback for the album-creation request: it logs the failure and passes the exception's
 * localized message to the interactor's createAlbumFailed.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.CreateAlbumInteractor

import io.reactivex.functions.BiConsumer

internal object CreateAlbumErrorConsumer : BiConsumer<CreateAlbumInteractor, Throwable> {
    override fun accept(interactor: CreateAlbumInteractor, e: Throwable) {
        LogUtils.e("创建失败 ${e.localizedMessage}")
        interactor.createAlbumFailed(e.localizedMessage)
    }
}
