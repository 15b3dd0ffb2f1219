/*
 * Builds the options sheet for the thread shown in ImgTextDetailFragment and sends the chosen
 * label on to a popup, a presenter call or ShareUtils. Guests see only the share-image and
 * copy-link entries. Other logged-in users also get not-interested and report. The thread's author
 * gets edit, permission and delete instead, plus a pin toggle when userGrade is at least 3.
 * Dispatch matches exact label strings, so the list labels and the when branches must stay
 * identical.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.view.View
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithId
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDeleteBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoPermissionBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDeletePopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoPermissionPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.core.utils.ToastUtil

internal class ShareClickListener(private val fragment: ImgTextDetailFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The instrumentation enter and exit calls bracket the whole handler; exit also runs when
        // shareBean is null and nothing is shown.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Nothing is shown until shareBean is set; this same bean object is later handed to
        // ShareUtils.
        fragment.shareBean?.let { bean ->
            fragment.point("分享")
            val list: ArrayList<String>
            if (LoginUtil.getInstance().checkLogin()) {
                // authorId is turned into a string before the compare, so a null authorId is
                // compared as the text "null".
                list = if (fragment.threadInfo?.authorId.toString() == LoginUtil.getInstance().uid) {
                    when {
                        (fragment.userInfo?.userGrade ?: throw NullPointerException()) >= 3 -> {
                            arrayListOf(
                                    "生成分享图",
                                    "复制链接",
                                    if (!fragment.isTop) "笔记置顶" else "取消笔记置顶",
                                    "编辑",
                                    "权限设置",
                                    "删除"

                            )
                        }
                        else -> {
                            arrayListOf(
                                    "生成分享图",
                                    "复制链接",
                                    "编辑",
                                    "权限设置",
                                    "删除"
                            )
                        }
                    }
                } else {
                    arrayListOf(
                            "生成分享图",
                            "复制链接",
                            "不感兴趣",
                            "举报"
                    )
                }
            } else {
                list = arrayListOf(
                        "生成分享图",
                        "复制链接"
                )
            }
            // Dispatch uses only the tapped label text. Any label without its own branch, such as
            // 复制链接, falls to the last branch and is passed to ShareUtils.
            ShareBottomDialog(fragment!!.requireContext(), list).setOnSelectListener { position, text ->
                when (text) {
                    "生成分享图" -> fragment.generateSharePic()
                    "举报" -> {
                        fragment.point("举报")
                        XPopup.Builder(fragment.context)
                                .isDestroyOnDismiss(true)
                                .asCustom(VideoReportPopup(fragment.requireContext(), object : OnVideoReportBack{
                                    override fun onGetCommentText(reason: String) {
                                        // The report carries tId, the reason text from the popup
                                        // and the author id as a string; a null tId throws inside
                                        // this callback.
                                        fragment.presenter.report(
                                                fragment.tId ?: throw NullPointerException(),
                                                reason,
                                                fragment.threadInfo?.authorId.toString()
                                        )
                                    }
                                }))
                                .show()
                    }
                    "不感兴趣" -> fragment.presenter.dothreadNoInterest(fragment.tId ?: throw NullPointerException())
                    "取消笔记置顶" -> {
                        fragment.point("取消置顶")
                        // The pin flag is 0 to unpin and 1 to pin; which label appeared was fixed
                        // from isTop when the list was built.
                        fragment.presenter.dothreadTop(0)
                    }
                    "笔记置顶" -> {
                        fragment.point("置顶")
                        fragment.presenter.dothreadTop(1)
                    }
                    "编辑" -> {
                        fragment.point("编辑")
                        // Opens the publish screen with this thread's id and the fixed string "1".
                        fragment?.context.toNewCommunityPublishWithId(
                                fragment.tId ?: throw NullPointerException(),
                                "1")
                    }
                    "删除" -> {
                        XPopup.Builder(fragment.context)
                                .isDestroyOnDismiss(true)
                                .asCustom(VideoDeletePopup(fragment.requireContext(),object : OnVideoDeleteBack{
                                    override fun onDelete() {
                                        // Deletion runs only from the popup's onDelete callback,
                                        // and it is skipped without notice if tId is null by then.
                                        fragment.tId?.let { fragment.presenter.dothreadDelete(it) }
                                    }
                                }))
                                .show()
                    }
                    "权限设置" -> {
                        // When isPrivate is 1 the popup gets 公开, and for any other value it gets
                        // 仅自己可见; a null threadInfo throws.
                        val text = if ((fragment.threadInfo?.isPrivate ?: throw NullPointerException()) == 1) "公开" else "仅自己可见"
                        XPopup.Builder(fragment.context)
                                .isDestroyOnDismiss(true)
                                .asCustom(VideoPermissionPopup(fragment.requireContext(),text,object : OnVideoPermissionBack{
                                    override fun onPermissionText(text: String) {
                                        // Only the exact text 公开 sends 0; every other returned
                                        // text sends 1.
                                        if (text == "公开") {
                                            fragment.presenter.dothreadPrivate(0)
                                        } else {
                                            fragment.presenter.dothreadPrivate(1)
                                        }
                                    }
                                }))
                                .show()
                    }
                    else -> {

                        // The default title is written into the shared bean itself, so later
                        // shares from this fragment keep it.
                        if (bean.title.isEmpty()) {
                            bean.title = "我在爱卡汽车App分享一篇笔记"
                        }
                        ShareUtils.toShare(bean, text, object : ShareActionListener {
                            override fun onResult(success: Boolean, message: String?) {

                                // Only successful shares by a logged-in user are reported with
                                // tId; failed or guest shares still get the tracking point and the
                                // toast.
                                if (success && LoginUtil.getInstance().checkLogin()) {
                                    fragment.presenter.reportShare(fragment.tId ?: throw NullPointerException())
                                }
                                // A point is recorded for the six listed labels whether or not the
                                // share succeeded, and other labels record none.
                                when (text) {
                                    "微信好友" -> fragment.point("微信好友")
                                    "微博" -> fragment.point("微博")
                                    "复制链接" -> fragment.point("复制链接")
                                    "朋友圈" -> fragment.point("朋友圈")
                                    "QQ空间" -> fragment.point("QQ空间")
                                    "QQ好友" -> fragment.point("QQ好友")
                                }
                                ToastUtil.toastShortMessage(message)
                            }

                            // A cancelled share sends no report, records no point and shows no
                            // toast.
                            override fun onCancel() {
                            }
                        })
                    }
                }
            }?.show()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
