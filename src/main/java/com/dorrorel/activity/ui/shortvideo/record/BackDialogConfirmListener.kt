/*
 * Dismisses the dialog on any button press, whichever button was clicked; one shared instance.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object BackDialogConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
