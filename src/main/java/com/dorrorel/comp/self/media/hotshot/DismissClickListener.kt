/*
 * Shared stateless dialog button listener that dismisses the dialog whichever button is tapped.
 */
package com.dorrorel.comp.self.media.hotshot

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
