/*
 * Handles a failed comment post by resetting the interactor's add-comment state, then showing and
 * logging the error's localized message.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.core.utils.ToastUtil

import io.reactivex.functions.BiConsumer

class AddCommentErrorConsumer : BiConsumer<VideoDetailInteractor, Throwable> {
    override fun accept(interactor: VideoDetailInteractor, e: Throwable?) {
        interactor.updateAddCommentError()
        // With a null throwable, the toast receives null and the log line ends in the text null.
        ToastUtil.toastShortMessage(e?.localizedMessage)
        LogUtils.e("加载失败 " + e?.localizedMessage)
    }

}
