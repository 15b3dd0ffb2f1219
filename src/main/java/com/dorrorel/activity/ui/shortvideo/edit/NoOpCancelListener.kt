/*
 * Singleton cancel listener that ignores every cancellation, including one with a null dialog.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

object NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = Unit
}
