/*
 * Hosts a reply-detail fragment inside a container activity reachable by its router path, and
 * passes report events on to that fragment.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.pub.interactor.ICommonReplyReportListener
import com.dorrorel.data.entity.ReplyDetailItem

@Route(path = "/appcommon/replyDetail")
class ShortVideoReplyDetailActivity : FragmentContainerActivity(), ICommonReplyReportListener {

    /**
     * The intent is ignored, so every launch returns the same fragment class name.
     */
    override fun getClassName(intent: Intent?): String {
        return ShortVideoDetailReplyFragment::class.java.name
    }

    /**
     * Forwards only when the hosted fragment implements the listener; if it is null or of another
     * type, the safe cast makes this do nothing.
     */
    override fun onReport(item: ReplyDetailItem) {
        (fragment as? ICommonReplyReportListener)?.onReport(item)
    }

}
