/*
 * Handles the text dialog's confirm button. It copies the edit field's text onto the sticker text
 * view and then hides the soft keyboard.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface
import android.widget.EditText

import com.dorrorel.activity.ui.shortvideo.component.view.StickerTextView
import com.dorrorel.basic.ext.hideSoftInput

/**
 * 点击确定后，设置文字并隐藏软键盘
 */
internal class TextDialogConfirmListener(private val edit: EditText,
        private val textView: StickerTextView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val editable = edit.text.toString()
        // Empty input leaves the sticker's current text unchanged, and the keyboard is hidden in
        // either case.
        if (editable.isNotEmpty()) {
            textView.setItText(editable)
        }
        edit.hideSoftInput()
    }
}
