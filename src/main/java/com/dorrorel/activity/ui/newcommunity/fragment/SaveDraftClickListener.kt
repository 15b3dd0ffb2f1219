/*
 * Asks the user to confirm before saving the post to drafts. A click opens a dialog whose "保存"
 * button calls setDraft and whose "取消" button calls cancelDialog.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

/**
 * 发帖-保存草稿箱 点击监听器
 */
internal class SaveDraftClickListener(private val fragment: NewPublishFragment) : View.OnClickListener {


    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        // With no attached context, no dialog is built and the click only passes through
        // instrumentation.
        fragment.context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage("确认保存内容至草稿箱吗？")
                    .setPositiveButton("保存") { dialog, _ -> fragment.setDraft() }
                    .setNegativeButton("取消") { dialog, _ -> fragment.cancelDialog() }
            // The dialog is kept in the fragment's mDialog field rather than a local.
            fragment.mDialog = builder.create()
            fragment.mDialog?.show()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
