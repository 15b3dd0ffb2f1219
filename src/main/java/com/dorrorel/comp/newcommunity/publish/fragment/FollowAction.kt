/*
 * Handles a follow tap for the thread's author. Without login it opens login for a result with
 * request code 101. When user_flag is 1 it asks for confirmation before setFollow(2) is called;
 * otherwise it calls setFollow(1) at once.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import androidx.appcompat.app.AlertDialog
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil

internal class FollowAction(private val fragment: ImgTextDetailFragment): () -> Unit {
    override fun invoke() {
        if (LoginUtil.getInstance().checkLogin()) {
            if (fragment.threadInfo?.user_flag == 1) {
                // The dialog is stored in mDialog so DismissDialogListener can close it; with a
                // null context the chain yields null and nothing is shown.
                fragment.mDialog =
                    fragment.context?.let { AlertDialog.Builder(it) }?.setMessage("确认不再关注")?.setPositiveButton(
                        "确定", FollowConfirmListener(fragment))?.setNegativeButton(
                        "取消", DismissDialogListener(fragment))?.create()
                fragment.mDialog?.show()
            } else {
                fragment.presenter.setFollow(1, fragment.threadInfo?.authorId)
            }
        } else {
            LoginRegisterSelectActivity.openForResult(fragment, 101)
        }
    }
}
