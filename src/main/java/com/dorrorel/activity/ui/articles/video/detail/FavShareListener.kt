/*
 * Handles a choice in the further-actions sheet by closing the sheet and sharing the fragment's
 * video share info through the channel that the type code selects. Results go to the given
 * FavResultShareListener. Nothing is shared while the detail or its share info is null.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener

internal class FavShareListener(
    private val actionView: FurtherActionView,
    private val fragment: VideoDetailFragment,
    private val listener: FavResultShareListener
) : FurtherShareActionListener {
    override fun onShareCalled(type: Int) {
        // The sheet is closed before the null check, so it is dismissed even when there is nothing
        // to share.
        actionView.close()
        val shareInfo = fragment.mVideoDetailInfo?.shareInfo
        if (shareInfo != null) {
            // 1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo, 8 poster, otherwise copy link
            when (type) {
                // When the share info is marked as a mini app, WeChat gets a mini-program card,
                // which also needs path and userName. Otherwise it gets a plain web link.
                1 -> if (shareInfo.isMiniApp) {
                    ShareUtil.shareWeChatProgram(1, shareInfo.title, shareInfo.content,
                        shareInfo.webLink, shareInfo.imageUrl, shareInfo.path, shareInfo.userName, listener)
                } else {
                    ShareUtil.shareWeChat(1, shareInfo.title, shareInfo.content, shareInfo.webLink, shareInfo.imageUrl, listener)
                }
                2 -> {
                    ShareUtil.shareMoment(1, shareInfo.title, shareInfo.content, shareInfo.webLink, shareInfo.imageUrl, listener)
                }
                3 -> {
                    ShareUtil.shareQQ(1, shareInfo.title, shareInfo.content, shareInfo.webLink, shareInfo.imageUrl, listener)
                }
                4 -> {
                    ShareUtil.shareQZone(1, shareInfo.title, shareInfo.content, shareInfo.webLink, shareInfo.imageUrl, listener)
                }
                5 -> {
                    // Weibo takes only the title and the image, not the content or the web link.
                    ShareUtil.shareWeibo(1, shareInfo.title, shareInfo.imageUrl, listener)
                }
                // The fragment builds the poster, and this path does not report to the result
                // listener.
                8 -> fragment.createPoster(shareInfo)
                else -> {
                    // Codes 6, 7 and any other unlisted value land here.
                    ShareUtil.shareLink(shareInfo.webLink, listener)
                }
            }
        }
    }
}
