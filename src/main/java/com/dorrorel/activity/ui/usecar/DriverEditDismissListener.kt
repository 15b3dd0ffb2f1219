/*
 * Closes whichever dialog this single shared listener is attached to, no matter which button was
 * pressed.
 */
package com.dorrorel.activity.ui.usecar

import android.content.DialogInterface

internal object DriverEditDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
