/*
 * Stateless singleton button handler that dismisses the dialog reporting the click.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null dialog throws here instead of being ignored.
        dialog!!.dismiss()
    }
}
