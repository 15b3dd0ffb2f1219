/*
 * Takes an integer reason from the comment popup and switches over four PinLun reply codes; a
 * value matching none of them takes no branch.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack

class ReplyCommentCallback : OnVideoCommontBack {
    override fun onGetCommentText(reason: Int) {
        // TODO: 根据类型实现评论、回复的接口访问
        when (reason) {
            PinLun.REPLY_JUBAO -> {
            }
            PinLun.REPLY_TOP -> {
            }
            PinLun.REPLY_DEL -> {
            }
            PinLun.REPLY_KEY -> {
            }
        }
    }

}
