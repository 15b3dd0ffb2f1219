/*
 * Singleton dismiss listener that ignores every dismissal, including one with a null dialog.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = Unit
}
