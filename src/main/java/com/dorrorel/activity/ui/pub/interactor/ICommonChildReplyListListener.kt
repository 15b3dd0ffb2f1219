/*
 * Lets a child reply row pass reply taps and praise toggles upward, with the clicked view, its
 * parent ReplyItem and the child item.
 */
package com.dorrorel.activity.ui.pub.interactor

import android.view.View
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.ReplyItem

interface ICommonChildReplyListListener {
    fun onChildReplyListReply(view: View, parent: ReplyItem, tag: ChildReplyItem)

    fun onChildReplyListPraised(view: View, parent: ReplyItem, isPraised: Boolean, tag: ChildReplyItem)
}
