/*
 * Handles a pick from the share menu for the friend-circle item at the fragment's clickPos. It
 * first builds one ShareBean from that item and then branches on the picked label. "生成分享图" hands
 * the item to generateSharePic. Six other labels each record a track event and pass the bean to
 * ShareUtils.toShare with the same label. "举报" opens a report popup whose text goes to
 * presenter.report. For the shared labels, a share result is reported to the presenter only on
 * success with a logged-in user, and the returned message is always shown.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.XBBPicInt
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.core.utils.ToastUtil

class FriendCircleShareSelectListener(
    private val outer: FriendCircleClickListener
) : OnSelectListener {
    /**
     * A label that matches no branch has no effect, although the ShareBean is still built first.
     */
    override fun onSelect(position: Int, text: String) {
        val circle = outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle
        // The bean is built before the branch, so every label, including the picture and report
        // ones, needs pics to be non-null with a first element of type XBBPicInt, or the cast or
        // index throws. A null title or content becomes the text "null" through the string
        // template.
        val shareBean = ShareBean(
            "${circle.title}",
            "${circle.content}",
            (circle.pics!!.list[0] as XBBPicInt).url,
            circle.details_url
        )
        // Only this branch skips track, and generateSharePic receives the item itself rather than
        // the ShareBean.
        if (text == "生成分享图") {
            outer.fragment.generateSharePic(outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
        } else if (text == "微信好友") {
            outer.fragment.track("微信好友",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            ShareUtils.toShare(
                shareBean,
                "微信好友",
                object : ShareActionListener {
                    // Runs when the share finishes. The item is looked up again by clickPos at
                    // that moment instead of reusing circle, so it follows whatever clickPos holds
                    // then. Its tid must parse as Int, or toInt throws.
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        // Shown for both outcomes, whether or not the user is logged in; message
                        // may be null.
                        ToastUtil.toastShortMessage(message)
                    }

                    // A cancel gives no toast and no share report.
                    override fun onCancel() {}
                })
        } else if (text == "朋友圈") {
            outer.fragment.track("朋友圈",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            ShareUtils.toShare(
                shareBean,
                "朋友圈",
                object : ShareActionListener {
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        ToastUtil.toastShortMessage(message)
                    }

                    override fun onCancel() { }
                })
        } else if (text == "QQ好友") {
            outer.fragment.track("QQ好友",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            ShareUtils.toShare(
                shareBean,
                "QQ好友",
                object : ShareActionListener {
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        ToastUtil.toastShortMessage(message)
                    }

                    override fun onCancel() { }
                })
        } else if (text == "QQ空间") {
            outer.fragment.track("QQ空间",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            ShareUtils.toShare(
                shareBean,
                "QQ空间",
                object : ShareActionListener {
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        ToastUtil.toastShortMessage(message)
                    }

                    override fun onCancel() { }
                })
        } else if (text == "微博") {
            outer.fragment.track("微博",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            ShareUtils.toShare(
                shareBean,
                "微博",
                object : ShareActionListener {
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        ToastUtil.toastShortMessage(message)
                    }

                    override fun onCancel() { }
                })
        } else if (text == "复制链接") {
            outer.fragment.track("复制链接",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            // Copying the link goes through the same toShare path, so a successful copy is
            // reported as a share too.
            ShareUtils.toShare(
                shareBean,
                "复制链接",
                object : ShareActionListener {
                    override fun onResult(success: Boolean, message: String?) {
                        if (success) {
                            if (LoginUtil.getInstance().checkLogin()) {
                                outer.fragment.presenter.reportShare((outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid!!.toInt())
                            }
                        }
                        ToastUtil.toastShortMessage(message)
                    }

                    override fun onCancel() { }
                })
        } else if (text == "举报") {
            outer.fragment.track("举报",outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle)
            // The popup is released when dismissed, so each report opens a new VideoReportPopup.
            // The builder gets the nullable fragment context, while the popup gets
            // requireContext(), which throws if the fragment is not attached.
            XPopup.Builder(outer.fragment.context).isDestroyOnDismiss(true).asCustom(
                VideoReportPopup(
                    outer.fragment.requireContext(),
                    object : OnVideoReportBack {
                        override fun onGetCommentText(
                            comment: String
                        ) {
                            // Unlike the share branches, a tid that is null or not a number is
                            // sent as 0 instead of throwing, and uid is sent as a string, "null"
                            // when absent.
                            outer.fragment.presenter.report(
                                (outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).tid?.toIntOrNull() ?: 0,
                                comment,
                                "${(outer.fragment.mFriendCirlceList[outer.fragment.clickPos] as FriendCircle).uid}"
                            )
                        }
                    }
                )
            ).show()
        }
    }
}
