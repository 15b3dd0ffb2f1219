/*
 * Responds to a dialog button press by opening the main chat screen when the field holds text,
 * then dismissing the dialog.
 */
package com.dorrorel.activity.ui.cars

import android.content.DialogInterface
import android.widget.EditText
import com.dorrorel.comp.navigator.groups.toChatMain

class InputDialogListener(private val editText: EditText, val fragment: FindCarIndexFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Only checks that the text is non-null; its content is never read.
        editText.text?.let {
            fragment.context?.toChatMain()
            dialog?.dismiss()
        }
        dialog?.dismiss()
    }
}
