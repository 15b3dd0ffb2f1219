/*
 * Closes the further-action view and sends the chosen share type to a ShareUtil call built from
 * the fragment's current share info. Share results go to the given listener.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener

class VideoDetailShareListener(
        private val actionView: FurtherActionView,
        private val fragment: VideoDetailFragment,
        private val listener: InitFavListener) : FurtherShareActionListener {

    override fun onShareCalled(type: Int) {
        actionView.close()
        // Nothing is shared when the fragment has no video detail info or that info has no share
        // info, but the view is still closed.
        fragment.mVideoDetailInfo?.apply {
            shareInfo?.let {
                when (type) {
                    1 -> {
                        if (it.isMiniApp()) {
                            ShareUtil.shareWeChatProgram(1, it.title, it.content,
                                    it.webLink, it.imageUrl, it.path, it.userName, listener)
                        } else {
                            ShareUtil.shareWeChat(1, it.title, it.content, it.webLink, it.imageUrl, listener)
                        }
                    }
                    2 -> ShareUtil.shareMoment(1, it.title, it.content,
                            it.webLink, it.imageUrl, listener)
                    3 -> ShareUtil.shareQQ(1, it.title, it.content,
                            it.webLink, it.imageUrl, listener)
                    4 -> ShareUtil.shareQZone(1, it.title, it.content,
                            it.webLink, it.imageUrl, listener)
                    5 -> ShareUtil.shareWeibo(1, it.title, it.imageUrl, listener)
                    // Type 8 builds a poster instead of sharing. Any type not listed, such as 6 or
                    // 7, falls back to sharing the web link.
                    8 -> fragment.createPoster(it)
                    else -> ShareUtil.shareLink(it.webLink, listener)
                }
            }
        }
    }
}
