/*
 * Turns a tap on a video details screen's share control into an action: it opens a bottom sheet of
 * text options and branches on the text of the option chosen. Known labels call back into the
 * fragment or its presenter, some only after a confirmation or choice popup. Any other label is
 * treated as a share channel and sent, with the share data, to ShareUtils. The fragment holds all
 * shared state: its shareBean, threadInfo, vId and presenter are read when each option fires, not
 * when the sheet opens.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.Manifest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dorrorel.activity.ui.shortvideo.details.showProgressDialog
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishWithId
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoDeleteBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoPermissionBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoDeletePopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoPermissionPopup
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected;
 * each call opens a new sheet for the fragment's current data.
 */
class ShareClickAction(internal val fragment: VideoDetailsFragment) : () -> Unit {
    override fun invoke() {
        // Without share data the method returns at once: no point call is made and no sheet is
        // shown.
        val bean = fragment.shareBean ?: return
        fragment.point("分享")
        // The sheet's items come from fragment.shareMore. A branch below only runs when the chosen
        // text equals its literal label exactly; every other text falls through to the share
        // branch at the end.
        ShareBottomDialog(
            fragment.requireContext(),
            fragment.shareMore
        ).setOnSelectListener(OnSelectListener { _, text ->
            when (text) {
                "生成分享图" -> {
                    fragment.generateSharePic()
                }
                "保存到相册" -> {
                    fragment.apply {
                        // The listener can run after the fragment has lost its context, so this
                        // check keeps requireContext from throwing.
                        if (context != null) {
                            val xPermissionChecker = XPermissionChecker(requireContext())
                            val permissions = mutableListOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            // If both storage permissions are already held, the save starts right
                            // away. A progress dialog tagged "progress" is shown, and
                            // ShortVideoSaveLocalService receives the video URL and the author
                            // name, either of which may be null.
                            if (xPermissionChecker.allPermissionsGranted(permissions)){

                                fragmentManager?.let { showProgressDialog(it, "progress") }
                                ShortVideoSaveLocalService.start(
                                        context,
                                        threadInfo?.videoMp4,
                                        threadInfo?.authorName
                                )
                            }else{
                                // Otherwise only the permissions still missing are collected. If
                                // that list turns out empty, nothing is shown and nothing is
                                // saved.
                                val needRequestPermissionList = xPermissionChecker.getNeedRequestPermissionList(
                                    permissions,
                                    this
                                )
                                if (needRequestPermissionList.isNotEmpty()) {
                                    val permissionValue: MutableList<Int> = ArrayList()
                                    // If either storage permission is missing, one entry is added
                                    // to the list passed to the explanation dialog; if both are
                                    // missing, it is still added only once.
                                    if (needRequestPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            || needRequestPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    ) {
                                        permissionValue.add(2)
                                    }
                                    showAccessRequestDesDialog(requireFragmentManager(), ArrayList(permissionValue), object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                                        override fun onCancel() {
                                        }

                                        // Ask for storage access once the user agrees to the explanation
                                        override fun onAgree() {
                                            // The result comes back to the fragment's own
                                            // permission callback with request code 0. The save is
                                            // not started from here after the grant.
                                            requestPermissions(
                                                arrayOf(
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                                ),
                                                0
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
                "倍速" -> {
                    fragment.beisuPopwindows()
                }
                "权限设置" -> {
                    // 权限设置
                    val privateStatus: String = if (fragment.threadInfo!!.isPrivate == 1) {
                        "公开"
                    } else {
                        "仅自己可见"
                    }
                    // The popup offers the opposite of the current state. A note with isPrivate 1
                    // gets the "公开" (public) option; any other value gets the self-only option.
                    // threadInfo must be non-null when this option is picked.
                    XPopup.Builder(fragment.context).isDestroyOnDismiss(true)

                        .asCustom(
                                VideoPermissionPopup(
                                        fragment.requireContext(),
                                        privateStatus,
                                        object : OnVideoPermissionBack {
                                            // Only the exact public label sends 0; any other text
                                            // sends 1, so private is the fallback.
                                            override fun onPermissionText(text: String) {
                                                if (text == "公开") {
                                                    fragment.presenter.dothreadPrivate(0)
                                                } else {
                                                    fragment.presenter.dothreadPrivate(1)
                                                }
                                            }
                                        })
                        )
                        .show()

                }
                "笔记置顶" -> {
                    fragment.point("置顶")
                    // Pinning sends 1, and unpinning below sends 0, to the same presenter call.
                    fragment.presenter.dothreadTop(1)
                }
                "取消笔记置顶" -> {
                    fragment.point("取消置顶")
                    fragment.presenter.dothreadTop(0)
                }
                "编辑" -> {
                    fragment.point("编辑")
                    // Opens the publish screen for this note id with mode "3"; vId must be
                    // non-null here.
                    fragment.context.toNewCommunityPublishWithId(fragment.vId!!, "3")
                }
                "删除" -> {
                    XPopup.Builder(fragment.context).isDestroyOnDismiss(true)
                        .asCustom(VideoDeletePopup(fragment.requireContext(), object : OnVideoDeleteBack {
                            override fun onDelete() {
                                // vId is read when the user confirms, not when the popup opened,
                                // so it is checked again at that point.
                                if (fragment.vId != null) {
                                    fragment.presenter.dothreadDelete(fragment.vId!!)
                                }
                            }
                        }))
                        .show()

                }
                "不感兴趣" -> {
                    // Unlike delete, this is sent at once with no confirmation popup.
                    fragment.presenter.dothreadNoInterest(fragment.vId!!)
                }
                "举报" -> {
                    fragment.point("举报")
                    XPopup.Builder(fragment.context).isDestroyOnDismiss(true)
                        .asCustom(VideoReportPopup(fragment.requireContext(), object : OnVideoReportBack {
                            override fun onGetCommentText(comment: String) {
                                // The report carries the note id, the text entered in the popup,
                                // and the author id converted to text.
                                fragment.presenter.report(
                                    fragment.vId!!,
                                    comment,
                                    fragment.threadInfo?.authorId.toString()
                                )
                            }
                        }))
                        .show()

                }

                else -> {
                    // An empty title is replaced with a default sentence. This writes into the
                    // fragment's shareBean itself, so later shares from the same fragment keep
                    // that title.
                    if (bean.title.isEmpty()) bean.title =
                        "我在爱卡汽车App分享一篇笔记"
                    // The unmatched label itself is passed as the channel name.
                    ShareUtils.toShare(bean, text, object : ShareActionListener {
                        override fun onResult(success: Boolean, message: String?) {
                            // reportShare is called only when the share succeeded and a user is
                            // logged in; a failed share or a guest user skips it.
                            if (success && LoginUtil.getInstance().checkLogin()) {
                                fragment.presenter.reportShare(fragment.vId!!)
                            }
                            // Each known channel label passes its own text to fragment.point. An
                            // unknown label makes no point call, but the toast below still shows.
                            when (text) {
                                "微信好友" -> {
                                    fragment.point("微信好友")

                                }
                                "微博" -> {
                                    fragment.point("微博")

                                }
                                "朋友圈" -> {
                                    fragment.point("朋友圈")

                                }
                                "QQ好友" -> {
                                    fragment.point("QQ好友")

                                }
                                "QQ空间" -> {
                                    fragment.point("QQ空间")

                                }
                                "复制链接" -> {
                                    fragment.point("复制链接")

                                }

                            }
                            // The result message is shown whether the share succeeded or failed.
                            ToastUtil.toastShortMessage(message)
                        }

                        // A cancelled share does nothing: no reportShare, no point call and no
                        // toast.
                        override fun onCancel() {

                        }
                    })
                }
            }
        })?.show()
    }
}
