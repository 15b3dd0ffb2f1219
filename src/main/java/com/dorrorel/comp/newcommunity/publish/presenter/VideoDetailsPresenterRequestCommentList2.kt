/*
 * On success, passes the CommentListBean unchanged to the interactor's updateCommentList, with no
 * logging and no checks on its contents before the hand-off.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestCommentList2 : BiConsumer<VideoDetailInteractor, CommentListBean> {
    override fun accept(interactor: VideoDetailInteractor, bean: CommentListBean) {

        interactor.updateCommentList(bean)


    }

}
