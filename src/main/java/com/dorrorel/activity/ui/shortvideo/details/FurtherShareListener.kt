/*
 * Routes a share choice from the action view to the matching share channel, using the fragment's
 * current ShareInfo. The action view closes first, and nothing else happens when mShareInfo is
 * null. Each channel records a tracking point through fragment.point and then calls ShareUtil with
 * shareListener, so the outcome comes back as a snackbar. Type 8 instead builds a poster picture
 * from ShareInfo together with the fragment's detail info.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.R
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.ShareInfo

class FurtherShareListener(
        val actionView: FurtherActionView,
        val fragment: ShortVideoDetailsFragment,
        val shareListener: ShareResultListener
) : FurtherShareActionListener {

    override fun onShareCalled(type: Int) {
        actionView.close()

        val info: ShareInfo? = fragment.mShareInfo

        info?.let {
            // Type codes are 1 WeChat friend, 2 Moments, 3 QQ, 4 QZone, 5 Weibo and 8 poster. Any
            // other value, for example 6 or 7, falls to the copy-link branch.
            when (type) {
                1 -> {
                    fragment.point("微信好友")

                    // A mini-program share also passes path and userName; otherwise a plain
                    // web-page share is sent with title, content, link and image.
                    if (info.isMiniApp) {
                        ShareUtil.shareWeChatProgram(1,
                                info.title, info.content, info.webLink, info.imageUrl, info.path, info.userName, shareListener);
                    } else {
                        ShareUtil.shareWeChat(1,
                                info.title,
                                info.content,
                                info.webLink,
                                info.imageUrl,
                                shareListener)
                    }
                }
                2 -> {
                    fragment.point("朋友圈")
                    ShareUtil.shareMoment(1,
                            info.title,
                            info.content,
                            info.webLink,
                            info.imageUrl,
                            shareListener)
                }
                3 -> {
                    fragment.point("QQ好友")
                    ShareUtil.shareQQ(1,
                            info.title,
                            info.content,
                            info.webLink,
                            info.imageUrl,
                            shareListener)
                }
                4 -> {
                    fragment.point("QQ空间")
                    ShareUtil.shareQZone(1,
                            info.title,
                            info.content,
                            info.webLink,
                            info.imageUrl,
                            shareListener)
                }
                5 -> {
                    fragment.point("微博")
                    // Weibo gets a single text made of the title, a space, the web link and a
                    // string resource appended directly after the link, plus the image URL.
                    ShareUtil.shareWeibo(1,
                            info.title + " " + info.webLink + fragment.getString(R.string.text_https_share_post_weibo),
                            info.imageUrl,
                            shareListener)
                }
                8 -> {
                    fragment.point("生成海报")
                    val sharePicInfo = PicShareInfo()
                    sharePicInfo.coverPic = info.imageUrl
                    sharePicInfo.title = info.title
                    sharePicInfo.describe = info.content
                    sharePicInfo.shareLink = info.webLink
                    // The author name and icon come from mDetailInfo and may be null; the media
                    // type and vip flag fall back to 0 when it is missing.
                    sharePicInfo.userName = fragment.mDetailInfo?.authorName
                    sharePicInfo.portraitPath = fragment.mDetailInfo?.icon
                    sharePicInfo.authLevel = fragment.mDetailInfo?.mediaType ?: 0
                    sharePicInfo.vip = fragment.mDetailInfo?.isVip ?: 0
                    sharePicInfo.video = true

                    // The elvis binds before the comparison, so the ratio is set only when both
                    // cover sizes are positive. For example, 720 by 1280 gives 0.5625. Otherwise
                    // aspectRatio keeps PicShareInfo's default.
                    if (fragment.mDetailInfo?.coverWidth ?: 0 > 0 && fragment.mDetailInfo?.coverHeight ?: 0 > 0) {
                        sharePicInfo.aspectRatio = fragment.mDetailInfo?.coverWidth!!.toFloat() / fragment.mDetailInfo?.coverHeight!!.toFloat()
                    }

                    // The poster drawer is created on first use and stored on the fragment, so
                    // later poster shares reuse the same instance.
                    if (fragment.mDrawSharePicUtil == null) {
                        fragment.mDrawSharePicUtil = DrawSharePicUtil(actionView.context, fragment)
                    }
                    fragment.mDrawSharePicUtil?.createSharePic(sharePicInfo, 2007)
                }
                else -> {
                    fragment.point("复制链接")
                    ShareUtil.shareLink(info.webLink, shareListener)
                }
            }
        }
    }
}
