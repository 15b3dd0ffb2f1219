/*
 * Does nothing when the dialog is cancelled; a shared no-op listener.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object BackDialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {}
}
