/*
 * Routes a chosen share type to the matching ShareUtil call, using the fragment's share info, and
 * sends results to the shared result listener. Type 1 picks a mini-program or plain WeChat share,
 * types 2 to 5 use Moment, QQ, QZone and Weibo, type 8 draws a share picture, and any other value
 * shares the bare link. Nothing is shared when the fragment has no share info.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.R
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.data.entity.PicShareInfo

class ShortVideoDetailsShareListener(
        private val view: FurtherActionView,
        private val fragment: ShortVideoDetailsFragment,
        private val listener: ShortVideoDetailsShareResultListener) : FurtherShareActionListener {

    override fun onShareCalled(shareType: Int) {
        view.close()
        val info = fragment.mShareInfo
        // Without share info the call ends here, after the panel has already closed.
        if (info != null) {
            when (shareType) {
                1 -> if (info.isMiniApp) {
                    ShareUtil.shareWeChatProgram(1, info.title, info.content,
                            info.webLink, info.imageUrl, info.path, info.userName,
                            listener)
                } else {
                    ShareUtil.shareWeChat(1,
                            info.title,
                            info.content, info.webLink, info.imageUrl, listener)
                }
                2 -> ShareUtil.shareMoment(1, info.title,
                        info.content, info.webLink,
                        info.imageUrl,
                        listener)
                3 -> ShareUtil.shareQQ(1, info.title,
                        info.content, info.webLink,
                        info.imageUrl,
                        listener)
                4 -> ShareUtil.shareQZone(1, info.title,
                        info.content, info.webLink,
                        info.imageUrl, listener)
                // Weibo takes a single text, built from the title, a space, the web link and then
                // a resource suffix.
                5 -> ShareUtil.shareWeibo(1,
                        info.title + " " + info.webLink + fragment.getString(
                                R.string.text_https_share_post_weibo), info.imageUrl, listener)
                8 -> {
                    // Fills a picture-share description from the share info and the detail info;
                    // missing detail fields fall back to null, or to 0 for authLevel and vip.
                    PicShareInfo().run {
                        coverPic = info.imageUrl
                        title = info.title
                        describe = info.content
                        shareLink = info.webLink
                        userName = fragment.mDetailInfo?.authorName
                        portraitPath = fragment.mDetailInfo?.icon
                        authLevel = fragment.mDetailInfo?.mediaType ?: 0
                        vip = fragment.mDetailInfo?.isVip ?: 0
                        isVideo = true
                        // The aspect ratio is set only when both cover sides are positive; for
                        // example, 720 by 1280 gives 0.5625. Otherwise it keeps its default.
                        if ((fragment.mDetailInfo?.coverWidth
                                        ?: 0) > 0 && (fragment.mDetailInfo?.coverHeight
                                        ?: 0) > 0) {
                            aspectRatio = fragment.mDetailInfo!!.coverWidth!!.toFloat() / fragment.mDetailInfo!!.coverHeight!!
                        }

                        // The drawing helper is created once, on first use, and reused by later
                        // shares.
                        if (fragment.mDrawSharePicUtil == null) {
                            fragment.mDrawSharePicUtil = DrawSharePicUtil(view.context, fragment)
                        }

                        fragment.mDrawSharePicUtil?.createSharePic(this, 2007)
                    }
                }
                else -> ShareUtil.shareLink(info.webLink, listener)
            }
        }
    }
}
