/*
 * Dismisses the dialog it is attached to, whichever button was clicked.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface

object ShortVideoDetailsDismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
