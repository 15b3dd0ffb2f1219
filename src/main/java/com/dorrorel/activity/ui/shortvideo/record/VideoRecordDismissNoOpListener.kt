/*
 * Dismiss listener with an empty body, so dismissal triggers no extra work.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object VideoRecordDismissNoOpListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {}
}
