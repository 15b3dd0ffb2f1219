/*
 * Starts a reply at one of three levels: the content itself, a top-level reply, or a child reply.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem

interface ISelfMediaReplyInteractor {
    fun reply()
    fun reply(parent: SelfMediaReplyItem)
    /**
     * childParent may be null, unlike the required parent.
     */
    fun replyChild(parent: SelfMediaReplyItem, childParent: SelfMediaChildReplyItem?)
}
