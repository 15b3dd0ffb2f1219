/*
 * Receives reply and praise taps from a list of child replies, always with the tapped view and the
 * parent reply.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View

import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem

interface ISelfMediaChildReplyListListener {
    fun onChildReplyListReply(view: View, parent: SelfMediaReplyItem, item: SelfMediaChildReplyItem?)
    /**
     * isPraised carries the praise state, and the child item may be null here as in the reply
     * callback.
     */
    fun onChildReplyListPraised(view: View, parent: SelfMediaReplyItem, isPraised: Boolean, item: SelfMediaChildReplyItem?)
}
