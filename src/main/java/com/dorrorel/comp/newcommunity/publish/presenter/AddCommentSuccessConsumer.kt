/*
 * Logs a newly added comment, sets its user_is_ups field to "0" and passes it to the interactor.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor

import io.reactivex.functions.BiConsumer

class AddCommentSuccessConsumer : BiConsumer<VideoDetailInteractor, CommentLists>{
    override fun accept(interactor: VideoDetailInteractor, lists: CommentLists?) {
        LogUtils.json("加载成功 $lists")
        // The field is set before the update call, so the interactor sees the changed value; a
        // null list skips this and then throws below.
        lists?.user_is_ups="0"
        interactor.updateAddComment(lists!!)
    }
}
