/*
 * Receives reply outcomes: a new top-level reply, a child reply, or an error message.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem

interface ISelfMediaReplyResultInteractor {
    fun onReplySuccess(item: SelfMediaReplyItem)
    fun onReplyError(message: String)
    fun onChildReplySuccess(item: SelfMediaReplyItem)

    /**
     * Request codes 1001 to 1003, readable everywhere but settable only inside this companion;
     * they differ from the detail screen's codes 10003 to 10007.
     */
    companion object {
        var REPLY_REQUEST_CODE = 1001
            private set
        var CHILD_REPLY_REQUEST_CODE = 1002
            private set
        var CHILD_CHILD_REPLY_REQUEST_CODE = 1003
            private set
    }
}
