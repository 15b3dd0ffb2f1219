/*
 * Dialog button listener that dismisses its dialog for any button pressed, since which is never
 * read.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object VideoRecordDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
