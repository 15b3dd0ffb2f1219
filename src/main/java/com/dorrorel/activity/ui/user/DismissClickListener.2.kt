package com.dorrorel.activity.ui.user

import android.content.DialogInterface

/**
 * Stateless, so one instance serves every dialog; it only dismisses.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
