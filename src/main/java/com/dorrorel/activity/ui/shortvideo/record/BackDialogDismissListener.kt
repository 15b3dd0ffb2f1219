/*
 * Does nothing when the dialog is dismissed; a shared no-op listener.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object BackDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {}
}
