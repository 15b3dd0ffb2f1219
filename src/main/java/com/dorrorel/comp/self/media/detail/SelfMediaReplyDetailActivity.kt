/*
 * Routed activity that names SelfMediaReplyDetailFragment as its hosted class and relays reply
 * reports to the hosted fragment.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem

@Route(path = "/selfMedia/replyDetail")
class SelfMediaReplyDetailActivity : SelfMediaContainerActivity(), ISelfMediaReplyReportListener {

    override fun getClassName(intent: Intent?): String {
        return SelfMediaReplyDetailFragment::class.java.name
    }

    /**
     * Reports are forwarded only when the fragment implements ISelfMediaReplyReportListener;
     * otherwise the report is silently ignored.
     */
    override fun onReport(item: SelfMediaReplyDetailItem) {
        (fragment as? ISelfMediaReplyReportListener)?.onReport(item)
    }
}
