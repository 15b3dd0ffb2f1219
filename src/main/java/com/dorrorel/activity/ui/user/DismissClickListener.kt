/*
 * Shared stateless dialog button handler that dismisses the clicked dialog, whichever button was
 * pressed.
 */
package com.dorrorel.activity.ui.user

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
