/*
 * Handles the text dialog's cancel button. It hides the soft keyboard from the edit field first
 * and then cancels the dialog, without applying the typed text.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface
import android.widget.EditText

import com.dorrorel.basic.ext.hideSoftInput

/**
 * 点击取消后，隐藏软键盘
 */
internal class TextDialogCancelListener(private val edit: EditText) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        edit.hideSoftInput()
        dialog.cancel()
    }
}
