/*
 * Shared stateless click listener that dismisses the clicked dialog, ignoring which button was
 * pressed.
 */
package com.dorrorel.activity.ui.user

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
